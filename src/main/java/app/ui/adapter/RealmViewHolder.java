/*
 * Holder for Realm model rows: the constructor binds ButterKnife views and then runs initViews().
 * bind() only tags the row view with the item and keeps no item field.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import io.realm.RealmModel;

public abstract class RealmViewHolder<T extends RealmModel> extends RecyclerView.ViewHolder {
    public View view;
    public RealmViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        ButterKnife.bind(this, itemView);
        initViews();
    }

    public abstract void initViews();

    public void bind(T item, int position) {
        this.view.setTag(item);
    }
}
