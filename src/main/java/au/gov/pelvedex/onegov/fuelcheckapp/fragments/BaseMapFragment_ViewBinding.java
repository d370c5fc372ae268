/*
 * Extends the base binding with the required map view and clears it on unbind, before the parent
 * clears the toolbar fields.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

public class BaseMapFragment_ViewBinding extends BaseFragment_ViewBinding {

    public BaseMapFragment target;

    public BaseMapFragment_ViewBinding(BaseMapFragment target, View source) {
        super(target, source);

        this.target = target;

        // A layout without R.id.mapView makes binding fail, which matches the requireNonNull in
        // onCreateView.
        target.mapView = Utils.castView(Utils.findRequiredView(source, R.id.mapView, "field 'mapView'"),
                R.id.mapView, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {

        BaseMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a repeated unbind throws at the check above.
        this.target = null;

        target.mapView = null;

        super.unbind();
    }
}
