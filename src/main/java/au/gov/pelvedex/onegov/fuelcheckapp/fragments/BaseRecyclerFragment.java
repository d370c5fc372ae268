/*
 * Abstract list fragment. onCreate asks the subclass for an adapter. onViewCreated then attaches
 * it with a vertical layout, sets the empty view, adds optional bottom spacing and
 * pull-to-refresh, and triggers the first load. Subclasses supply the adapter, the loading and
 * whether refresh is allowed.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.RealmRecyclerAdapter;
import app.pelralix.ui.SwipeRefreshScrollListener;
import app.ui.adapter.BottomSpacingDecoration;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.BindView;

public abstract class BaseRecyclerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.emptyView)
    public FrameLayout emptyView;
    @BindView(R.id.swiperefresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in onCreate, before the view exists. It may be null, in which case no adapter is
     * attached.
     */
    public RealmRecyclerAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.adapter = createAdapter();

    }


    @Override
    public void onDestroy() {
        // Detaching the adapter removes its link to the recycler view before the fragment is
        // destroyed.
        recyclerView.setAdapter(null);
        super.onDestroy();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setHasFixedSize(true);

        if (this.adapter != null) {
            recyclerView.setAdapter(adapter);
            // Emptiness is judged only once, here, from countItems(). A count of 0 shows emptyView
            // and any positive count hides it.
            final boolean isEmpty = adapter.countItems() <= 0;
            if (emptyView != null) {
                emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        }

        // With the default spacing of 0, no decoration is added.
        if (getSpacing() > 0) {
            recyclerView.addItemDecoration(new BottomSpacingDecoration(getSpacing()));
        }

        recyclerView.addOnScrollListener(new SwipeRefreshScrollListener(this));

        if (swipeRefreshLayout != null) {
            // When refresh is disabled, the layout is switched off so a pull does nothing.
            if (isSwipeRefreshEnabled()) {
                swipeRefreshLayout.setOnRefreshListener(this);
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        }

        if (getSpacing() > 0) {
            recyclerView.addItemDecoration(new BottomSpacingDecoration(getSpacing()));
        }

        // The first load passes false, so no refresh spinner is requested.
        loadData(false);
    }

    public abstract RealmRecyclerAdapter createAdapter();

    public int getSpacing() {
        return 0;
    }


    /**
     * showRefresh is true for a pull-to-refresh and false for the first load from onViewCreated.
     */
    public abstract void loadData(boolean showRefresh);

    /**
     * Pull-to-refresh reloads with the refresh spinner.
     */
    @Override
    public void onRefresh() {
        loadData(true);
    }


    public abstract boolean isSwipeRefreshEnabled();
}
