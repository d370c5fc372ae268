package app.callbacks;

import au.gov.pelvedex.onegov.fuelcheckapp.activities.SplashActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentFavourites;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.EvChargingStationDetailsActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.StationDetailsActivity;

import rx.functions.Action0;

/**
 * The type selects which class target is cast to, so the two must match or the cast throws
 * ClassCastException. Any type other than 0, 1 or 2 is handled as StationDetailsActivity.
 */
public final class UiActionRunnable implements Action0 {
    public final int type;
    public final Object target;

    public UiActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void call() {
        switch (this.type) {
            case 0:
                int i = SplashActivity.ZERO;
                ((SplashActivity) this.target).showLoading(false, null);
                return;
            case 1:
                FragmentFavourites context = (FragmentFavourites) this.target;
                int i2 = FragmentFavourites.NO_REQUEST_CODE;
                // Only this case sets busy to true; the other cases all hide their loading
                // display.
                context.setBusy(true);
                return;
            case 2:
                EvChargingStationDetailsActivity context2 = (EvChargingStationDetailsActivity) this.target;
                context2.showLoading(false, null);
                return;
            default:
                StationDetailsActivity context3 = (StationDetailsActivity) this.target;
                int i4 = StationDetailsActivity.defaultIndex;
                context3.showLoading(false, null);
                return;
        }
    }
}
