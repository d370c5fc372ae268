package handlers;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentAddressDetails;

import rx.functions.Action0;

/**
 * Ends FragmentAddressDetails' delete request on the screen: its loading view is hidden.
 */
public final class FragmentRequestAction implements Action0 {
    public final FragmentAddressDetails fragment;

    public FragmentRequestAction(FragmentAddressDetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        fragment.showLoading(false);
    }
}
