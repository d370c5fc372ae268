// Stand-in for Google Maps (com.google.android.gms.maps.model.Marker): the maps SDK needs Google
// Play services at run time, which isn't here. Only the members the app calls.
package com.google.android.gms.maps.model;

/**
 * A marker on a GoogleMap, made by GoogleMap.addMarker. Markers are equal only to themselves.
 */
public final class Marker {

    private final MarkerOptions options;
    private final Runnable remover;

    /**
     * Stand-in internal, called by GoogleMap.addMarker: remover takes the marker off its map.
     */
    public Marker(MarkerOptions options, Runnable remover) {
        this.options = options;
        this.remover = remover;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    /** Takes the marker off the map; a second call does nothing. */
    public void remove() {
        remover.run();
    }
}
