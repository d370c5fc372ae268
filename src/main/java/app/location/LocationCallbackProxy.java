/*
 * Client-side binder proxy for the location callback interface, using its descriptor.
 */
package app.location;

import android.os.IBinder;

import locationimpl.BaseProxy;

public final class LocationCallbackProxy extends BaseProxy implements LocationCallback {
    public LocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationCallback");
    }
}
