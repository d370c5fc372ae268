// Stand-in for android-maps-utils (com.google.maps.android.clustering.ClusterItem): the real
// library is built against the Google Maps SDK, which needs Google Play services at run time and
// isn't here, and it calls much of the SDK the app never does. Only the members the app calls.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

/** Something the ClusterManager puts on the map. */
public interface ClusterItem {

    LatLng getPosition();
}
