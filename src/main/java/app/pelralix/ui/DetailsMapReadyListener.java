package app.pelralix.ui;

import app.maps.MapController;
import app.maps.MapReadyCallback;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.BaseFragmentDetailsWithMap;

/**
 * Fills the details map once the map is ready.
 */
public final class DetailsMapReadyListener implements MapReadyCallback {
    public final BaseFragmentDetailsWithMap fragment;

    @Override
    public final void onMapReady(MapController map) {
        // mapData is read when the map is ready, not when the listener is built, so later updates
        // are included.
        BaseFragmentDetailsWithMap f = this.fragment;
        f.populateMap(map, f.mapData);
    }

    public DetailsMapReadyListener(BaseFragmentDetailsWithMap id) {
        fragment = id;
    }
}
