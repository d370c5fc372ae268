package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import locationimpl.AvailabilityNotifier;
import locationimpl.BaseStub;
import locationimpl.CallbackTransport;
import locationimpl.ParcelCodec;
import locationimpl.ResultNotifier;

/**
 * Receiving side of the location callback interface. Incoming transactions are decoded and
 * forwarded through the listener wrapper of the CallbackTransport this object must be.
 */
public abstract class LocationCallbackStub extends BaseStub implements LocationCallback {
    public static final int TRANSACTION_CODE = 0;

    public LocationCallbackStub() {
        super("com.google.android.gms.location.ILocationCallback");
    }

    @Override
    public final boolean dispatchTransaction(int n, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 1: location result, 2: location availability
        if(n != 1) {
            // Any other code returns false and is left unhandled.
            if(n != 2) {
                return false;
            }
            // The parcel is decoded with LocationAvailability.CREATOR, and the listener is
            // notified through an AvailabilityNotifier; this only works when the instance is a
            // CallbackTransport.
            LocationAvailability availability = (LocationAvailability) ParcelCodec.read(data, LocationAvailability.CREATOR);
            ((CallbackTransport) this).listenerWrapper.notifyListener(new AvailabilityNotifier(availability));
        }
        else {
            // Decoded with LocationResult.CREATOR and passed on through a ResultNotifier.
            LocationResult result = (LocationResult) ParcelCodec.read(data, LocationResult.CREATOR);
            ((CallbackTransport) this).listenerWrapper.notifyListener(new ResultNotifier(result));
        }

        return true;
    }
}
