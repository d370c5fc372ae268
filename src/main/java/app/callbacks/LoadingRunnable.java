/*
 * Runs a single UI step chosen by type: 0 shows the splash loading view with "Please wait...", 1
 * and 2 clear the busy state of the dashboard and favourites fragments, and every other value
 * clears it on the near-me fragment.
 */
package app.callbacks;

import au.gov.pelvedex.onegov.fuelcheckapp.activities.SplashActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentDashboard;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentFavourites;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;

import rx.functions.Action0;

public final class LoadingRunnable implements Action0 {
    public final int type;
    /**
     * Cast by call() to the class that matches type; a mismatched pair throws ClassCastException.
     */
    public final Object target;

    public LoadingRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void call() {
        switch (this.type) {
            case 0:
                ((SplashActivity) this.target).showLoading(true, "Please wait...");
                return;
            case 1:
                FragmentDashboard dashboard = (FragmentDashboard) this.target;
                dashboard.setBusy(false);
                return;
            case 2:
                FragmentFavourites favourites = (FragmentFavourites) this.target;
                favourites.setBusy(false);
                return;
            default:
                FragmentNearMe nearMe = (FragmentNearMe) this.target;
                nearMe.setBusy(false);
                return;
        }
    }
}
