/*
 * Receiving side of the device orientation listener interface, built with a null descriptor; every
 * dispatched transaction throws a NullPointerException.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import locationimpl.BaseStub;

public class DeviceOrientationListenerStub extends BaseStub implements DeviceOrientationListener {
    public static final int TRANSACTION_CODE = 0;

    protected DeviceOrientationListenerStub() {
        super(null);
    }

    @Override
    public final boolean dispatchTransaction(int n, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

}
