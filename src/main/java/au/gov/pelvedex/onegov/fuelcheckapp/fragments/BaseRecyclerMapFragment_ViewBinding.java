/*
 * Adds the toggle button, recycler view and optional empty view of the list-and-map fragment on
 * top of the map view binding. The toggle's clicks are wired to onToggle through a debouncing
 * listener. unbind clears these fields and the listener, then chains to the map and base bindings.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class BaseRecyclerMapFragment_ViewBinding extends BaseMapFragment_ViewBinding {

    public BaseRecyclerMapFragment target;

    public View toggleView;

    public BaseRecyclerMapFragment_ViewBinding(final BaseRecyclerMapFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // One required lookup serves as both the imgToggle field and the click target.
        view = Utils.findRequiredView(source, R.id.imgToggle, "field 'imgToggle' and method 'onToggle'");
        target.imgToggle = Utils.castView(view, R.id.imgToggle, "field 'imgToggle'", ImageView.class);
        toggleView = view;
        toggleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onToggle();
            }
        });

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recyclerView'"),
                R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        // May be null when the layout lacks R.id.emptyView.
        target.emptyView = Utils.castView(source.findViewById(R.id.emptyView), R.id.emptyView, "field 'emptyView'",
                FrameLayout.class);
    }

    @Override
    public void unbind() {

        BaseRecyclerMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imgToggle = null;
        target.recyclerView = null;
        target.emptyView = null;

        // The listener is removed so the view no longer calls into a fragment whose fields are
        // cleared.
        toggleView.setOnClickListener(null);
        toggleView = null;

        // Chains to BaseMapFragment_ViewBinding, which clears mapView and then the toolbar fields.
        super.unbind();
    }
}
