/*
 * Base adapter for price rows that binds each element of items to its holder by position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewPriceItem;

import app.ui.adapter.BindableViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat list adapter: every position is type 1.
 */
public abstract class PriceListAdapter<T, VH extends BindableViewHolder> extends RecyclerView.Adapter {
    public List<T> items = new ArrayList<>();

    public PriceListAdapter(Context context) {}

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // An empty list yields null and skips binding, and a null element at a valid position is
        // skipped as well.
        Object item = !items.isEmpty() ? items.get(i) : null;
        if (item != null) {
            ((BindableViewHolder) holder).bind(item, i);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_priceitem, viewGroup, false);
        // A new listener is made for each inflated row, but it keeps only the adapter, not the
        // view.
        view.setOnClickListener(new PriceItemClickListener(this, view));
        // Every instance must be a StationDetailAdapter or this cast throws ClassCastException.
        // The holder gets that adapter's context and uses the adapter as its callback.
        StationDetailAdapter adapter = (StationDetailAdapter) this;
        ViewPriceItem item = new ViewPriceItem(view, adapter.context);
        item.callback = adapter;
        return item;
    }
}
