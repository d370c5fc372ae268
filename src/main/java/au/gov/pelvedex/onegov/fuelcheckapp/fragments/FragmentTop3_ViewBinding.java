/*
 * Binds FragmentTop3's recycler and its two tab views after the parent binding, and routes a tap
 * on each tab to nearMeClicked or nswClicked. unbind undoes this: it nulls the fields and removes
 * both click listeners before the parent unbind.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentTop3_ViewBinding extends BaseFragment_ViewBinding {
    private FragmentTop3 target;

    private View nearMeView;
    private View nswView;

    public FragmentTop3_ViewBinding(final FragmentTop3 target, View source) { super(target, source);
        this.target = target;

        View view;
        target.recycler = Utils.castView(Utils.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txtNearMe, "field 'txtNearMe' and method 'nearMeClicked'");
        target.txtNearMe = Utils.castView(view, R.id.txtNearMe, "field 'txtNearMe'", TextView.class);
        nearMeView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
        // step posted to the main thread has run, so a quick double tap calls nearMeClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.nearMeClicked(); }});
        view = Utils.findRequiredView(source, R.id.txtNSW, "field 'txtNSW' and method 'nswClicked'");
        target.txtNSW = Utils.castView(view, R.id.txtNSW, "field 'txtNSW'", TextView.class);
        nswView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.nswClicked(); }});
    }

    @Override
    public void unbind() {
        // Calling unbind twice fails here.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        FragmentTop3 target = this.target;
        this.target = null;


        target.recycler = null;
        target.txtNearMe = null;
        target.txtNSW = null;

        // The tab views are kept in nearMeView and nswView, so their listeners can still be
        // removed after the fragment's fields are nulled.
        nearMeView.setOnClickListener(null);
        nearMeView = null;
        nswView.setOnClickListener(null);
        nswView = null;
        super.unbind(); }
}
