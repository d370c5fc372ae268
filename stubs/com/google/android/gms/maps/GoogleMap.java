// Stand-in for Google Maps (com.google.android.gms.maps.GoogleMap): the maps SDK needs Google Play
// services at run time, which isn't here. Only the members the app calls.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map shown by a MapView or SupportMapFragment: the camera, the markers and lines, the zoom
 * limits, the UI settings and the listeners. The stand-in draws no tiles; its view shows the lines
 * and markers where the camera puts them, and a tap on a marker reaches the marker click listener.
 * Camera changes take effect at once; the camera idle listener hears of them on the next pass of
 * the main looper.
 */
public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        /** True when the listener consumed the tap; otherwise the map centres on the marker. */
        boolean onMarkerClick(Marker marker);
    }

    /** The real SDK's zoom range. */
    static final float MIN_ZOOM = 2.0f;
    static final float MAX_ZOOM = 21.0f;

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings(this);
    /** Markers in the order they were added; later ones are drawn on top. */
    final List<Marker> markers = new ArrayList<>();
    final List<MarkerOptions> markerOptions = new ArrayList<>();
    /** Lines in the order they were added; drawn under the markers. */
    final List<PolylineOptions> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private float minZoomPreference = MIN_ZOOM;
    private float maxZoomPreference = MAX_ZOOM;
    private boolean myLocationEnabled;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMarkerClickListener onMarkerClickListener;
    private boolean idlePending;

    GoogleMap(View view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.move.apply(this));
    }

    public Projection getProjection() {
        return new Projection(cameraPosition.target, cameraPosition.zoom, density(),
                view.getWidth(), view.getHeight());
    }

    public Marker addMarker(MarkerOptions options) {
        final MarkerOptions copy = new MarkerOptions().position(options.getPosition())
                .title(options.getTitle()).icon(options.getIcon())
                .anchor(options.getAnchorU(), options.getAnchorV());
        final Marker[] added = new Marker[1];
        added[0] = new Marker(copy, new Runnable() {
            @Override
            public void run() {
                int index = markers.indexOf(added[0]);
                if (index >= 0) {
                    markers.remove(index);
                    markerOptions.remove(index);
                    view.invalidate();
                }
            }
        });
        markers.add(added[0]);
        markerOptions.add(copy);
        view.invalidate();
        return added[0];
    }

    public Polyline addPolyline(PolylineOptions options) {
        final PolylineOptions copy = new PolylineOptions().addAll(options.getPoints())
                .color(options.getColor()).width(options.getWidth());
        polylines.add(copy);
        view.invalidate();
        return new Polyline(new Runnable() {
            @Override
            public void run() {
                if (polylines.remove(copy)) {
                    view.invalidate();
                }
            }
        });
    }

    /** Removes every marker and line. */
    public void clear() {
        markers.clear();
        markerOptions.clear();
        polylines.clear();
        view.invalidate();
    }

    public void setMinZoomPreference(float minZoomPreference) {
        this.minZoomPreference = minZoomPreference;
        if (maxZoomPreference < minZoomPreference) {
            maxZoomPreference = minZoomPreference;
        }
        setCamera(cameraPosition);
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        this.maxZoomPreference = maxZoomPreference;
        if (minZoomPreference > maxZoomPreference) {
            minZoomPreference = maxZoomPreference;
        }
        setCamera(cameraPosition);
    }

    /**
     * Turns the my-location layer on or off. As with the real map, turning it on needs a location
     * permission, else SecurityException is thrown.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && view.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                && view.getContext().checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or "
                    + "ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    // ---- stand-in internals ----

    void invalidate() {
        view.invalidate();
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(Math.max(MIN_ZOOM, minZoomPreference),
                Math.min(Math.min(MAX_ZOOM, maxZoomPreference), position.zoom));
        cameraPosition = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        view.invalidate();
        if (!idlePending) {
            idlePending = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    idlePending = false;
                    if (onCameraIdleListener != null) {
                        onCameraIdleListener.onCameraIdle();
                    }
                }
            });
        }
    }

    /** The camera that shows bounds with padding pixels to spare on every side. */
    CameraPosition fit(LatLngBounds bounds, int padding) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width == 0 || height == 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size "
                    + "can't be 0. Most likely, layout has not yet occured for the map view.");
        }
        double west = Projection.Mercator.x(bounds.southwest.longitude);
        double east = Projection.Mercator.x(bounds.northeast.longitude);
        if (east < west) {
            east += 1.0;
        }
        double north = Projection.Mercator.y(bounds.northeast.latitude);
        double south = Projection.Mercator.y(bounds.southwest.latitude);
        double worldAtZoom0 = 256.0 * density();
        double zoomX = Math.log(Math.max(1, width - 2 * padding) / (worldAtZoom0 * (east - west)))
                / Math.log(2);
        double zoomY = Math.log(Math.max(1, height - 2 * padding) / (worldAtZoom0 * (south - north)))
                / Math.log(2);
        double zoom = Math.min(zoomX, zoomY);
        if (Double.isNaN(zoom) || zoom > MAX_ZOOM) {
            zoom = MAX_ZOOM;
        }
        LatLng centre = new LatLng(Projection.Mercator.latitude((north + south) / 2),
                Projection.Mercator.longitude((west + east) / 2));
        return new CameraPosition(centre, (float) zoom, 0, 0);
    }

    /**
     * A tap at (x, y) of the map view: the top-most marker under it goes to the marker click
     * listener; when none consumes it, the camera centres on the marker. Returns whether a marker
     * was hit.
     */
    boolean tap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            MarkerOptions options = markerOptions.get(i);
            Point at = projection.toScreenLocation(options.getPosition());
            float[] size = MapView.iconSize(options, density());
            float left = at.x - options.getAnchorU() * size[0];
            float top = at.y - options.getAnchorV() * size[1];
            if (x >= left && x <= left + size[0] && y >= top && y <= top + size[1]) {
                Marker marker = markers.get(i);
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                }
                return true;
            }
        }
        return false;
    }

    /** A zoom button press. */
    void zoomBy(float amount) {
        setCamera(new CameraPosition(cameraPosition.target, cameraPosition.zoom + amount,
                cameraPosition.tilt, cameraPosition.bearing));
    }
}
