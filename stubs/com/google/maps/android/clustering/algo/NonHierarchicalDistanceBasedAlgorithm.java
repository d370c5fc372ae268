// Stand-in for android-maps-utils
// (com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm): the real
// library is built against the Google Maps SDK, which needs Google Play services at run time and
// isn't here. Only the members the app and this stand-in call.
package com.google.maps.android.clustering.algo;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Distance-based clustering: items are taken in the order they were added; an item not yet in a
 * cluster starts one at its own position and takes in every item within maxDistance dp of it on
 * the map (a square around it), unless that item already sits nearer to the centre of an earlier
 * cluster. The zoom level is rounded down to a whole number first.
 */
public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> extends AbstractAlgorithm<T> {

    private static final int DEFAULT_MAX_DISTANCE_AT_ZOOM = 100;

    private final List<T> items = new ArrayList<>();
    private int maxDistance = DEFAULT_MAX_DISTANCE_AT_ZOOM;

    @Override
    public boolean addItem(T item) {
        if (items.contains(item)) {
            return false;
        }
        return items.add(item);
    }

    @Override
    public void clearItems() {
        items.clear();
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(float zoom) {
        int discreteZoom = (int) zoom;
        // The world is 256 dp wide at zoom 0, twice as wide at each further level; in world units
        // (0..1) maxDistance dp is:
        double span = maxDistance / Math.pow(2, discreteZoom) / 256.0;
        double[][] points = new double[items.size()][];
        for (int i = 0; i < items.size(); i++) {
            points[i] = toWorld(items.get(i).getPosition());
        }
        Set<StaticCluster<T>> results = new LinkedHashSet<>();
        Map<Integer, StaticCluster<T>> clusterOf = new HashMap<>();
        Map<Integer, Double> distanceOf = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            if (clusterOf.containsKey(i)) {
                continue;
            }
            StaticCluster<T> cluster = new StaticCluster<>(items.get(i).getPosition());
            results.add(cluster);
            for (int j = 0; j < items.size(); j++) {
                double dx = points[j][0] - points[i][0];
                double dy = points[j][1] - points[i][1];
                if (Math.abs(dx) > span / 2 || Math.abs(dy) > span / 2) {
                    continue;
                }
                double distance = dx * dx + dy * dy;
                Double existing = distanceOf.get(j);
                if (existing != null) {
                    if (existing <= distance) {
                        continue;
                    }
                    clusterOf.get(j).remove(items.get(j));
                }
                distanceOf.put(j, distance);
                cluster.add(items.get(j));
                clusterOf.put(j, cluster);
            }
        }
        return results;
    }

    /** Web Mercator in world units (0..1). */
    private static double[] toWorld(LatLng position) {
        double x = position.longitude / 360.0 + 0.5;
        double sin = Math.sin(Math.toRadians(position.latitude));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new double[] {x, y};
    }
}
