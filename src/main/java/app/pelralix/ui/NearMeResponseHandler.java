package app.pelralix.ui;

import android.os.Handler;
import android.os.Looper;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelNearMeResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelWindowNearMe2;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class NearMeResponseHandler implements y5.f_2, de.b_2, s9.c_2.f_2 {
    public final FragmentNearMe fragment;

    public NearMeResponseHandler(FragmentNearMe fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a_6(Object result) {
        FragmentNearMe fragment = this.fragment;
        final ModelNearMeResponse person = (ModelNearMeResponse) result;
        int DEFAULT_CODE = FragmentNearMe.DEFAULT_CODE;
        Objects.requireNonNull(fragment);
        // Null responses are ignored, as is any response when useSavedWindow is true and
        // locationFromResult, initialized and forceRefresh are all false.
        if (person != null && (fragment.locationFromResult || fragment.initialized || !fragment.useSavedWindow || fragment.forceRefresh)) {
            ModelWindowNearMe2 window2 = person.getWindow();
            // Camera update from the response window's bottom-left and top-right corners.
            fragment.cameraUpdate = c5.a_2.V(new LatLngBounds(new LatLng(window2.getBottomleft().getLatitude(), window2.getBottomleft().getLongitude()), new LatLng(window2.getTopright().getLatitude(), window2.getTopright().getLongitude())), 1);
            if (fragment.getHostActivity() != null) {
                // Posted only with a host activity; when detached the station list below still
                // updates.
                fragment.getHostActivity().runOnUiThread(new e.f_2(fragment, 7));
            }
            // Always cleared, so a null or empty station list leaves the list empty.
            fragment.stations.clear();
            if (person.getServicestations() != null && !person.getServicestations().isEmpty()) {
                ArrayList stations = person.getServicestations();
                // Price order with alternates last, applied before copying in.
                Collections.sort(stations, StationComparators.alternateSortByPrice);
                fragment.stations.addAll(stations);
            }
            fragment.updateItems(fragment.stations);
            // Runs the follow-up on the main thread 200 ms later.
            new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.h_2(fragment, 9), 200L);
        }
    }

    @Override
    public void d(Exception exception) {
        FragmentNearMe fragment = this.fragment;
        int DEFAULT_CODE = FragmentNearMe.DEFAULT_CODE;
        // On failure the current location falls back to defaultLocation().
        fragment.currentLocation = fragment.defaultLocation();
    }
}
