/*
 * Applies a near-me search result to FragmentNearMe's map and list, and also acts as the
 * location-failure and marker-tap listener. On a result it reframes the camera on the response
 * window, replaces the fragment's stations with the sorted new ones and refreshes the items, then
 * clears the fragment's one-shot refresh flags after a short delay. It shares those flags,
 * stations, cameraUpdate and googleMap with the fragment and its other listeners.
 */
package app.pelralix.ui;

import android.os.Handler;
import android.os.Looper;

import app.pelralix.map.StationClusterItem;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelNearMeResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelWindowResponse;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import rx.functions.Action1;

public final class NearMeResponseHandler implements OnFailureListener, Action1, ClusterManager.OnClusterItemClickListener {
    public final FragmentNearMe fragment;

    public NearMeResponseHandler(FragmentNearMe fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        final ModelNearMeResponse nearMeResponse = (ModelNearMeResponse) result;
        Objects.requireNonNull(fragment);
        // A result is applied only when locationFromResult, initialized or forceRefresh is set, or
        // useSavedWindow is off; with useSavedWindow on and the rest false, the response is
        // dropped and the map keeps its current window.
        if (nearMeResponse != null && (fragment.locationFromResult || fragment.initialized || !fragment.useSavedWindow || fragment.forceRefresh)) {
            ModelWindowResponse window = nearMeResponse.getWindow();
            // The window's bottom-left and top-right corners become the south-west and north-east
            // bounds, padded by 1 px; the update is stored on the fragment as well as applied.
            fragment.cameraUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(window.getBottomleft().getLatitude(), window.getBottomleft().getLongitude()), new LatLng(window.getTopright().getLatitude(), window.getTopright().getLongitude())), 1);
            if (fragment.getHostActivity() != null) {
                // The camera move runs on the UI thread; without a host activity it is skipped,
                // though cameraUpdate has already been stored.
                fragment.getHostActivity().runOnUiThread(() -> fragment.googleMap.moveCamera(fragment.cameraUpdate));
            }
            // Cleared even when the response holds no stations, so an empty result empties the
            // list.
            fragment.stations.clear();
            if (nearMeResponse.getServicestations() != null && !nearMeResponse.getServicestations().isEmpty()) {
                ArrayList stations = nearMeResponse.getServicestations();
                // alternateSortByPrice puts regular stations before alternates and orders each
                // group by ascending price; the sort reorders the response's own list in place.
                Collections.sort(stations, StationComparators.alternateSortByPrice);
                fragment.stations.addAll(stations);
            }
            fragment.updateItems(fragment.stations);
            // The flags are reset 200 ms later on the main looper rather than straight away.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // The window checks above apply to the next response again.
                fragment.initialized = false;
                fragment.locationFromResult = false;
                fragment.forceRefresh = false;
            }, 200L);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // When the location lookup fails, the fragment falls back to its defaultLocation().
        fragment.currentLocation = fragment.defaultLocation();
    }

    /**
     * A tap on a single station's marker goes to the fragment's own listener
     * (FragmentNearMe.onClusterItemClick), which previews the station.
     */
    @Override
    public boolean onClusterItemClick(ClusterItem item) {
        return fragment.onClusterItemClick((StationClusterItem) item);
    }
}
