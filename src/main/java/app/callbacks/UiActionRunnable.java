/*
 * Runs a single UI step chosen by type: 0 hides the splash loading view, 1 marks the favourites
 * fragment as busy, 2 hides loading on the EV charging station details screen, and every other
 * value hides loading on the station details screen.
 */
package app.callbacks;

import au.gov.pelvedex.onegov.fuelcheckapp.activities.SplashActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentFavourites;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.EvChargingStationDetailsActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.StationDetailsActivity;

import rx.functions.Action0;

public final class UiActionRunnable implements Action0 {
    public final int type;
    /**
     * Cast by call() to the class that matches type; a mismatched pair throws ClassCastException.
     */
    public final Object target;

    public UiActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void call() {
        switch (this.type) {
            case 0:
                ((SplashActivity) this.target).showLoading(false, null);
                return;
            case 1:
                FragmentFavourites favourites = (FragmentFavourites) this.target;
                // Unlike the other cases, this sets busy to true rather than hiding a loading
                // state.
                favourites.setBusy(true);
                return;
            case 2:
                EvChargingStationDetailsActivity evStationDetails = (EvChargingStationDetailsActivity) this.target;
                evStationDetails.showLoading(false, null);
                return;
            default:
                StationDetailsActivity stationDetails = (StationDetailsActivity) this.target;
                stationDetails.showLoading(false, null);
                return;
        }
    }
}
