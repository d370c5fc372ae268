package app.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.location.LocationManagerCompat;
import androidx.core.os.CancellationSignal;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * The device's location through Android's LocationManager. Each task completes on the main thread:
 * with a Location, with null when no provider is on (or no fix came in time), or with the
 * SecurityException of a missing location permission.
 */
public class LocationClient {

    /**
     * Tried in this order; the newest last known location among them wins.
     */
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, "fused"
    };

    public final LocationManager locationManager;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LocationClient(Activity activity) {
        this((Context) activity);
    }

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The newest last known location of the providers; when none has one, a single fresh fix.
     */
    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        final TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        Location best = null;
        try {
            for (String provider : PROVIDERS) {
                Location location = locationManager.getAllProviders().contains(provider)
                        ? locationManager.getLastKnownLocation(provider) : null;
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            mainHandler.post(() -> source.trySetException(e));
            return source.getTask();
        }
        if (best == null) {
            return getCurrentLocation(null);
        }
        final Location result = best;
        mainHandler.post(() -> source.trySetResult(result));
        return source.getTask();
    }

    /**
     * One fresh fix from the first provider that is on. An already-cancelled token fails the
     * argument check before any request is sent; a later cancel stops the request.
     */
    @SuppressLint("MissingPermission")
    public Task<Location> getCurrentLocation(CancellationToken cancellationToken) {
        if (cancellationToken != null && cancellationToken.isCancellationRequested()) {
            throw new IllegalArgumentException("cancellationToken may not be already canceled");
        }
        final TaskCompletionSource<Location> source = cancellationToken != null
                ? new TaskCompletionSource<>(cancellationToken) : new TaskCompletionSource<>();
        String enabledProvider = null;
        for (String provider : PROVIDERS) {
            if (locationManager.getAllProviders().contains(provider) && locationManager.isProviderEnabled(provider)) {
                enabledProvider = provider;
                break;
            }
        }
        if (enabledProvider == null) {
            mainHandler.post(() -> source.trySetResult(null));
            return source.getTask();
        }
        CancellationSignal signal = new CancellationSignal();
        if (cancellationToken != null) {
            cancellationToken.onCanceledRequested(signal::cancel);
        }
        try {
            // The compat call gives up after 30 s with null, as the platform's own does.
            LocationManagerCompat.getCurrentLocation(locationManager, enabledProvider, signal,
                    TaskExecutors.MAIN_THREAD, source::trySetResult);
        } catch (SecurityException e) {
            mainHandler.post(() -> source.trySetException(e));
        }
        return source.getTask();
    }
}
