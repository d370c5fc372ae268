// Stand-in for android-maps-utils (com.google.maps.android.clustering.Cluster): the real library
// is built against the Google Maps SDK, which needs Google Play services at run time and isn't
// here. Only the members the app calls.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

/** Items drawn together as one marker at getPosition(). */
public interface Cluster<T extends ClusterItem> {

    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
