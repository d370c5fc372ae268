/*
 * Rx error callback for the trip route search: it shows a short retry toast and stops the loading
 * indicator, then records a failed "Polyline search" event.
 */
package app.pelralix.ui;

import android.widget.Toast;

import app.pelralix.AppUtils;

import rx.functions.Action1;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentMyTrip;

public class PolylineSearchFailureCallback implements Action1 {
    public final FragmentMyTrip trip;

    public PolylineSearchFailureCallback(FragmentMyTrip trip) {
        this.trip = trip;
    }

    @Override
    public void call(Object data) {
        Throwable throwable = (Throwable)data;
        // The toast and loading reset need the host activity and are skipped without one; the
        // event is tracked either way, and the Throwable itself is never read.
        if (trip.getHostActivity() != null) {
            Toast.makeText(trip.getHostActivity(), "Could not search right now. Please try again after some time.", Toast.LENGTH_SHORT).show();
            trip.showLoading(false);
        }
        AppUtils.trackEvent("Polyline search", "Result", "Failed");
    }
}
