// Stand-in for Google Maps (com.google.android.gms.maps.UiSettings): the maps SDK needs Google Play
// services at run time, which isn't here. Only the members the app calls.
package com.google.android.gms.maps;

/**
 * The map's own controls. The stand-in's map view draws and handles the zoom buttons; it has no
 * toolbar, my-location button or indoor level picker to show, so those switches are only kept.
 */
public final class UiSettings {

    private final GoogleMap map;
    boolean zoomControlsEnabled;
    boolean mapToolbarEnabled = true;
    boolean myLocationButtonEnabled = true;
    boolean indoorLevelPickerEnabled = true;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        map.invalidate();
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
        indoorLevelPickerEnabled = enabled;
    }
}
