package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import locationimpl.BaseStub;
import locationimpl.ListenerTransport;
import locationimpl.LocationNotifier;
import locationimpl.ParcelCodec;

/**
 * Receiving side of the location listener interface: transaction 1 carries a Location, which is
 * forwarded through the ListenerTransport this object must be.
 */
public abstract class LocationListenerStub extends BaseStub implements LocationListener {
    public static final int TRANSACTION_CODE = 0;

    protected LocationListenerStub() {
        super(null);
    }

    @Override
    public final boolean dispatchTransaction(int transactionCode, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Every other code returns false and is not handled.
        if(transactionCode != 1) {
            return false;
        }
        Location location = (Location) ParcelCodec.read(parcel, Location.CREATOR);
        // Locking the transport serializes this notification with other code that locks the same
        // transport.
        synchronized((ListenerTransport) this) {
            ((ListenerTransport) this).listenerWrapper.notifyListener(new LocationNotifier(location));
        }
        return true;
    }
}
