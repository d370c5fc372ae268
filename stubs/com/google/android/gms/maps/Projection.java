// Stand-in for Google Maps (com.google.android.gms.maps.Projection): the maps SDK needs Google Play
// services at run time, which isn't here. Only the members the app calls.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Translates between screen pixels of the map view and the earth, for the camera position and map
 * size at the time GoogleMap.getProjection was called (Web Mercator, north up).
 */
public final class Projection {

    private final double centreX;
    private final double centreY;
    /** Pixels per world width (the world is 256 dp wide at zoom 0). */
    private final double scale;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, float density, int width, int height) {
        this.centreX = Mercator.x(target.longitude);
        this.centreY = Mercator.y(target.latitude);
        this.scale = 256.0 * density * Math.pow(2.0, zoom);
        this.width = width;
        this.height = height;
    }

    /** The pixel of the map view where the point is drawn (it may lie outside the view). */
    public Point toScreenLocation(LatLng location) {
        double dx = Mercator.x(location.longitude) - centreX;
        // The shorter way round the world.
        dx = dx - Math.floor(dx + 0.5);
        double dy = Mercator.y(location.latitude) - centreY;
        return new Point((int) Math.round(width / 2.0 + dx * scale),
                (int) Math.round(height / 2.0 + dy * scale));
    }

    LatLng fromScreen(double px, double py) {
        double x = centreX + (px - width / 2.0) / scale;
        double y = centreY + (py - height / 2.0) / scale;
        return new LatLng(Mercator.latitude(y), Mercator.longitude(x));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreen(0, 0);
        LatLng farRight = fromScreen(width, 0);
        LatLng nearLeft = fromScreen(0, height);
        LatLng nearRight = fromScreen(width, height);
        double west = nearLeft.longitude;
        double east = nearRight.longitude;
        if (width / scale >= 1.0) {
            // The view is wider than the world: every longitude is visible.
            west = -180.0;
            east = 179.999999;
        }
        LatLngBounds bounds = new LatLngBounds(new LatLng(nearLeft.latitude, west),
                new LatLng(farRight.latitude, east));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    /** Web Mercator in world units: x and y run from 0 to 1, y from north to south. */
    static final class Mercator {
        static final double MAX_LATITUDE = 85.05112878;

        static double x(double longitude) {
            return (longitude + 180.0) / 360.0;
        }

        static double y(double latitude) {
            double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
            double sin = Math.sin(Math.toRadians(lat));
            return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }

        static double longitude(double x) {
            return x * 360.0 - 180.0;
        }

        static double latitude(double y) {
            return 90.0 - Math.toDegrees(2 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)));
        }
    }
}
