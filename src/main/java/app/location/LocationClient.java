package app.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import apicall.ApiCall;

import async.CancelToken;
import async.PendingTask;
import async.TaskSource;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.CurrentLocationRequest;

import common.Checks;

import continuations.IndexedContinuation;

import remotecalls.IndexedCall;

public class LocationClient extends GoogleApi<Api.ApiOptions.NoOptions> {

    /**
     * The activity is passed twice; the Context constructor passes null in its place.
     */
    public LocationClient(Activity activity) {

        super(activity, activity, LocationServices.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public LocationClient(Context context) {
        super(context, null, LocationServices.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public PendingTask<Location> getLastLocation() {
        ApiCall.Builder builder = new ApiCall.Builder<>();
        builder.remoteCall = new IndexedCall(this, 5);
        builder.methodKey = 2414;
        return b(0, builder.build());
    }

    /**
     * An already-cancelled token fails the argument check before any request is sent.
     */
    public PendingTask<Location> getCurrentLocation(CurrentLocationRequest currentLocationRequest, CancelToken cancellationToken) {
        if (cancellationToken != null) {
            Checks.checkArgument(!cancellationToken.isCanceled(), "cancellationToken may not be already canceled");
        }
        ApiCall.Builder builder = new ApiCall.Builder<>();
        builder.remoteCall = new CurrentLocationRemoteCall(this, currentLocationRequest, cancellationToken);
        // The call declares the GET_CURRENT_LOCATION feature as required.
        builder.features = new Feature[] { LocationFeatures.GET_CURRENT_LOCATION };
        builder.methodKey = 2415;

        PendingTask task = b(0, builder.build());
        // Without a token, the task from b() is returned as is.
        if (cancellationToken != null) {
            // hand out a task that can also be completed by the cancellation token
            TaskSource source = new TaskSource<>(cancellationToken);
            task.continueWith(new IndexedContinuation(source, 7));
            task = source.task;
        }

        return task;
    }
}
