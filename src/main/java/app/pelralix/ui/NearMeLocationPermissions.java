/*
 * Decides how the Near Me screen gets fine location access. If access is granted, the map centres
 * on the user at once. If a rationale is due, a dialog offers Allow or Deny, and the answer
 * reaches LocationPermissionCallback. Otherwise the system request is made directly.
 */
package app.pelralix.ui;

import androidx.appcompat.app.AlertDialog;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.PermissionRequest;

import java.lang.ref.WeakReference;

public final class NearMeLocationPermissions {

	public static final String[] LOCATION_PERMISSIONS = new String[] { "android.permission.ACCESS_FINE_LOCATION" };

	/**
	 * The request code passed to requestPermissions, so the fragment's permission result can be
	 * matched to it.
	 */
	private static final int REQ_PERMISSION_LOCATION = 4;

	public static void requestLocationPermission(FragmentNearMe fragment) {

		// location permission already granted
		if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), LOCATION_PERMISSIONS)) {
			fragment.centreOnLocation();
		} else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, LOCATION_PERMISSIONS)) {
			// The second argument is ignored by the constructor.
			LocationPermissionCallback cb = new LocationPermissionCallback(fragment, null);
			// show dialog to explain reasoning for permission grant
			AlertDialog.Builder builder = new MaterialAlertDialogBuilder(fragment.requireActivity(), R.style.AlertDialogStyle);
			builder.setMessage("Location Access is needed to provide more accurate results to you based on your current location.");
			builder.setPositiveButton("Allow", new DialogDismissListener(cb));
			builder.setNegativeButton("Deny", new CancelDialogClickListener(fragment, cb));
			builder.show();
		} else {
			fragment.requestPermissions(LOCATION_PERMISSIONS, REQ_PERMISSION_LOCATION);
		}
	}

	public static final class LocationPermissionCallback implements PermissionRequest {
		/**
		 * Held weakly so a pending dialog does not keep the fragment alive; once it is collected,
		 * proceed and cancel do nothing.
		 */
		public final WeakReference<FragmentNearMe> fragmentRef;

		public LocationPermissionCallback(FragmentNearMe fragment, Object accessMarker) {
			super();
			fragmentRef = new WeakReference<>(fragment);
		}

		@Override
		public void proceed() {
			FragmentNearMe fragment = fragmentRef.get();
			if (fragment == null)
				return;
			// Asks the system for the permission with the same request code as the direct path.
			fragment.requestPermissions(LOCATION_PERMISSIONS, REQ_PERMISSION_LOCATION);
		}

		@Override
		public void cancel() {
			FragmentNearMe fragment = fragmentRef.get();

			if (fragment == null)
				return;

			// Denying falls back to the default location instead of the user's.
			fragment.useDefaultLocation();
		}
	}
}
