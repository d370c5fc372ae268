/*
 * Handles the permission dialog's PROCEED button by cancelling the pending permission request; for
 * LocationPermissionRequest, that opens the selection screen if the activity still exists.
 */
package handlers;

import android.content.DialogInterface;

import au.gov.pelvedex.onegov.fuelcheckapp.activities.OnboardingActivity;

import permissions.dispatcher.PermissionRequest;

/**
 * "PROCEED" of the onboarding permission dialog: onboarding goes on without location.
 */
public class ProceedClickListener implements DialogInterface.OnClickListener {

    public final PermissionRequest request;

    public ProceedClickListener(OnboardingActivity activity, PermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling, not proceeding, means no new system permission prompt is shown.
        request.cancel();
    }
}
