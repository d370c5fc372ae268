// Stand-in for Google Maps (com.google.android.gms.maps.CameraUpdate): the maps SDK needs Google
// Play services at run time, which isn't here. Only the members the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A camera move made by CameraUpdateFactory, applied with GoogleMap.moveCamera or animateCamera.
 * It is worked out against the map it is applied to, since a move that fits bounds depends on the
 * map's size.
 */
public final class CameraUpdate {

    interface Move {
        CameraPosition apply(GoogleMap map);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
