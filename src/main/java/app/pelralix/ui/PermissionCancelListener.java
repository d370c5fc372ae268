/*
 * Dialog click listener that calls cancel on the stored PermissionRequest whichever button it is
 * bound to; the dialog and the button index are ignored.
 */
package app.pelralix.ui;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentTop3;

public class PermissionCancelListener implements DialogInterface.OnClickListener {

    public final PermissionRequest permissionCallback;

    public PermissionCancelListener(FragmentTop3 top,  PermissionRequest permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        permissionCallback.cancel();
    }
}
