package app.constants;

import android.Manifest;

/**
 * Constants shared across screens.
 */
public final class AppConstants {

    /**
     * Permissions asked for before the device location is read.
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };
}
