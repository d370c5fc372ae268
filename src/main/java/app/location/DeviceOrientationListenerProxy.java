/*
 * Client-side binder proxy for the device orientation listener interface, bound to its descriptor
 * string.
 */
package app.location;

import android.os.IBinder;

import locationimpl.BaseProxy;

public final class DeviceOrientationListenerProxy extends BaseProxy implements DeviceOrientationListener {
    public DeviceOrientationListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.IDeviceOrientationListener");
    }
}
