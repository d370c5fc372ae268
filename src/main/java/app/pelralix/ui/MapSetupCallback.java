package app.pelralix.ui;

import android.os.RemoteException;

import app.gms.CameraMove;
import app.mapdelegate.UiSettingsDelegate;
import app.maps.MapController;
import app.maps.MapReadyCallback;
import app.mapui.MapUiSettings;
import app.util.SharedHelpers;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.BaseMapFragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.Objects;

/**
 * Sets up the map the first time it is ready, then lets the fragment continue.
 */
public final class MapSetupCallback implements MapReadyCallback {
    public final BaseMapFragment fragment;

    @Override
    public final void onMapReady(MapController map) {
        BaseMapFragment f = this.fragment;
        // Stored first, because every following step reads the map back through the fragment
        // field.
        f.googleMap = map;
        // Starting camera at a fixed point and zoom 12, before any data is loaded.
        CameraMove cameraMove = SharedHelpers.newLatLngZoom(new LatLng(-33.881264, 151.2054971), 12.0f);
        f.googleMap.moveCamera(cameraMove);
        MapUiSettings uiSettings = f.googleMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings = f.googleMap.getUiSettings();
        Objects.requireNonNull(uiSettings);
        // Each delegate call can throw the checked RemoteException. It is rethrown unchecked, so a
        // failure here stops the remaining setup.
        try {
            ((UiSettingsDelegate) uiSettings.delegate).setMapToolbarEnabled(false);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        uiSettings = f.googleMap.getUiSettings();
        Objects.requireNonNull(uiSettings);
        try {
            ((UiSettingsDelegate) uiSettings.delegate).setMyLocationButtonEnabled(false);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        uiSettings = f.googleMap.getUiSettings();
        Objects.requireNonNull(uiSettings);
        try {
            ((UiSettingsDelegate) uiSettings.delegate).setIndoorLevelPickerEnabled(false);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        // A fragment that is detached keeps the map reference but skips its own onMapReady setup.
        if (f.isAdded()) {
            f.onMapReady();
        }
    }

    public MapSetupCallback(BaseMapFragment id) {
        fragment = id;
    }
}
