package handlers;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import au.gov.pelvedex.onegov.fuelcheckapp.activities.OnboardingActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;

/**
 * Location permission set and the request behind the onboarding permission dialog.
 */
public final class OnboardingPermissions {

    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Holds the activity weakly so a pending dialog doesn't keep it alive. Once it has been
     * collected, both actions do nothing.
     */
    public static final class LocationPermissionRequest implements PermissionRequest {
        public final WeakReference<OnboardingActivity> activity;

        public LocationPermissionRequest(OnboardingActivity activity, Object manager) {
            this.activity = new WeakReference<>(activity);
        }

        /**
         * Asks again, with the request code (6) that onRequestPermissionsResult handles.
         */
        @Override
        public void proceed() {
            OnboardingActivity target = activity.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSIONS, 6);
        }

        /**
         * Goes on without location, as a final denial does.
         */
        @Override
        public void cancel() {
            OnboardingActivity target = activity.get();
            if (target == null) {
                return;
            }
            target.openSelectionScreen();
        }
    }
}
