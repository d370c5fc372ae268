package app.pelralix.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.BaseRecyclerFragment;

/**
 * Allows pull-to-refresh only while the list is at its top edge.
 */
public class SwipeRefreshScrollListener extends RecyclerView.OnScrollListener {
    public final BaseRecyclerFragment fragment;

    public SwipeRefreshScrollListener(BaseRecyclerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView paramRecyclerView, int paramInt) {
        super.onScrollStateChanged(paramRecyclerView, paramInt);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int paramInt1, int paramInt2) {
        int i;
        // An empty or missing list counts as being at the top (0), so refresh stays possible.
        if (recyclerView == null || recyclerView.getChildCount() == 0) {
            i = 0;
        } else {
            i = recyclerView.getChildAt(0).getTop();
        }
        if (fragment.isSwipeRefreshEnabled()) {
            SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
            if (swipeRefreshLayout != null) {
                // A negative top means the first visible child is scrolled partly off screen.
                // Refresh is turned off then so a scroll up moves the list instead.
                swipeRefreshLayout.setEnabled(i >= 0);
            }
        }
    }
}
