package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

/**
 * Adds the MapView binding to the base bindings.
 */
public class BaseMapFragment_ViewBinding extends BaseFragment_ViewBinding {

    public BaseMapFragment target7;

    public BaseMapFragment_ViewBinding(BaseMapFragment target7, View source) {
        super(target7, source);

        this.target7 = target7;

        target7.mapView = Utils.castView(Utils.findRequiredView(source, R.id.mapView, "field 'mapView'"),
                R.id.mapView, "field 'mapView'", MapView.class);
    }

    /**
     * Clears mapView, then lets the base clear its fields; a second call throws.
     */
    @Override
    public void unbind() {

        BaseMapFragment target7 = this.target7;
        if (target7 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target7 = null;

        target7.mapView = null;

        super.unbind();
    }
}
