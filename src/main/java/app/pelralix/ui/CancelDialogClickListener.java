/*
 * Dialog button handler for the near-me screen that cancels a pending permission request and then
 * centres the fragment's map on a location.
 */
package app.pelralix.ui;

import android.content.DialogInterface;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;

import java.util.Objects;

import permissions.dispatcher.PermissionRequest;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public final FragmentNearMe fragment;
    public final PermissionRequest cancelCallback;

    public CancelDialogClickListener(FragmentNearMe fragment, PermissionRequest cancelCallback) {
        this.fragment = fragment;
        this.cancelCallback = cancelCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(fragment);
        // The request is cancelled before centreOnLocation runs; requireNonNull makes a missing
        // fragment fail before either call.
        cancelCallback.cancel();
        fragment.centreOnLocation();
    }
}
