/*
 * Rx error callback for the address details screen: it casts the delivered error to Throwable and
 * passes it, with the fragment's host activity, to ErrorHandler.handle.
 */
package app.pelralix.ui;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentAddressDetails;

import errors.ErrorHandler;

import rx.functions.Action1;

public class AddressErrorCallback implements Action1 {
    public final FragmentAddressDetails details;

    public AddressErrorCallback(FragmentAddressDetails details) {
        this.details = details;
    }

    @Override
    public void call(Object error) {
        // Anything other than a Throwable arriving here throws ClassCastException.
        Throwable throwable = (Throwable)error;
        ErrorHandler.handle(throwable, details.getHostActivity());
    }
}
