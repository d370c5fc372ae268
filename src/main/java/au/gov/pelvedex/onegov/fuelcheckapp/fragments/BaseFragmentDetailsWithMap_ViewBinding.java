/*
 * Binds the detail fragment's views and click handlers onto its public fields and removes them
 * again on unbind. The constructor first lets BaseFragment_ViewBinding bind the toolbar views,
 * then sets this class's fields. Views fetched through Utils.findRequiredView must exist in the
 * layout, while the plain findViewById lookups may leave a field null. Two click targets are wired
 * to navigate and reportMismatch through debouncing listeners, and unbind undoes all of this
 * before delegating to the parent binding.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class BaseFragmentDetailsWithMap_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Non-null while bound. unbind sets it to null and uses that to detect a repeated call.
     */
    public BaseFragmentDetailsWithMap target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    public View navigateView;
    public View mismatchView;

    public BaseFragmentDetailsWithMap_ViewBinding(final BaseFragmentDetailsWithMap target, View source) {
        super(target, source);

        this.target = target;

        // txtAddress, txtName and imgStationIcon use findViewById, so a layout without them leaves
        // those fields null instead of failing.
        target.txtAddress = Utils.castView(source.findViewById(R.id.txtAddress), R.id.txtAddress, "field 'txtAddress'", TextView.class);
        target.txtName = Utils.castView(source.findViewById(R.id.txtName), R.id.txtName, "field 'txtName'", TextView.class);
        // findRequiredView throws an exception naming the field when the id is missing from the
        // layout.
        target.txtAddToFavourite = Utils.castView(Utils.findRequiredView(source, R.id.txtAddToFavourite, "field 'txtAddToFavourite'"),
                R.id.txtAddToFavourite, "field 'txtAddToFavourite'", TextView.class);
        target.imgIsFavourite = Utils.castView(Utils.findRequiredView(source, R.id.imgIsFavourite, "field 'imgIsFavourite'"),
                R.id.imgIsFavourite, "field 'imgIsFavourite'", ImageView.class);
        target.txtDistance = Utils.castView(Utils.findRequiredView(source, R.id.txtDistance, "field 'txtDistance'"),
                R.id.txtDistance, "field 'txtDistance'", TextView.class);
        target.layoutPrices = Utils.castView(Utils.findRequiredView(source, R.id.layoutPrices, "field 'layoutPrices'"),
                R.id.layoutPrices, "field 'layoutPrices'", LinearLayout.class);
        target.layoutFavPrice = Utils.castView(Utils.findRequiredView(source, R.id.layoutFavPrice, "field 'layoutFavPrice'"),
                R.id.layoutFavPrice, "field 'layoutFavPrice'", RelativeLayout.class);
        target.txtFavFuelPrice = Utils.castView(Utils.findRequiredView(source, R.id.txtFavFuelPrice, "field 'txtFavFuelPrice'"),
                R.id.txtFavFuelPrice, "field 'txtFavFuelPrice'", TextView.class);
        target.txtFuelType = Utils.castView(Utils.findRequiredView(source, R.id.txtFuelType, "field 'txtFuelType'"),
                R.id.txtFuelType, "field 'txtFuelType'", TextView.class);
        target.imgStationIcon = Utils.castView(source.findViewById(R.id.imgStationIcon), R.id.imgStationIcon, "field 'imgStationIcon'",
                ImageView.class);

        navigateView = Utils.findRequiredView(source, R.id.layoutNavigate, "method 'navigate'");
        // Clicks go to the fragment captured at bind time, not to this.target.
        navigateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.navigate();
            }
        });

        mismatchView = Utils.findRequiredView(source, R.id.layoutPriceMismatch, "method 'reportMismatch'");
        // The debouncing listener drops repeat clicks that arrive in quick succession.
        mismatchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.reportMismatch();
            }
        });
    }

    /**
     * Throws if called twice: target is cleared first, so a second call sees null.
     */
    @Override
    public void unbind() {

        BaseFragmentDetailsWithMap target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtAddress = null;
        target.txtName = null;
        target.txtAddToFavourite = null;
        target.imgIsFavourite = null;
        target.txtDistance = null;
        target.layoutPrices = null;
        target.layoutFavPrice = null;
        target.txtFavFuelPrice = null;
        target.txtFuelType = null;
        target.imgStationIcon = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the fragment.
        navigateView.setOnClickListener(null);
        navigateView = null;
        mismatchView.setOnClickListener(null);
        mismatchView = null;

        // The parent binding then clears the toolbar fields and its own target.
        super.unbind();
    }
}
