/*
 * Rx action that shows the near-me loading indicator when built with kind 0 and hides it for any
 * other kind.
 */
package app.pelralix.ui;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;

import rx.functions.Action0;

public final class NearMeLoadingToggle implements Action0 {
    public final int kind;
    public final FragmentNearMe fragment;

    public NearMeLoadingToggle(FragmentNearMe fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        switch(this.kind) {
            case 0 -> {
                fragment.showLoading(true);
            }
            default -> {
                fragment.showLoading(false);
            }
        }
    }
}
