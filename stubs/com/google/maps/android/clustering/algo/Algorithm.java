// Stand-in for android-maps-utils (com.google.maps.android.clustering.algo.Algorithm): the real
// library is built against the Google Maps SDK, which needs Google Play services at run time and
// isn't here. Only the members the app and this stand-in call.
package com.google.maps.android.clustering.algo;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

/** Groups items into clusters for a zoom level. Callers hold lock() around each use. */
public interface Algorithm<T extends ClusterItem> {

    boolean addItem(T item);

    void clearItems();

    Set<? extends Cluster<T>> getClusters(float zoom);

    void lock();

    void unlock();
}
