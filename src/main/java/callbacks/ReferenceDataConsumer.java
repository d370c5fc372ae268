package callbacks;

import au.gov.pelvedex.onegov.fuelcheckapp.activities.SplashActivity;

import rx.functions.Action0;

/**
 * Runs when reference data is requested at start-up (kind 0, the only one): SplashActivity shows its loading
 * view with "Please wait...".
 */
public final class ReferenceDataConsumer implements Action0 {
    public final Object target;
    public final int kind;

    public ReferenceDataConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void call() {
        ((SplashActivity) target).showLoading(true, "Please wait...");
    }
}
