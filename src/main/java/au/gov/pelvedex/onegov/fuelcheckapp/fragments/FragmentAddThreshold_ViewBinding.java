/*
 * Finds and casts the save button, price field and fuel-type spinner of a FragmentAddThreshold. It
 * also routes taps on the save button to onSaveThreshold through a debouncing listener. Unbind
 * throws if called twice. Otherwise it clears the three fields and the target, removes the click
 * listener and lets the base class clear its own bindings.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FragmentAddThreshold_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * The save view is kept so that unbind can remove the click listener it was given.
     */
    public View btnSaveView;
    public FragmentAddThreshold target;

    public FragmentAddThreshold_ViewBinding(final FragmentAddThreshold target, View source) {
        super(target, source);
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSaveThreshold'");
        target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
        btnSaveView = view;
        // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
        // first one has been handled, so a quick double tap does not run the save twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSaveThreshold();
            }
        });
        target.etxtPriceDropValue = Utils.castView(Utils.findRequiredView(source, R.id.etxtPriceDropValue,
                "field 'etxtPriceDropValue'"), R.id.etxtPriceDropValue, "field " +
                "'etxtPriceDropValue'", EditText.class);
        target.spinnerFuelType = Utils.castView(Utils.findRequiredView(source, R.id.spinnerFuelType,
                "field 'spinnerFuelType'"), R.id.spinnerFuelType, "field 'spinnerFuelType'",
                Spinner.class);
    }

    @Override
    public void unbind() {
        FragmentAddThreshold target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btnSave = null;
        target.etxtPriceDropValue = null;
        target.spinnerFuelType = null;

        // Removing the listener drops its captured reference to the target together with the view.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        super.unbind();
    }
}
