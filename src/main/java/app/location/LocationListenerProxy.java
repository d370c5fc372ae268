/*
 * Client-side binder proxy for the location listener interface, using its descriptor.
 */
package app.location;

import android.os.IBinder;

import locationimpl.BaseProxy;

public final class LocationListenerProxy extends BaseProxy implements LocationListener {
    public LocationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.ILocationListener");
    }
}
