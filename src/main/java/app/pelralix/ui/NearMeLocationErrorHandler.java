/*
 * Serves the near-me fragment in two roles: as an Rx error callback it hides the loading indicator
 * and hands the Throwable to ErrorHandler with the host activity, and as a location success
 * listener it stores the fix in currentLocation.
 */
package app.pelralix.ui;

import android.location.Location;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;

import com.google.android.gms.tasks.OnSuccessListener;

import errors.ErrorHandler;

import rx.functions.Action1;

public final class NearMeLocationErrorHandler implements OnSuccessListener, Action1 {
    public final FragmentNearMe fragment;

    public NearMeLocationErrorHandler(FragmentNearMe fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object result) {
        Throwable throwable = (Throwable) result;
        // Loading is cleared before the error is handled, so the indicator is gone even if
        // handling throws.
        fragment.showLoading(false);
        ErrorHandler.handle(throwable, fragment.getHostActivity());
    }

    @Override
    public void onSuccess(Object location) {
        fragment.currentLocation = (Location) location;
    }
}
