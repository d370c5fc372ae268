/*
 * Declares the Retrofit endpoints for the fuel API, which ApiClient.createApiService turns into a
 * live implementation. Relative paths resolve against the fuelcheckapp base URL set there, while
 * the two absolute URLs (the token and Google directions calls) replace that base entirely. Every
 * call returns an RxJava 1 Observable, so nothing is sent until it is subscribed. Most calls wrap
 * the body in retrofit2.Response so callers can read the HTTP status and error body; the token and
 * reference data calls emit only the parsed body, so HTTP errors reach them through onError.
 */
package app.pelralix;

import au.gov.pelvedex.onegov.fuelcheckapp.models.AuthModels.AuthResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelKeySettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelNearMeRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelPriceRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationPriceResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelTopPriceList;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelTrendList;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelGoogleResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelNearMeResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelTripRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelTripStationResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelReferenceData;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfileWrapper;
import au.gov.pelvedex.onegov.fuelcheckapp.models.chargefox.EvChargingStationDetailResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import retrofit2.Response;

import rx.Observable;

public interface ApiService {

    /**
     * The absolute URL makes Retrofit ignore the base URL, and grant_type is fixed in the URL; the
     * caller passes the whole Authorization header value, scheme included.
     */
    @GET("https://api.onegov.pelvedex.gov.au/oauth/client_credential/accesstoken?grant_type=client_credentials")
    Observable<AuthResponse> getAccessToken(@Header("Authorization") String encoded);

    @GET("v1/fuel/refdata")
    Observable<ModelReferenceData> getReferenceData();

    @GET("v1/fuel/refdataservicestations")
    Observable<ModelReferenceData> getReferenceDataFull();

    @GET("v1/fuel/messagekeysettings")
    Observable<Response<ModelKeySettings>> getMessageKeySettings();

    /**
     * The device id goes into the path, and Retrofit URL-encodes it there.
     */
    @GET("v1/fuel/notifications/settings/{id}")
    Observable<Response<ModelUserProfileWrapper>> getUserProfile(@Path("id") String deviceId);

    /**
     * Returns the same wrapper type as getUserProfile, but the id goes in the query string as
     * profileId instead of the path.
     */
    @GET("v1/fuel/notifications/getfavouritestationprice")
    Observable<Response<ModelUserProfileWrapper>> getFavouriteStationPrice(@Query("profileId") String deviceId);

    @POST("v1/fuel/notifications/settings")
    Observable<Response<ModelUserProfile>> updateNotificationSettings(@Body ModelUserProfile userProfile);

    @POST("v1/fuel/prices/topapprices")
    Observable<Response<ModelTopPriceList>> getTopPrices(@Body ModelPriceRequest priceRequest);

    @POST("v1/fuel/prices/apptrends")
    Observable<Response<ModelTrendList>> getAppTrends(@Body ModelPriceRequest priceRequest);

    @POST("v1/fuel/prices/appnearby")
    Observable<Response<ModelNearMeResponse>> getNearbyStations(@Body ModelNearMeRequest priceRequest);

    @GET("v1/fuel/prices/stationwithorder/{id}")
    Observable<Response<ModelStationPriceResponse>> getStationWithOrder(@Path("id") int id);

    @POST("v1/fuel/waypoints")
    Observable<Response<ModelTripStationResponse>> getWaypoints(@Body ModelTripRequest tripRequest);


    @GET("https://maps.googleapis.com/maps/api/directions/json?language=en&mode=driving&alternatives=true")
    Observable<Response<ModelGoogleResponse>> getDirections(@Query("origin") String origin,
                                                   @Query("destination") String destination,
                                                   @Query("avoid") String avoid,
                                                   @Query("key") String apiKey);

    @GET("v1/fuel/evchargingstations/{ServiceStationID}")
    Observable<Response<EvChargingStationDetailResponse>> getEvStationDetail(@Path("ServiceStationID") int ServiceStationID);
}
