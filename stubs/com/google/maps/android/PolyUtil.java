// Stand-in for android-maps-utils (com.google.maps.android.PolyUtil): the real library is built
// against the Google Maps SDK, which needs Google Play services at run time and isn't here. Only the
// members the app calls.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Google's encoded polyline format (as in the Directions API's overview_polyline.points): each
 * point is the difference to the one before in 1e-5 degrees, latitude then longitude, each
 * difference zig-zag signed and written in 5-bit chunks, lowest first, each chunk plus 63 as one
 * character, with 0x20 set on every chunk but the last.
 */
public final class PolyUtil {

    private PolyUtil() {
    }

    /**
     * The points of an encoded path. A path cut off in the middle of a value throws
     * IllegalArgumentException.
     */
    public static List<LatLng> decode(final String encodedPath) {
        List<LatLng> path = new ArrayList<>();
        int index = 0;
        long lat = 0;
        long lng = 0;
        while (index < encodedPath.length()) {
            long[] value = next(encodedPath, index);
            lat += value[0];
            value = next(encodedPath, (int) value[1]);
            lng += value[0];
            index = (int) value[1];
            path.add(new LatLng(lat * 1e-5, lng * 1e-5));
        }
        return path;
    }

    /** The value starting at index and the index after it. */
    private static long[] next(String encoded, int index) {
        long result = 0;
        int shift = 0;
        int chunk;
        do {
            if (index >= encoded.length()) {
                throw new IllegalArgumentException("Encoded path ends inside a value: " + encoded);
            }
            chunk = encoded.charAt(index++) - 63;
            result |= (long) (chunk & 0x1f) << shift;
            shift += 5;
        } while (chunk >= 0x20);
        return new long[] {(result & 1) != 0 ? ~(result >> 1) : result >> 1, index};
    }
}
