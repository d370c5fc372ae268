/*
 * Connects FragmentMyTripFilters to its inflated layout. The save button is stored in its field
 * and given a debouncing listener that calls onSave. The slider, label layout and both checkboxes
 * are stored in fields only. unbind nulls these fields, removes the save listener and throws if it
 * is called a second time.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.slider.Slider;

public class FragmentMyTripFilters_ViewBinding extends BaseFragment_ViewBinding {
    public FragmentMyTripFilters target;
    /**
     * Kept so that unbind can remove the save button's listener.
     */
    public View saveButtonView;

    public FragmentMyTripFilters_ViewBinding(final FragmentMyTripFilters target, View source) {
        super(target, source);
        this.target = target;
        View view;
        // Throws when the layout has no btnSave, and the error message names the field and method.
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSave'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
             @Override
             public void doClick(View v) {
                 target.onSave();
             }
         });
        // These four views are stored in fields only and get no listeners here.
        target.priceRangeSeekbar = Utils.castView(Utils.findRequiredView(source, R.id.priceRangeSeekbar, "field 'priceRangeSeekbar'"), R.id.priceRangeSeekbar, "field 'priceRangeSeekbar'", Slider.class);
        target.layoutSeekbarLabel = Utils.castView(Utils.findRequiredView(source, R.id.layoutSeekbarLabel, "field 'layoutSeekbarLabel'"), R.id.layoutSeekbarLabel, "field 'layoutSeekbarLabel'", LinearLayout.class);
        target.chkTolls = Utils.castView(Utils.findRequiredView(source, R.id.chkTolls, "field 'chkTolls'"), R.id.chkTolls, "field 'chkTolls'", CheckBox.class);
        target.chkHighWays = Utils.castView(Utils.findRequiredView(source, R.id.chkHighWays, "field 'chkHighWays'"), R.id.chkHighWays, "field 'chkHighWays'", CheckBox.class);
    }

    @Override
    public void unbind() {
        FragmentMyTripFilters target = this.target;
        // target is null after the first unbind, so a repeated call throws here.
        if (target == null) {
             throw new IllegalStateException("Bindings already cleared.");
         }
        this.target = null;

        target.btnSave = null;
        target.priceRangeSeekbar = null;
        target.layoutSeekbarLabel = null;
        target.chkTolls = null;
        target.chkHighWays = null;

        // Removing the listener stops later taps from calling onSave on the unbound fragment.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;

        super.unbind();
    }
}
