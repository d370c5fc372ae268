/*
 * Connects FragmentThresholdValues to its inflated layout. The parent binding runs first. Then the
 * switch and the add button are looked up by id, cast, stored in the fragment's fields and wired
 * to its handlers. Both views are also kept here, so unbind can still detach their listeners after
 * it has nulled the fragment's fields.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.views.FCSwitch;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentThresholdValues_ViewBinding extends BaseRecyclerFragment_ViewBinding {
    private FragmentThresholdValues target;

    private View switchView;
    private View addButtonView;

    public FragmentThresholdValues_ViewBinding(final FragmentThresholdValues target, View source) { super(target, source);
        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout has no view with this id, so
        // a missing view shows up at bind time rather than as a null later on.
        view = Utils.findRequiredView(source, R.id.switchFavStationsThreshold, "field 'switchFavStationsThreshold' and method 'onSwitchFavStationsThreshold'");
        target.switchFavStationsThreshold = Utils.castView(view, R.id.switchFavStationsThreshold, "field 'switchFavStationsThreshold'", FCSwitch.class);
        // The checked listener runs for setChecked calls as well as for taps, so a setChecked that
        // changes the state also reaches onSwitchFavStationsThreshold.
        switchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSwitchFavStationsThreshold(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAddThreshold, "field 'btnAddThreshold' and method 'addNewThreshold'");
        target.btnAddThreshold = Utils.castView(view, R.id.btnAddThreshold, "field 'btnAddThreshold'", Button.class);
        addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View p0) { target.addNewThreshold(); }});
    }

    @Override
    public void unbind() {
        // A second unbind fails here instead of touching views that are already cleared.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        FragmentThresholdValues target = this.target;
        this.target = null;


        target.switchFavStationsThreshold = null;
        target.btnAddThreshold = null;

        ((CompoundButton)switchView).setOnCheckedChangeListener (null);
        switchView = null;
        addButtonView.setOnClickListener(null);
        addButtonView = null;
        super.unbind(); }
}
