/*
 * Configures a Google map as soon as it is ready and hands it to its owning map fragment. It
 * stores the map on the fragment and centres it on a fixed point at zoom 12. It enables the zoom
 * controls and turns off three other controls. Only then does it call the fragment's onMapReady.
 */
package app.pelralix.ui;

import android.os.RemoteException;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.BaseMapFragment;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

public final class MapSetupCallback implements OnMapReadyCallback {
    public final BaseMapFragment fragment;

    @Override
    public final void onMapReady(GoogleMap map) {
        // Stored first so the fragment's googleMap field is already set when its onMapReady runs.
        fragment.googleMap = map;
        // Fixed starting view; the camera is moved at once, without animation.
        CameraUpdate cameraMove = CameraUpdateFactory.newLatLngZoom(new LatLng(-33.881264, 151.2054971), 12.0f);
        fragment.googleMap.moveCamera(cameraMove);
        UiSettings uiSettings = fragment.googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings = fragment.googleMap.getUiSettings();
        Objects.requireNonNull(uiSettings);
        // The map toolbar, the my-location button and the indoor level picker are turned off.
        uiSettings.setMapToolbarEnabled(false);

        uiSettings = fragment.googleMap.getUiSettings();
        Objects.requireNonNull(uiSettings);
        uiSettings.setMyLocationButtonEnabled(false);

        uiSettings = fragment.googleMap.getUiSettings();
        Objects.requireNonNull(uiSettings);
        uiSettings.setIndoorLevelPickerEnabled(false);

        // The map is configured even if the fragment has been detached, but the fragment's own
        // hook only runs while it is added.
        if (fragment.isAdded()) {
            fragment.onMapReady();
        }
    }

    public MapSetupCallback(BaseMapFragment mapFragment) {
        fragment = mapFragment;
    }
}
