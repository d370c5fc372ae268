/*
 * Runs a current-location request on a LocationServiceClient and completes a TaskSource through a
 * LocationCallbackAdapter. When the service supports GET_CURRENT_LOCATION, it makes one direct
 * call and ties cancellation to the returned handle. Otherwise it falls back to a one-shot update.
 * It wraps a SingleUpdateCallback in a ListenerWrapper, builds a LocationRequest from the
 * CurrentLocationRequest, registers a CallbackTransport under the listener key, and sends the
 * update request. In both paths a non-null CancelToken is hooked before the request goes out.
 */
package app.location;

import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import apicall.ListenerWrapper;
import apicall.RemoteOperation;

import async.CancelToken;
import async.TaskSource;

import cancellation.CancelListener;

import com.google.android.gms.internal.location.zzbf;
import com.google.android.gms.internal.location.zzbh;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LocationRequest;

import common.CancelHandle;
import common.Checks;

import locationimpl.ArrayFixedList;
import locationimpl.CallbackTransport;
import locationimpl.FixedList;
import locationimpl.ListenerRemover;
import locationimpl.LocationServiceClient;
import locationimpl.LocationServiceProxy;
import locationimpl.SingleUpdateCallback;
import locationimpl.UpdateCallback;

import java.util.concurrent.atomic.AtomicReference;

/**
 * @see LocationClient#getCurrentLocation(CurrentLocationRequest, CancelToken)
 */
public final class CurrentLocationRemoteCall implements RemoteOperation {

    public final CurrentLocationRequest request;
    public final CancelToken cancellationToken;

    /**
     * The LocationClient argument is not kept; only the request and token are stored.
     */
    public CurrentLocationRemoteCall(LocationClient locationClient,
                                     CurrentLocationRequest currentLocationRequest, CancelToken cancellationToken2) {
        this.request = currentLocationRequest;
        this.cancellationToken = cancellationToken2;
    }

    /**
     * obj must be a LocationServiceClient and obj2 a TaskSource, otherwise the casts throw
     * ClassCastException.
     */
    @Override
    public final void execute(Object obj, Object obj2) throws RemoteException {
        CurrentLocationRequest highAccuracyRequest = this.request;
        CancelToken cancellationToken = this.cancellationToken;
        LocationServiceClient client = (LocationServiceClient) obj;
        TaskSource callback = (TaskSource) obj2;
        LocationCallbackAdapter locationCallback = new LocationCallbackAdapter(callback);

        if (client.supportsFeature(LocationFeatures.GET_CURRENT_LOCATION)) {
            // the service can answer a single current-location request directly
            CancelHandle cancelHandle = ((LocationServiceProxy) client.getService()).getCurrentLocation(highAccuracyRequest, locationCallback);
            if (cancellationToken != null) {
                cancellationToken.onCanceled(new CancelListener(cancelHandle, 1));
            }
            return;
        }

        // otherwise fall back to a one-shot location update request
        AtomicReference listenerKeyRef = new AtomicReference<>();
        ListenerRemover remover = new ListenerRemover(client, listenerKeyRef);
        SingleUpdateCallback updateCallback = new SingleUpdateCallback(locationCallback, remover);

        // Without a main Looper the calling thread's own Looper is used, and checkState requires
        // that thread to have prepared one.
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper == null) {
            Checks.checkState(Looper.myLooper() != null, "Can't create handler inside thread that has not called Looper.prepare()");
            mainLooper = Looper.myLooper();
        }
        String listenerType = LocationRequestTag.class.getSimpleName();
        Checks.checkNotNull(mainLooper, "Looper must not be null");
        ListenerWrapper wrapper = new ListenerWrapper<>(mainLooper, updateCallback, listenerType);
        listenerKeyRef.set(wrapper);

        if (cancellationToken != null) {
            // Cancelling the token runs the remover, which removes the registered listener.
            cancellationToken.onCanceled(remover);
        }

        CurrentLocationRequest request2 = highAccuracyRequest;
        // The request starts from fixed values, and the fields below are then overwritten from the
        // caller's request.
        LocationRequest locationRequest = new LocationRequest(102, 3600000L, 600000L, false, Long.MAX_VALUE, Integer.MAX_VALUE, 0.0f, 0L, true);
        int priority = request2.r;
        boolean validPriority = priority == 100 || priority == 102 || priority == 104 || priority == 105;

        // Only priorities 100, 102, 104 and 105 pass; any other value throws with the value in the
        // message.
        Checks.checkArgumentFormat(validPriority, "illegal priority: %d", priority);
        locationRequest.p = priority;
        locationRequest.q = 0L;
        if (!locationRequest.s) {
            locationRequest.r = (long) (0L / 6.0);
        }
        locationRequest.s = true;
        locationRequest.r = 0L;
        long expireAt = request2.s;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The expiry is made absolute by adding elapsedRealtime, clamped to avoid overflow; for
        // example, a duration of Long.MAX_VALUE - 10 with elapsedRealtime 50 gives Long.MAX_VALUE.
        if (expireAt > Long.MAX_VALUE - elapsedRealtime) {
            expireAt = Long.MAX_VALUE;
        } else {
            expireAt += elapsedRealtime;
        }
        locationRequest.t = expireAt;
        // A negative result is raised to 0.
        if (locationRequest.t < 0L) {
            locationRequest.t = 0L;
        }

        FixedList clients = ArrayFixedList.EMPTY;

        zzbf updateRequest = new zzbf(locationRequest, clients, null,
                false, false, false,
                null, false, false, null, Long.MAX_VALUE);
        updateRequest.x = true;
        long maxUpdateAge = request2.p;

        // A maxWaitTime above the interval throws, because a max age cannot be set on such a
        // request.
        if (updateRequest.p.j() > updateRequest.p.q) {
            LocationRequest batchedRequest = updateRequest.p;
            long interval = batchedRequest.q;
            long maxWaitTime = batchedRequest.j();
            throw new IllegalArgumentException(new StringBuilder(120).append("could not set max age when location batching is requested, interval=").append(interval).append("maxWaitTime=").append(maxWaitTime).toString());
        }
        updateRequest.z = maxUpdateAge;
        UpdateCallback statusCallback = new UpdateCallback(locationCallback);

        ListenerWrapper.Key key = wrapper.key;
        // A null key means the listener is gone; an error is logged and nothing is sent.
        if (key == null) {
            Log.e("LocationClientImpl", "requested location updates on dead listener", new RuntimeException());
        } else {
            // The client lock is taken first and then the listeners map lock; a key that is
            // already registered reuses its existing transport.
            synchronized (client) {
                CallbackTransport transport;
                synchronized (client.listeners) {
                    transport = (CallbackTransport) client.listeners.get(key);
                    if (transport == null) {
                        transport = new CallbackTransport(wrapper);
                        client.listeners.put(key, transport);
                    }
                }
                LocationServiceProxy service = (LocationServiceProxy) client.getService();
                String type = key.type;
                int identityHashCode = System.identityHashCode(key.listener);
                // The capacity covers the type plus "@" and up to eleven characters of an int
                // hash, giving a tag such as LocationRequestTag@12345.
                int capacity = String.valueOf(type).length() + 12;
                String tag = new StringBuilder(capacity).append(type).append("@").append(identityHashCode).toString();
                service.updateLocationRequest(new zzbh(1, updateRequest, null, transport, null, statusCallback, tag));
            }
        }
    }

}
