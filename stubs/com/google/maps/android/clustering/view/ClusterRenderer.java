// Stand-in for android-maps-utils (com.google.maps.android.clustering.view.ClusterRenderer): the
// real library is built against the Google Maps SDK, which needs Google Play services at run time
// and isn't here. Only the members the app and this stand-in call.
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.Set;

/** Draws the ClusterManager's clusters on the map. */
public interface ClusterRenderer<T extends ClusterItem> {

    void onClustersChanged(Set<? extends Cluster<T>> clusters);

    void setOnClusterClickListener(ClusterManager.OnClusterClickListener<T> listener);

    void setOnClusterItemClickListener(ClusterManager.OnClusterItemClickListener<T> listener);

    /** The renderer becomes the manager's: it takes over the marker taps. */
    void onAdd();

    /** The renderer stops being the manager's. */
    void onRemove();
}
