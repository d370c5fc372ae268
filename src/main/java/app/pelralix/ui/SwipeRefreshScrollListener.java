/*
 * Keeps pull-to-refresh usable only while a recycler list is scrolled to its top. On every scroll
 * it measures the first visible child's top edge. It enables the fragment's SwipeRefreshLayout
 * only when that edge is not above the list's top, and only if the fragment allows swipe refresh
 * at all.
 */
package app.pelralix.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.BaseRecyclerFragment;

public class SwipeRefreshScrollListener extends RecyclerView.OnScrollListener {
    public final BaseRecyclerFragment fragment;

    public SwipeRefreshScrollListener(BaseRecyclerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int childTop;
        // A missing or empty list counts as being at the top, so refresh stays enabled.
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            childTop = 0;
        } else {
            childTop = recyclerView.getChildAt(0).getTop();
        }
        if (fragment.isSwipeRefreshEnabled()) {
            SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                // Example: a first child at top -40 (partly scrolled off) disables refresh; a top
                // of 0 or more enables it.
                swipeRefreshLayout.setEnabled(childTop >= 0);
            }
        }
    }
}
