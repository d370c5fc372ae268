// Stand-in for Google Maps (com.google.android.gms.maps.model.BitmapDescriptorFactory): the maps
// SDK needs Google Play services at run time, which isn't here. Only the members the app calls.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * A descriptor for a copy of the bitmap, so later changes to the bitmap don't alter markers
     * already made from it.
     */
    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return new BitmapDescriptor(image.copy(Bitmap.Config.ARGB_8888, false));
    }
}
