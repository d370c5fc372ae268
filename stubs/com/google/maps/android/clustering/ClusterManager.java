// Stand-in for android-maps-utils (com.google.maps.android.clustering.ClusterManager): the real
// library is built against the Google Maps SDK, which needs Google Play services at run time and
// isn't here, and it calls much of the SDK the app never does. Only the members the app calls.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.Set;

/**
 * Groups the items added to it into clusters for the map's zoom level (distance based: items
 * within about 100 dp of each other) and has the renderer draw them. Clustering runs when
 * cluster() is called and again when the camera settles at another zoom level (register the
 * manager as the map's OnCameraIdleListener). Marker taps reach it through its MarkerManager,
 * which registers itself as the map's OnMarkerClickListener on the next pass of the main looper.
 */
public class ClusterManager<T extends ClusterItem>
        implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final GoogleMap map;
    private final MarkerManager markerManager;
    private final MarkerManager.Collection markers;
    private final MarkerManager.Collection clusterMarkers;
    private final Algorithm<T> algorithm = new NonHierarchicalDistanceBasedAlgorithm<>();
    private ClusterRenderer<T> renderer;
    private Float clusteredZoom;
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        markerManager = new MarkerManager(map);
        markers = markerManager.newCollection();
        clusterMarkers = markerManager.newCollection();
        renderer = new DefaultClusterRenderer<>(context, map, this);
        renderer.onAdd();
    }

    /** The markers of single items. */
    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }

    /** The markers of clusters. */
    public MarkerManager.Collection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.setOnClusterClickListener(null);
        this.renderer.setOnClusterItemClickListener(null);
        clusterMarkers.clear();
        markers.clear();
        this.renderer.onRemove();
        this.renderer = renderer;
        renderer.onAdd();
        renderer.setOnClusterClickListener(onClusterClickListener);
        renderer.setOnClusterItemClickListener(onClusterItemClickListener);
        cluster();
    }

    public ClusterRenderer<T> getRenderer() {
        return renderer;
    }

    public Algorithm<T> getAlgorithm() {
        return algorithm;
    }

    public boolean addItem(T item) {
        algorithm.lock();
        try {
            return algorithm.addItem(item);
        } finally {
            algorithm.unlock();
        }
    }

    /** Clusters the items for the current zoom level and renders the result. */
    public void cluster() {
        float zoom = map.getCameraPosition().zoom;
        Set<? extends Cluster<T>> clusters;
        algorithm.lock();
        try {
            clusters = algorithm.getClusters(zoom);
        } finally {
            algorithm.unlock();
        }
        clusteredZoom = zoom;
        renderer.onClustersChanged(clusters);
    }

    /** Clusters again when the zoom level changed since the last clustering. */
    @Override
    public void onCameraIdle() {
        float zoom = map.getCameraPosition().zoom;
        if (clusteredZoom == null || clusteredZoom != zoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return markerManager.onMarkerClick(marker);
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
        renderer.setOnClusterClickListener(listener);
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
        renderer.setOnClusterItemClickListener(listener);
    }
}
