/*
 * Binds the list fragment's recycler view, empty view and swipe layout on top of the toolbar
 * views. unbind clears them again before handing off to the parent binding.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;

/**
 * recyclerView goes through Utils.findRequiredView, while emptyView and swipeRefreshLayout use findViewById. The
 * fragment null-checks those two.
 */
public class BaseRecyclerFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Kept separately from the parent's target so each level checks and clears its own.
     */
    public BaseRecyclerFragment target;

    public BaseRecyclerFragment_ViewBinding(BaseRecyclerFragment target, View source) {
        super(target, source);

        this.target = target;

        // A missing R.id.recycler makes binding fail, since the fragment uses recyclerView without
        // a null check.
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"),
                R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.emptyView = Utils.castView(source.findViewById(R.id.emptyView), R.id.emptyView, "field 'emptyView'",
                FrameLayout.class);
        target.swipeRefreshLayout = Utils.castView(source.findViewById(R.id.swiperefresh), R.id.swiperefresh,
                "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    /**
     * A second call throws because target is already null.
     */
    @Override
    public void unbind() {

        BaseRecyclerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
        target.swipeRefreshLayout = null;

        // The parent then clears the toolbar, title and loading view.
        super.unbind();
    }
}
