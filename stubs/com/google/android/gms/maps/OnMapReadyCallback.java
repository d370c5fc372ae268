// Stand-in for Google Maps (com.google.android.gms.maps.OnMapReadyCallback): the maps SDK needs
// Google Play services at run time, which isn't here. Only the members the app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    /** Called on the main thread once the map can be used. */
    void onMapReady(GoogleMap googleMap);
}
