/*
 * Holds a fixed latitude and longitude box for New South Wales and checks whether the device can
 * supply a location at all.
 */
package app.pelralix;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class LocationHelper {

    /**
     * LatLngBounds takes the south-west corner first and the north-east corner second.
     */
    public static final LatLngBounds NSW_BOUNDS = new LatLngBounds(
            new LatLng(-38.72661, 139.059051), new LatLng(-27.885638, 154.483855));

    static {
        new LatLngBounds(
                new LatLng(-44.030693, 143.200896), new LatLng(-38.932014, 149.089568));
    }

    /**
     * Function to check if location is enabled
     */
    public static boolean isLocationEnabled(Context context) {
        // Each provider is queried on its own, so an exception from one counts as that provider
        // being off without affecting the other; the result is true when either GPS or network
        // location is on.
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {}

        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {}

        return gps_enabled || network_enabled;
    }

}
