/*
 * Rx completion action for the trip route search that records a successful "Polyline search" event
 * and then hides the trip's loading indicator.
 */
package app.pelralix.ui;

import app.pelralix.AppUtils;

import rx.functions.Action0;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentMyTrip;

public class PolylineSearchSuccessCallback implements Action0 {
    public final FragmentMyTrip trip;

    public PolylineSearchSuccessCallback(FragmentMyTrip trip) {
        this.trip = trip;
    }

    @Override
    public void call() {
        AppUtils.trackEvent("Polyline search", "Result", "Success");
        trip.showLoading(false);
    }
}
