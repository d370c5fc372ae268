/*
 * Base holder that binds annotated views with ButterKnife and then runs the subclass's
 * initViews(). bind() keeps the item both in a field and as the row view's tag.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder {
    public View view;
    public T item;
    public BindableViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        ButterKnife.bind(this, itemView);
        initViews();
    }

    public abstract void initViews();

    public void bind(T item, int position) {
        this.item = item;
        this.view.setTag(item);
    }

}
