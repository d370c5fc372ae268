/*
 * Abstract fragment that shows a list and a map in one layout and toggles between them. It extends
 * the map fragment and creates a price-list adapter in onCreate. In onViewCreated it sets up the
 * recycler with dividers and optional spacing, and starts on the map view. updateItems replaces
 * the adapter's contents and then passes the same list to the subclass hook onItemsUpdated.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PriceListAdapter;
import app.ui.adapter.BindableViewHolder;
import app.ui.adapter.BottomSpacingDecoration;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerMapFragment<T, VH extends BindableViewHolder> extends BaseMapFragment implements GoogleMap.OnMarkerClickListener {

    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    public FrameLayout emptyView;
    @BindView(R.id.imgToggle)
    public ImageView imgToggle;

    public PriceListAdapter<T, VH> adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_map;
    }

    @Override
    public String getTitle() {
        // No title is given for this screen.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.adapter = createAdapter();
    }


    @Override
    public void onDestroy() {
        // Guarded because recyclerView may already be null, for example after the bindings are
        // cleared.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        super.onDestroy();
    }


    @OnClick(R.id.imgToggle)
    public void onToggle() {
        // Exactly one of the two views is visible at a time. From the map state the list is shown
        // and the icon switches to the map image, and the reverse happens from the list state.
        if (recyclerView.getVisibility() == View.GONE) {
            recyclerView.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
            imgToggle.setImageResource(R.drawable.mapview);
        } else {
            recyclerView.setVisibility(View.GONE);
            mapView.setVisibility(View.VISIBLE);
            imgToggle.setImageResource(R.drawable.listview);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        Drawable lineDivider = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.divider);
        // If the drawable is missing, the divider keeps its default drawable.
        if (lineDivider != null) {
            divider.setDrawable(lineDivider);
        }
        recyclerView.addItemDecoration(divider);

        // Same default of 0 as in BaseRecyclerFragment, which means no bottom spacing.
        if (getSpacing() > 0) {
            recyclerView.addItemDecoration(new BottomSpacingDecoration(getSpacing()));
        }

        recyclerView.setHasFixedSize(true);
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }

        // Always start on the map
        mapView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }


    public abstract PriceListAdapter<T, VH> createAdapter();

    public int getSpacing() {
        return 0;
    }

    public void updateItems(List<T> items) {
        // With a null adapter, the items only reach onItemsUpdated.
        if (adapter != null) {
            if (adapter.items == null) {
                // The adapter's list is created on first use, then cleared and refilled in place.
                // Passing null items throws at addAll.
                adapter.items = new ArrayList<>();
            }
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
        onItemsUpdated(items);
    }

    public abstract void onItemsUpdated(List<T> items);

}
