package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds the save button, the price field and the fuel spinner. Clicking btnSave calls
 * onSaveThreshold.
 */
public class FragmentAddThreshold_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Kept so that unbind can remove the click listener.
     */
    public View btnSaveView;
    public FragmentAddThreshold target12;

    public FragmentAddThreshold_ViewBinding(final FragmentAddThreshold target12, View source) {
        super(target12, source);
        this.target12 = target12;
        View view;
        view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSaveThreshold'");
        target12.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target12.onSaveThreshold();
            }
        });
        target12.etxtPriceDropValue = Utils.castView(Utils.findRequiredView(source, R.id.etxtPriceDropValue,
                "field 'etxtPriceDropValue'"), R.id.etxtPriceDropValue, "field " +
                "'etxtPriceDropValue'", EditText.class);
        target12.spinnerFuelType = Utils.castView(Utils.findRequiredView(source, R.id.spinnerFuelType,
                "field 'spinnerFuelType'"), R.id.spinnerFuelType, "field 'spinnerFuelType'",
                Spinner.class);
    }

    @Override
    public void unbind() {
        FragmentAddThreshold target12 = this.target12;
        // Unbinding works only once; a second call throws.
        if (target12 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target12 = null;
        target12.btnSave = null;
        target12.etxtPriceDropValue = null;
        target12.spinnerFuelType = null;

        // The listener holds the fragment, so it is removed before the reference is dropped. This
        // stops clicks from reaching an unbound fragment.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        super.unbind();
    }
}
