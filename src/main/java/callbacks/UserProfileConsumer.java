package callbacks;

import au.gov.pelvedex.onegov.fuelcheckapp.activities.SplashActivity;

import rx.functions.Action0;

/**
 * Runs when the stored profile is requested at start-up (kind 0, the only one): SplashActivity shows its loading
 * view with "Please wait...".
 */
public final class UserProfileConsumer implements Action0 {
    public final Object target;
    public final int kind;

    public UserProfileConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void call() {
        ((SplashActivity) target).showLoading(true, "Please wait...");
    }
}
