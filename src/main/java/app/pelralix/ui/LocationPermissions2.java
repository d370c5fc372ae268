package app.pelralix.ui;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;

import dialogs.StyledDialogBuilder;

import permissions.PermissionChecks;
import permissions.PermissionPrompt;

import java.lang.ref.WeakReference;

public final class LocationPermissions2 {

	public static final String[] LOCATION_PERMISSIONS = new String[] { "android.permission.ACCESS_FINE_LOCATION" };

	private static final int REQ_PERMISSION_LOCATION = 4;

	/**
	 * Three outcomes: centre the map if already granted, explain first when the system asks for a
	 * rationale, otherwise prompt straight away.
	 */
	public static void requestLocationPermission(FragmentNearMe fragment) {

		// location permission already granted
		if (PermissionChecks.hasSelfPermissions(fragment.getActivity(), LOCATION_PERMISSIONS)) {
			fragment.centreOnLocation();
		} else if (PermissionChecks.shouldShowRationale(fragment, LOCATION_PERMISSIONS)) {
			// The callback holds the fragment weakly, so an open dialog does not keep a closed
			// fragment alive.
			LocationPermissionCallback cb = new LocationPermissionCallback(fragment, null);
			// show dialog to explain reasoning for permission grant
			AlertDialog.Builder builder = new StyledDialogBuilder(fragment.k(), R.style.AlertDialogStyle);
			AlertController.AlertParams params = builder.P;
			params.mMessage = "Location Access is needed to provide more accurate results to you based on your current location.";
			params.mPositiveButtonText = "Allow";
			params.mPositiveButtonListener = new DialogDismissListener(cb);
			params.mNegativeButtonText = "Deny";
			params.mNegativeButtonListener = new CancelDialogClickListener(fragment, cb);
			builder.b();
		} else {
			// Both prompt paths use request code 4, so their results arrive under the same code.
			fragment.requestPermissions(LOCATION_PERMISSIONS, REQ_PERMISSION_LOCATION);
		}
	}

	public static final class LocationPermissionCallback implements PermissionPrompt {
		public final WeakReference<FragmentNearMe> fragmentRef;

		public LocationPermissionCallback(FragmentNearMe fragment, android.support.v4.media.a_2 accessMarker) {
			super();
			fragmentRef = new WeakReference<>(fragment);
		}

		/**
		 * Does nothing if the fragment has been collected.
		 */
		@Override
		public void proceed() {
			FragmentNearMe fragment = fragmentRef.get();
			if (fragment == null)
				return;
			fragment.requestPermissions(LOCATION_PERMISSIONS, REQ_PERMISSION_LOCATION);
		}

		/**
		 * Deny falls back to the default location, not a fresh prompt.
		 */
		@Override
		public void cancel() {
			FragmentNearMe fragment = fragmentRef.get();

			if (fragment == null)
				return;

			fragment.useDefaultLocation();
		}
	}
}
