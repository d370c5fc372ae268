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

    public BaseRecyclerFragment target8;

    public BaseRecyclerFragment_ViewBinding(BaseRecyclerFragment target8, View source) {
        super(target8, source);

        this.target8 = target8;

        target8.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"),
                R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target8.emptyView = Utils.castView(source.findViewById(R.id.emptyView), R.id.emptyView, "field 'emptyView'",
                FrameLayout.class);
        target8.swipeRefreshLayout = Utils.castView(source.findViewById(R.id.swiperefresh), R.id.swiperefresh,
                "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    /**
     * A second call throws because target8 is already null.
     */
    @Override
    public void unbind() {

        BaseRecyclerFragment target8 = this.target8;
        if (target8 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target8 = null;

        target8.recyclerView = null;
        target8.emptyView = null;
        target8.swipeRefreshLayout = null;

        super.unbind();
    }
}
