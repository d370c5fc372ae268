/*
 * Calls ApiService endpoints, built by ApiClient.createApiService, against the fuel API server
 * that FuelApiServer runs for the whole class at the URL its start returns. Before each test,
 * Realm is set up and the full reference data is fetched into a map from station code to station.
 * Later tests use that map to look up station ids, brands and positions. The body helper blocks on
 * each call and fails unless the response is a 2xx with a body. Tests cover the token fetch after
 * a 401, the station, profile, price, nearby and trip endpoints, the logo download worker, and
 * parsing of the bundled reference data assets.
 */
package app.pelralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import au.gov.pelvedex.onegov.fuelcheckapp.models.AuthModels.AuthResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelAveragePriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelNearMeRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelPriceRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationPriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationPriceResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelTopPriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelTopPriceList;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelTrendList;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelGoogleResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelNearMeResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelTripRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelTripStationResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelReferenceData;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteFuelTypeFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteStation;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfileWrapper;
import au.gov.pelvedex.onegov.fuelcheckapp.utils.FileDownloadWorkManager;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import io.realm.Realm;

import java.io.File;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;

import rx.Observable;

import standin.fuelapi.FuelApiServer;

/**
 * Every ApiService endpoint called through ApiClient against the fuel API stand-in, the 401 ->
 * token -> retry path, the logo download, and the bundled reference data the splash screen falls
 * back to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ApiClientTest {

    /**
     * Set once by startStandIn and used for the raw HTTP call and for checking the URL that
     * ApiClient.hostUrl builds.
     */
    private static String baseUrl;
    private ApiService api;
    /**
     * Maps station code to station, e.g. 1001 to its station, so tests can turn a code into an id,
     * brand or latitude.
     */
    private Map<Integer, ModelStationItem> stations;

    @BeforeClass
    public static void startStandIn() {
        baseUrl = FuelApiServer.start();
    }

    @AfterClass
    public static void stopStandIn() {
        FuelApiServer.stop();
    }

    @Before
    public void setUp() {
        // Realm is set up before any call, since the authenticator's stored tokens are read back
        // from Realm in the 401 test.
        Realm.init(RuntimeEnvironment.getApplication());
        api = ApiClient.createApiService();
        stations = new HashMap<>();
        // Only the full reference data carries stations; the plain getReferenceData call returns
        // none, as the 401 test asserts.
        for (ModelStationItem s : api.getReferenceDataFull().toBlocking().first().getStations().getItems()) {
            stations.put(s.getCode(), s);
        }
    }

    /**
     * Blocks for the first response. The message shows the HTTP code, e.g. "HTTP 404", when the
     * response is not successful.
     */
    private static <T> T body(Observable<Response<T>> call) {
        Response<T> response = call.toBlocking().first();
        assertTrue("HTTP " + response.code(), response.isSuccessful());
        assertNotNull(response.body());
        return response.body();
    }

    @Test
    public void unauthorisedCallGetsTokenStoresItAndRetries() throws Exception {
        // the stand-in refuses the fuel API without a token ...
        okhttp3.Response plain = new OkHttpClient().newCall(new Request.Builder().url(baseUrl + "fuelcheckapp/v1/fuel/refdata").build()).execute();
        // A bare OkHttpClient has no ApiClient authenticator, so the refusal shows as a 401
        // instead of being retried.
        assertEquals(401, plain.code());
        plain.close();
        // ... ApiClient's authenticator fetches one, the token handler stores it, the retry succeeds
        Realm realm = Realm.getDefaultInstance();
        // Counts the tokens already stored, so the check below holds whatever earlier tests
        // stored: exactly one more row after the call.
        int before = realm.where(AuthResponse.class).findAll().size();
        ModelReferenceData data = api.getReferenceData().toBlocking().first();
        assertFalse(data.getFueltypes().getItems().isEmpty());
        assertNull(data.getStations());
        List<AuthResponse> tokens = realm.where(AuthResponse.class).findAll();
        assertEquals(before + 1, tokens.size());
        assertNotNull(tokens.get(tokens.size() - 1).getAccess_token());
        realm.close();
    }

    @Test
    public void referenceAndSettingsEndpoints() {
        assertTrue(stations.size() > 40);
        assertNotNull(body(api.getMessageKeySettings()).getAndroidAppId());
        ModelStationPriceResponse prices = body(api.getStationWithOrder(1003));
        // Starting at 0 requires each displayorder to be positive and strictly rising: 1, 2, 3
        // passes, while 1, 1 fails at the second item.
        int lastOrder = 0;
        for (ModelStationPriceItem p : prices.getPrices()) {
            assertTrue(Integer.parseInt(p.getDisplayorder()) > lastOrder);
            lastOrder = Integer.parseInt(p.getDisplayorder());
            assertNotNull(p.getLastupdated());
        }
        assertEquals(7, prices.getTradingHours().size());
        // Checked on the raw response, not through body, because body would fail on any
        // unsuccessful code.
        assertEquals(404, api.getStationWithOrder(99).toBlocking().first().code());
        assertEquals("IEC_62196_T2", body(api.getEvStationDetail(3001)).getConnectors().get(0).getStandard());
        // Code 1001, a station in the reference data, is not served by the EV detail endpoint and
        // gets a 404.
        assertEquals(404, api.getEvStationDetail(1001).toBlocking().first().code());
    }

    @Test
    public void profileIsStoredReturnedAndPriced() {
        ModelUserProfile profile = new ModelUserProfile();
        profile.setModelProfile(new ModelProfile());
        ModelFavouriteFuelTypeFilter fuel = new ModelFavouriteFuelTypeFilter();
        fuel.id = UUID.randomUUID().toString();
        fuel.fuelTypeId = "2"; // U91
        profile.getFilterFuelTypes().add(fuel);
        ModelFavouriteStation favourite = new ModelFavouriteStation();
        favourite.id = UUID.randomUUID().toString();
        // A favourite names its station by id, not code, so the code is turned into an id through
        // the map.
        favourite.stationid = stations.get(1001).getId();
        profile.getFavouriteStations().add(favourite);
        // The stored profile comes back with its id, which the two reads below use.
        String id = body(api.updateNotificationSettings(profile)).getModelProfile().getId();
        assertFalse(id.isEmpty());
        assertEquals(id, body(api.getUserProfile(id)).getProfile().getModelProfile().getId());
        ModelUserProfileWrapper priced = body(api.getFavouriteStationPrice(id));
        ModelFavouriteStation station = priced.getProfile().getFavouriteStations().get(0);
        // The filter stored fuelTypeId "2", and the priced profile shows it as the display code
        // "U91".
        assertEquals("U91", station.getDisplayFuelType());
        assertTrue(station.getPrice() > 100);
        assertEquals(404, api.getUserProfile("no-such-profile").toBlocking().first().code());
    }

    @Test
    public void pricesNearMeAndStatewide() {
        ModelPriceRequest near = new ModelPriceRequest();
        near.setFueltype("U91");
        near.latitude = "-33.815";
        near.longitude = "151.001";
        near.sortby = "price";
        near.sortascending = true;
        // With a latitude and longitude, the results are limited to stations near that point.
        ModelTopPriceList top = body(api.getTopPrices(near));
        List<ModelTopPriceItem> cheapest = top.getLeastExpensiveItems();
        // Exactly three cheapest items, checked below to be in non-decreasing price order.
        assertEquals(3, cheapest.size());
        for (int i = 1; i < cheapest.size(); i++) {
            assertTrue(cheapest.get(i - 1).getPrice() <= cheapest.get(i).getPrice());
        }
        assertTrue(cheapest.get(0).getDistance() <= 15);
        // The dearest item must cost at least as much as the third cheapest.
        assertTrue(top.getMostExpensiveItems().get(0).getPrice() >= cheapest.get(2).getPrice());

        // No coordinates are set here, so the request covers the whole state and only the brand
        // filter narrows it.
        ModelPriceRequest statewide = new ModelPriceRequest();
        statewide.setFueltype("DL");
        statewide.brand.add("BP");
        statewide.sortby = "price";
        statewide.sortascending = true;
        for (ModelTopPriceItem item : body(api.getTopPrices(statewide)).getLeastExpensiveItems()) {
            assertEquals("BP", stations.get(item.getStationCode()).getBrand());
            // A delta of 0.0 demands exactly zero distance for every result, since no point was
            // given.
            assertEquals(0.0, item.getDistance(), 0.0);
        }

        ModelTrendList trends = body(api.getAppTrends(near));
        assertEquals("U91", trends.getFuelTypeCode());
        Map<String, Integer> points = new HashMap<>();
        for (ModelAveragePriceItem p : trends.getAveragePriceItems()) {
            // Counts points per period name, so the asserts below expect 7 Week, 28 Month and 12
            // Year points.
            points.merge(p.getPeriod(), 1, Integer::sum);
        }
        assertEquals(Integer.valueOf(7), points.get("Week"));
        assertEquals(Integer.valueOf(28), points.get("Month"));
        assertEquals(Integer.valueOf(12), points.get("Year"));
        assertEquals(4, trends.getVarianceItems().size());
    }

    @Test
    public void nearbyStationsAreSortedByDistance() {
        ModelNearMeRequest request = new ModelNearMeRequest();
        request.latitude = -33.87;
        request.longitude = 151.21;
        // The fuel filter is carried in a RealmList, as the request model declares.
        request.filterfueltypes = new io.realm.RealmList<>();
        ModelFavouriteFuelTypeFilter fuel = new ModelFavouriteFuelTypeFilter();
        fuel.fuelTypeId = "5"; // DL
        request.filterfueltypes.add(fuel);
        request.includepricing = true;
        ModelNearMeResponse answer = body(api.getNearbyStations(request));
        List<ModelStationDetailItem> found = answer.getServicestations();
        assertTrue(found.size() > 5);
        for (int i = 0; i < found.size(); i++) {
            assertTrue(found.get(i).getDistance() <= 15);
            assertEquals("DL", found.get(i).getDisplayFuelType());
            // Index 0 has nothing before it; every later station must be at least as far as the
            // one before.
            assertTrue(i == 0 || found.get(i - 1).getDistance() <= found.get(i).getDistance());
        }
        // The response also carries a map window; its bottom-left corner must have a latitude.
        assertNotNull(answer.getWindow().getBottomleft().getLatitude());
    }

    @Test
    public void tripRouteAndStationsAlongIt() {
        // The origin is given as "lat,lng" text and the destination as a place name.
        ModelGoogleResponse directions = body(api.getDirections("-33.8688,151.2093", "Newcastle", null, "key"));
        assertEquals("OK", directions.getStatus());
        assertEquals(3, directions.getRoutes().size());
        // The first leg's distance value must be above 100000.
        assertTrue(directions.getRoutes().get(0).getLegs().get(0).distance.value > 100000);

        ModelTripRequest trip = new ModelTripRequest();
        // The first route's polyline is sent to the waypoint search, filtered to fuel type "2".
        trip.polyline = directions.getRoutes().get(0).getPolyline();
        trip.filterfueltypes = new io.realm.RealmList<>();
        ModelFavouriteFuelTypeFilter fuel = new ModelFavouriteFuelTypeFilter();
        fuel.fuelTypeId = "2";
        trip.filterfueltypes.add(fuel);
        ModelTripStationResponse along = body(api.getWaypoints(trip));
        assertFalse(along.getServicestations().isEmpty());
        // Starting at -1 lets a first station at distance 0 pass.
        double last = -1;
        for (ModelStationDetailItem s : along.getServicestations()) {
            assertTrue(s.isAlongRoute());
            assertTrue(s.getDistance() >= last); // in route order
            last = s.getDistance();
        }
    }

    @Test
    public void brandLogosDownloadFromTheStandInHost() throws Exception {
        // hostUrl keeps the path of the CDN URL and puts it under baseUrl.
        assertEquals(baseUrl + "CDN/img/fuel/android/BP_logo.png", ApiClient.hostUrl("https://cdn.fuelapp.example/CDN/img/fuel/android/BP_logo.png"));
        Context context = RuntimeEnvironment.getApplication();
        // The worker reads a JSON array of brand names from the "images" input key; the third
        // brand is not one the server has a logo for.
        Data input = new Data.Builder().putString("images", "[{\"brandName\":\"BP\"},{\"brandName\":\"7-Eleven\"},{\"brandName\":\"No Such Brand\"}]").build();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(), null, 0, 0, null, null, null, null, null);
        // doWork runs the worker on this thread, so its files exist as soon as it returns.
        ListenableWorker.Result result = new FileDownloadWorkManager(context, params).doWork();
        assertTrue(result instanceof ListenableWorker.Result.Success);
        File icons = new File(context.getFilesDir(), "icons");
        // Each logo is saved in files/icons as the brand name plus "_logo.png", and must hold more
        // than 100 bytes.
        assertTrue(new File(icons, "BP_logo.png").length() > 100);
        assertTrue(new File(icons, "7-Eleven_logo.png").length() > 100);
        // The unknown brand leaves no file, yet the assert above still expects Success for the
        // whole run.
        assertFalse(new File(icons, "No Such Brand_logo.png").exists());
    }

    @Test
    public void bundledReferenceDataParsesAsTheSplashScreenReadsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        // Reads the asset with a plain Gson through a JsonReader, not the ApiClient Gson.
        ModelReferenceData refdata = gson.fromJson(new JsonReader(new InputStreamReader(context.getAssets().open("refdata_nsw.json"))), ModelReferenceData.class);
        assertFalse(refdata.getFueltypes().getItems().isEmpty());
        assertFalse(refdata.getBrands().getItems().isEmpty());
        assertFalse(refdata.getDetourDistances().getItems().isEmpty());
        assertFalse(refdata.getSortfields().getItems().isEmpty());
        assertFalse(refdata.getTrendperiods().getItems().isEmpty());
        assertFalse(refdata.getEvChargingConnectorTypesList().getItems().isEmpty());
        ModelReferenceData withStations = gson.fromJson(new JsonReader(new InputStreamReader(context.getAssets().open("refdataservicestations_nsw.json"))), ModelReferenceData.class);
        // Each bundled station code must be in the server's map; a missing code fails here,
        // because stations.get returns null.
        for (ModelStationItem s : withStations.getStations().getItems()) {
            // the same stations the server knows
            assertEquals(stations.get(s.getCode()).getId(), s.getId());
            // Latitudes are stored as text, so they are parsed before the range check, which
            // requires a value between -38 and -28.
            assertTrue(Double.parseDouble(s.getLatitude()) < -28 && Double.parseDouble(s.getLatitude()) > -38);
        }
    }
}
