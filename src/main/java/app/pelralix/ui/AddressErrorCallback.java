package app.pelralix.ui;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentAddressDetails;

import errors.ErrorHandler;

/**
 * Passes the received Throwable to ErrorHandler with the fragment's host activity; non-Throwable
 * input fails the cast.
 */
public class AddressErrorCallback implements de.b_2 {
    public final FragmentAddressDetails details;

    public AddressErrorCallback(FragmentAddressDetails details) {
        this.details = details;
    }

    @Override
    public void a_6(Object error) {
        Throwable throwable = (Throwable)error;
        ErrorHandler.handle(throwable, details.getHostActivity());
    }
}
