// Stand-in for Google Maps (com.google.android.gms.maps.model.BitmapDescriptor): the maps SDK needs
// Google Play services at run time, which isn't here. Only the members the app calls.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * An image for a marker, made by BitmapDescriptorFactory.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Stand-in internal (the real class hides its image behind a binder object): the image the
     * stand-in's map view draws for the marker.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
