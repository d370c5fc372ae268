package app.callbacks;

import au.gov.pelvedex.onegov.fuelcheckapp.activities.SplashActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentDashboard;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentFavourites;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;

/**
 * Type 0 shows a loading message on the SplashActivity that owns the callback. Types 1, 2 and any
 * other value clear busy on FragmentDashboard, FragmentFavourites and FragmentNearMe respectively,
 * so target must match type.
 */
public final class LoadingRunnable implements de.a_2 {
    public final int type;
    public final Object target;

    public LoadingRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void call() {
        switch (this.type) {
            case 0:
                ((SplashActivity.LoadingCallback) this.target).this$0.showLoading(true, "Please wait...");
                return;
            case 1:
                FragmentDashboard context = (FragmentDashboard) this.target;
                int i = FragmentDashboard.ZERO;
                context.setBusy(false);
                return;
            case 2:
                FragmentFavourites context2 = (FragmentFavourites) this.target;
                int i2 = FragmentFavourites.ZERO;
                context2.setBusy(false);
                return;
            default:
                FragmentNearMe context3 = (FragmentNearMe) this.target;
                int i3 = FragmentNearMe.ZERO;
                context3.setBusy(false);
                return;
        }
    }
}
