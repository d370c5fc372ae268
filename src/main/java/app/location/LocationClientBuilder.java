/*
 * Client builder for LocationServices.API that always builds a LocationServiceClient on the given
 * looper with the settings and connection callbacks.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import apicall.ConnectionCallback;
import apicall.ConnectionFailedListener;

import com.google.android.gms.common.api.Api;

import common.ClientConfig;

import locationimpl.LocationServiceClient;

public final class LocationClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context,
                                        Looper looper,
                                        ClientConfig settings,
                                        Object options,
                                        ConnectionCallback connectionCallback,
                                        ConnectionFailedListener failedListener) {

        // The options are ignored, and the client is named "locationServices".
        return new LocationServiceClient(context, looper, settings, connectionCallback, failedListener, "locationServices");
    }
}
