/*
 * Forwards a tap on a recycler row to the owning RealmRecyclerAdapter's ItemSelectListener,
 * passing the Realm model stored as the row's tag, and does nothing while no listener is set.
 */
package app.adapter;

import android.view.View;

import io.realm.RealmModel;

public class AdapterClickListener implements View.OnClickListener {
    public final RealmRecyclerAdapter adapter;
    public final View view;

    public AdapterClickListener(RealmRecyclerAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        RealmRecyclerAdapter.ItemSelectListener listener = adapter.clickListener;
        if (listener != null) {
            // Reads the tag from the row view captured at construction, not from the view passed
            // to onClick.
            RealmModel item = (RealmModel) this.view.getTag();
            listener.onItemSelect(item);
        }
    }
}
