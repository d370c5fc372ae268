package app.pelralix.ui;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import app.apicall.ApiCall;
import app.compat.PermissionCompat;
import app.constants.AppConstants;
import app.dispatch.CallbackDispatcher;
import app.dispatch.ValueDispatcher;
import app.gms.RemoteCalls;
import app.location.LocationClient;
import app.location.LocationServices;
import app.permissions.PermissionChecks;
import app.tasks.ResultTask;
import app.tasks.ResultTaskImpl;
import app.tasks.TaskExecutors;

import au.gov.pelvedex.onegov.fuelcheckapp.activities.BaseActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.BaseFragment;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Base for fragments that need one location fix. Subclasses receive it in onLocationResult, which
 * gets null whenever permission is missing or denied.
 */
public abstract class BaseLocationFragment extends BaseFragment {

    /**
     * Only results with this code are handled in onRequestPermissionsResult. Prompts using other
     * codes fall through.
     */
    public static final int LOCATION_REQUEST_CODE = 0;

    public LocationClient locationClient;

    @Override
    public void onDestroy() {
        // Builds a location API call with method key 2422 and submits it through a new client
        // before the fragment is torn down.
        BaseActivity activity = getBaseActivity();
        com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.c_2.c_3> api = LocationServices.API;
        com.google.android.gms.common.api.b_2<com.google.android.gms.common.api.a_2.c_2.c_3> client = new LocationClient(activity);
        ApiCall.Builder builder = new ApiCall.Builder<>();
        builder.remoteCall = RemoteCalls.locationCall;
        builder.methodKey = 2422;
        client.b(1, builder.build());
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] paramArrayOfString, int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, paramArrayOfString, paramArrayOfInt);
        // A denial still calls onLocationResult(null), so a subclass waiting for a result is never
        // left hanging.
        if (requestCode == LOCATION_REQUEST_CODE) {
             if (PermissionChecks.verifyGranted(paramArrayOfInt)) {
                 requestLocation();
            } else {
                 onLocationResult(null);
             }
        }
    }

    @Override
    public void onViewCreated(View paramView, Bundle savedInstanceState) {
        super.onViewCreated(paramView, savedInstanceState);
        // Without an activity no client can be built, so the permission request and the location
        // fetch are both skipped.
        if (getBaseActivity() == null) return;
        com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.c_2.c_3> api = LocationServices.API;
        // The client must exist before requestLocation runs, because requestLocation reads it
        // without a null check.
        locationClient = new LocationClient(getBaseActivity());
        if (isAdded()) {
            if (PermissionChecks.hasPermissions(getActivity(), AppConstants.LOCATION_PERMISSIONS)) {
                requestLocation();
            } else {
                // The answer comes back through onRequestPermissionsResult with
                // LOCATION_REQUEST_CODE.
                requestPermissions(AppConstants.LOCATION_PERMISSIONS, LOCATION_REQUEST_CODE);
            }
        }
    }

    /**
     * Checks fine location again because this also runs from the permission result path. The last
     * known location can arrive on the success listener.
     */
    public void requestLocation() {
        if (PermissionCompat.checkSelfPermission(getBaseActivity(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            ResultTask<Location> task = locationClient.getLastLocation();
            ValueDispatcher successListener = new ValueDispatcher(this, 1);
            ResultTaskImpl taskImpl = (ResultTaskImpl) task;
            Objects.requireNonNull(taskImpl);
            // Both listeners run on the main thread, so subclasses may touch views in
            // onLocationResult.
            Executor executor = TaskExecutors.MAIN_THREAD;
            taskImpl.addSuccessListener(executor, successListener);
            taskImpl.addFailureListener(executor, new CallbackDispatcher(this, 1));
        } else {
            onLocationResult(null);
        }
    }

    public abstract void onLocationResult(Location location);
}
