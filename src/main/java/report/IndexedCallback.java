package report;

import au.gov.pelvedex.onegov.fuelcheckapp.activities.BaseActivity;

import rx.functions.Action0;

/**
 * Runs when a station screen's price request starts: kind 0 for StationDetailsActivity, kind 1
 * for EvChargingStationDetailsActivity. Either shows its loading view.
 */
public final class IndexedCallback implements Action0 {
    public final Object target;
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void call() {
        ((BaseActivity) target).showLoading(true, null);
    }
}
