// Stand-in for Google Maps (com.google.android.gms.maps.model.Polyline): the maps SDK needs Google
// Play services at run time, which isn't here. Only the members the app calls.
package com.google.android.gms.maps.model;

/**
 * A line on a GoogleMap, made by GoogleMap.addPolyline. Polylines are equal only to themselves.
 */
public final class Polyline {

    private final Runnable remover;

    /**
     * Stand-in internal, called by GoogleMap.addPolyline: remover takes the line off its map.
     */
    public Polyline(Runnable remover) {
        this.remover = remover;
    }

    /** Takes the line off the map; a second call does nothing. */
    public void remove() {
        remover.run();
    }
}
