/*
 * Exposes the location Api, which is built by LocationClientBuilder.
 */
package app.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {

	public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API", new LocationClientBuilder(), new Api.ClientKey<>());
}
