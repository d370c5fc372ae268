package app.pelralix.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.BaseFragmentDetailsWithMap;

/**
 * Fills the details map once the map is ready.
 */
public final class DetailsMapReadyListener implements OnMapReadyCallback {
    public final BaseFragmentDetailsWithMap fragment;

    @Override
    public final void onMapReady(GoogleMap map) {
        // station is read when the map is ready, not when the listener is built, so later updates
        // are included.
        fragment.populateMap(map, fragment.station);
    }

    public DetailsMapReadyListener(BaseFragmentDetailsWithMap detailsFragment) {
        fragment = detailsFragment;
    }
}
