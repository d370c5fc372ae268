package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the list, empty view and toggle on top of the map binding.
 */
public class BaseRecyclerMapFragment_ViewBinding extends BaseMapFragment_ViewBinding {

    public BaseRecyclerMapFragment target9;

    public View toggleView;

    public BaseRecyclerMapFragment_ViewBinding(final BaseRecyclerMapFragment target9, View source) {
        super(target9, source);

        this.target9 = target9;

        View view;
        // A single lookup serves both the imgToggle field and its click listener.
        view = Utils.findRequiredView(source, R.id.imgToggle, "field 'imgToggle' and method 'onToggle'");
        target9.imgToggle = Utils.castView(view, R.id.imgToggle, "field 'imgToggle'", ImageView.class);
        toggleView = view;
        toggleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target9.onToggle();
            }
        });

        target9.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"),
                R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        // emptyView may be null in layouts without it.
        target9.emptyView = Utils.castView(source.findViewById(R.id.emptyView), R.id.emptyView, "field 'emptyView'",
                FrameLayout.class);
    }

    /**
     * Detaches the toggle listener and clears the fields before the map and base bindings; a
     * second call throws.
     */
    @Override
    public void unbind() {

        BaseRecyclerMapFragment target9 = this.target9;
        if (target9 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target9 = null;

        target9.imgToggle = null;
        target9.recyclerView = null;
        target9.emptyView = null;

        toggleView.setOnClickListener(null);
        toggleView = null;

        super.unbind();
    }
}
