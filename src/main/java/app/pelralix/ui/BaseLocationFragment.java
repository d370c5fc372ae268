/*
 * Base for fragments that need the device's last known location. Once the view exists, it creates
 * a LocationClient and checks the location permissions. If they are missing it asks for them, and
 * the permission result either starts the location request or reports null. Subclasses implement
 * onLocationResult, which is called with null whenever permission is missing or refused.
 */
package app.pelralix.ui;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import app.constants.AppConstants;
import b9.ScreenCallback;
import app.dispatch.ValueDispatcher;
import app.location.LocationClient;
import permissions.dispatcher.PermissionUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.BaseFragment;

import java.util.Objects;
import java.util.concurrent.Executor;

public abstract class BaseLocationFragment extends BaseFragment {

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so only results for
     * this request start a location lookup; results with other codes are ignored here.
     */
    public static final int LOCATION_REQUEST_CODE = 0;

    public LocationClient locationClient;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE) {
             // Refusal is reported as a null location, so the subclass always hears back once the
             // user answers.
             if (PermissionUtils.verifyPermissions(grantResults)) {
                 requestLocation();
            } else {
                 onLocationResult(null);
             }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no base activity the method returns before locationClient is set, and no permission
        // request or lookup is started; requestLocation relies on locationClient, so it needs this
        // step to have run.
        if (getBaseActivity() == null) return;
        locationClient = new LocationClient(getBaseActivity());
        if (isAdded()) {
            if (PermissionUtils.hasSelfPermissions(getActivity(), AppConstants.LOCATION_PERMISSIONS)) {
                requestLocation();
            } else {
                requestPermissions(AppConstants.LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
            }
        }
    }

    public void requestLocation() {
        // Checks the fine-location permission again at call time, so it is safe to call from the
        // permission result; without it onLocationResult(null) is called at once.
        if (ContextCompat.checkSelfPermission(getBaseActivity(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            Task<Location> task = locationClient.getLastLocation();
            ValueDispatcher successListener = new ValueDispatcher(this, 1);
            Objects.requireNonNull(task);
            Executor executor = TaskExecutors.MAIN_THREAD;
            // Both listeners are attached with the main-thread executor, so their callbacks run on
            // the UI thread.
            task.addOnSuccessListener(executor, successListener);
            task.addOnFailureListener(executor, new ScreenCallback(this, 1));
        } else {
            onLocationResult(null);
        }
    }

    public abstract void onLocationResult(Location location);
}
