package app.pelralix.ui;

import android.location.Location;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;

public final class NearMeLocationListener implements y5.g_2, s9.c_2.c_3 {
    public final FragmentNearMe fragment;

    public NearMeLocationListener(FragmentNearMe fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(Object location) {
        // Overwrites the current location with every value; non-Location input fails the cast.
        fragment.currentLocation = (Location) location;
    }
}
