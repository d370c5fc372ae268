/*
 * Listener pair for the near-me map: a location success result is saved as the fragment's
 * currentLocation, and a cluster tap reframes the map on that cluster.
 */
package app.pelralix.ui;

import android.location.Location;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

public final class NearMeLocationListener implements OnSuccessListener, ClusterManager.OnClusterClickListener {
    public final FragmentNearMe fragment;

    public NearMeLocationListener(FragmentNearMe fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object location) {
        // The result is cast and stored as is, so a null result overwrites any earlier location
        // with null.
        fragment.currentLocation = (Location) location;
    }

    /**
     * Moves the map to take in every item of the tapped cluster, 50 px inside its edges.
     */
    @Override
    public boolean onClusterClick(Cluster cluster) {
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (Object item : cluster.getItems()) {
            bounds.include(((ClusterItem) item).getPosition());
        }
        // moveCamera jumps straight to the new bounds without animation.
        fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
        // Returning true marks the click as handled, so the cluster manager applies no default
        // behaviour of its own.
        return true;
    }
}
