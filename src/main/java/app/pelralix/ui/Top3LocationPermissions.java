/*
 * Holds what a location-permission request for the top-three screen needs: the permissions to ask
 * for and a PermissionRequest bound to the fragment. proceed asks for fine location with request
 * code 5. cancel disables the near-me option and switches the fragment to its other mode via
 * nswClicked.
 */
package app.pelralix.ui;

import android.Manifest;

import androidx.fragment.app.Fragment;

import permissions.dispatcher.PermissionRequest;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentTop3;

import java.lang.ref.WeakReference;

public final class Top3LocationPermissions {

    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    public static final class PermissionCallback implements PermissionRequest {
        /**
         * Held weakly so the callback does not keep the fragment alive; once it is collected,
         * proceed and cancel do nothing.
         */
        public final WeakReference<FragmentTop3> top;

        public PermissionCallback(FragmentTop3 top,  Object manager) {
            this.top = new WeakReference<>(top);
        }

        @Override
        public void proceed() {
            Fragment fragment = top.get();
            if (fragment == null) {
                return;
            }
            // Request code 5 is what the fragment's permission result handler has to match.
            fragment.requestPermissions(locationPermissions, 5);
        }

        @Override
        public void cancel() {
            FragmentTop3 fragment = top.get();
            if (fragment == null) {
                return;
            }
            fragment.txtNearMe.setEnabled(false);
            fragment.nswClicked();
        }
    }

}
