package handlers;

import android.content.DialogInterface;

import au.gov.pelvedex.onegov.fuelcheckapp.activities.OnboardingActivity;

import permissions.dispatcher.PermissionRequest;

/**
 * "REVIEW PERMISSION" of the onboarding permission dialog: the location permission is asked for
 * again.
 */
public class ReviewPermissionClickListener implements DialogInterface.OnClickListener {

    public final PermissionRequest request;

    public ReviewPermissionClickListener(OnboardingActivity activity, PermissionRequest request) {
        this.request = request;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        request.proceed();
    }
}
