/*
 * Builds MainActivity against the fuel API server and opens the My Trip tab. Before each test it
 * seeds Realm with reference data, a profile and two favourite addresses. Tests pick those
 * addresses through the address search. Once awaitStations sees a new station search finish, they
 * read the fragment's fields directly: routes, routePoints, stations and shownStations. Sliders
 * are moved with real touch events through slide. rules checks the polyline decoder, the price
 * filter and the detour label on their own. Route geometry is checked by each station's distance
 * to the nearest route point.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.pelralix.ApiClient;

import au.gov.pelvedex.onegov.fuelcheckapp.AppDriver;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.MainActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelFavouriteAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelDetourDistance;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelReferenceData;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteFuelTypeFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import app.pelralix.ui.PriceWithinRangeFilter;

import b9.ScreenCallback;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.maps.android.PolyUtil;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.Sort;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.UUID;

import rx.Subscription;
import standin.fuelapi.FuelApiServer;

/**
 * My Trip on MainActivity against the fuel API stand-in server: places picked on the
 * address search, routes from Directions, the stations along the chosen route from the waypoints
 * call, the price slider, and the trip filters.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentMyTripTest {

    /**
     * Latitude and longitude pairs used both to seed the favourite addresses and to check the ends
     * of the route, so the two stay in step.
     */
    private static final double[] PARRAMATTA = {-33.8081, 151.0006};
    private static final double[] SURRY_HILLS = {-33.8848, 151.2095};

    /**
     * Both fields are set by openMyTrip before every test.
     */
    private MainActivity activity;
    private FragmentMyTrip trip;

    @Before
    public void openMyTrip() {
        // Started first because fetching the reference data and uploading the profile below both
        // call the server.
        FuelApiServer.start();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Clearing the default Realm means each test starts with only what is seeded here.
        realm.deleteAll();
        realm.commitTransaction();
        // Reference data as the splash screen stores it, and a profile as onboarding makes it
        // (Unleaded 91, the shortest detour), known to the server.
        ModelReferenceData reference = ApiClient.createApiService().getReferenceData().toBlocking().first();
        realm.beginTransaction();
        // Only fuel types and detour distances are stored, and the profile below refers to them by
        // id.
        realm.insertOrUpdate(reference.getFueltypes().getItems());
        realm.insertOrUpdate(reference.getDetourDistances().getItems());
        ModelUserProfile userProfile = new ModelUserProfile();
        ModelProfile profile = new ModelProfile();
        profile.setId(UUID.randomUUID().toString());
        userProfile.setModelProfile(profile);
        ModelFavouriteFuelTypeFilter fuel = new ModelFavouriteFuelTypeFilter();
        fuel.setId(UUID.randomUUID().toString());
        // findFirst is null if the reference data has no U91 fuel type, which makes the setup fail
        // here.
        fuel.setFuelTypeId(realm.where(ModelFuelTypeItem.class).equalTo("code", "U91").findFirst().getId());
        userProfile.getFilterFuelTypes().add(fuel);
        // Sorting by value ascending and taking the first entry selects the smallest detour
        // distance.
        userProfile.setDetourdistanceid(realm.where(ModelDetourDistance.class).sort("value", Sort.ASCENDING).findFirst().getId());
        realm.copyToRealm(userProfile);
        // These are the addresses that pick finds by name in the address search.
        realm.insertOrUpdate(favourite("Parramatta", PARRAMATTA));
        realm.insertOrUpdate(favourite("Surry Hills", SURRY_HILLS));
        realm.commitTransaction();
        realm.close();
        // Uploaded after the commit, so the server holds the profile id that the app will read.
        AppDriver.uploadProfile();

        // The bottom navigation's My Trip tab.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_nav4);
        // top waits until the fragment's view exists, so its view fields can be used.
        trip = (FragmentMyTrip) top("FragmentMyTrip");
        // The map and the cluster manager arrive asynchronously, and the tests must not pick
        // places before both exist.
        AppDriver.idleUntil("map", () -> trip.googleMap != null && trip.clusterManager != null);
    }

    @Test
    public void planTripListsStationsAlongTheChosenRoute() {
        pick(trip.etxtStart, "Parramatta");
        assertEquals("Parramatta", trip.etxtStart.getText().toString());
        // Captured before the destination pick, because that pick starts a new station search, and
        // awaitStations waits for one other than this.
        Subscription before = trip.stationsSubscription;
        pick(trip.etxtDestination, "Surry Hills");
        awaitStations(before);

        assertEquals(3, trip.routes.size());
        for (int id : new int[] {R.id.txtRoute1, R.id.txtRoute2, R.id.txtRoute3}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertTrue("the first route is chosen", activity.findViewById(R.id.txtRoute1).isActivated());
        // The route's encoded polyline runs from the start to the destination.
        assertNear(PARRAMATTA, trip.routePoints.get(0), 1e-4);
        assertNear(SURRY_HILLS, trip.routePoints.get(trip.routePoints.size() - 1), 1e-4);
        assertFalse(trip.stations.isEmpty());
        for (ModelStationDetailItem station : trip.stations) {
            // 1.5 km from the nearest decoded route point is the test's tolerance for a station
            // lying along the route.
            assertTrue(station.getName() + " lies along the route", kmToRoute(station, trip.routePoints) < 1.5);
        }
        // With no price limit applied, every station is shown.
        assertEquals("all stations are shown", trip.stations.size(), trip.shownStations.size());
        assertEquals(View.VISIBLE, trip.layoutFilterPrice.getVisibility());

        // Another route: its own line and stations.
        List<LatLng> firstLine = trip.routePoints;
        // Captured again so awaitStations waits for the search for route 2, not the finished
        // search for route 1.
        before = trip.stationsSubscription;
        activity.findViewById(R.id.txtRoute2).performClick();
        awaitStations(before);
        assertTrue(activity.findViewById(R.id.txtRoute2).isActivated());
        assertFalse(activity.findViewById(R.id.txtRoute1).isActivated());
        // Comparing the lists proves the route points were replaced.
        assertFalse(firstLine.equals(trip.routePoints));
        for (ModelStationDetailItem station : trip.stations) {
            assertTrue(station.getName() + " lies along route 2", kmToRoute(station, trip.routePoints) < 1.5);
        }
    }

    @Test
    public void priceRangeNarrowsTheStations() {
        pick(trip.etxtStart, "Parramatta");
        Subscription before = trip.stationsSubscription;
        pick(trip.etxtDestination, "Surry Hills");
        awaitStations(before);
        int all = trip.stations.size();
        // A maximum of at least 1 keeps the two ends of the slider apart.
        assertTrue(trip.priceRangeSeekbar.getValueTo() >= 1);

        // At 0, only stations priced close to the cheapest remain.
        slide(trip.priceRangeSeekbar, 0);
        assertEquals(0f, trip.priceRange, 0f);
        assertTrue(trip.shownStations.size() < all);
        for (ModelStationDetailItem station : trip.shownStations) {
            // The 0.1 tolerance matches the filter, which keeps prices up to the next tenth above
            // the cheapest. For example, a cheapest price of 180.0 keeps 180.1.
            assertEquals(trip.cheapestPrice, station.getPrice(), 0.1);
        }
        // Uses the default locale. The label reads, for example, "Price: up to 180.0 (3 of 12
        // stations)".
        assertEquals(String.format("Price: up to %.1f (%d of %d stations)", trip.cheapestPrice, trip.shownStations.size(), all),
                trip.txtFilterPrice.getText().toString());

        // At the slider's maximum, no station is filtered out.
        slide(trip.priceRangeSeekbar, trip.priceRangeSeekbar.getValueTo());
        assertEquals(all, trip.shownStations.size());
    }

    @Test
    public void savedTripFiltersChangeTheRoutesAndStations() {
        // The device's location is the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission is granted and the GPS provider enabled before the current-location tap, so
        // the fragment can receive the simulated fix.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.findViewById(R.id.imgCurrentLocation).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(PARRAMATTA[0]);
        here.setLongitude(PARRAMATTA[1]);
        // The wall time and elapsed time are both set, because the platform treats a Location
        // without them as incomplete.
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(here);
        // locationAvailable becomes true once the fragment has received the simulated fix.
        AppDriver.idleUntil("current location", () -> trip.locationAvailable);
        assertEquals("My location", trip.etxtStart.getText().toString());
        Subscription before = trip.stationsSubscription;
        pick(trip.etxtDestination, "Surry Hills");
        awaitStations(before);
        // Counted with the smallest seeded detour, for comparison after the filters widen it.
        int stationsWithin1Km = trip.stations.size();
        // Duration in seconds of the first leg of the first route, taken before tolls are avoided.
        long seconds = trip.routes.get(0).getLegs().get(0).duration.value;

        trip.txtFilter.performClick();
        // The filters screen opens as its own fragment, found by its tag.
        FragmentMyTripFilters filters = (FragmentMyTripFilters) top("FragmentMyTripFilters");
        assertTrue(filters.priceRangeSeekbar.hasLabelFormatter());
        // Moves the detour slider to position 3; the saved description below expects this to be 10
        // km.
        slide(filters.priceRangeSeekbar, 3);
        filters.chkTolls.setChecked(true);
        before = trip.stationsSubscription;
        // Saving starts a new route and station search. before was captured just before this, so
        // awaitStations waits for that new search.
        filters.btnSave.performClick();
        awaitStations(before);

        // AppSettings holds the saved detour and a summary string of all the active filters.
        assertEquals("10 km", AppSettings.getDetourDistance().getDescription());
        assertEquals("Filter: 10 km Detour | Avoid: Tolls", AppSettings.getTripFilters());
        assertTrue("a wider detour finds more stations", trip.stations.size() > stationsWithin1Km);
        assertTrue("avoiding tolls takes longer", trip.routes.get(0).getLegs().get(0).duration.value > seconds);
    }

    @Test
    public void rules() {
        // Google's encoded polyline format (the example of its documentation).
        List<LatLng> path = PolyUtil.decode("_p~iF~ps|U_ulLnnqC_mqNvxq`@");
        assertEquals(3, path.size());
        assertNear(new double[] {38.5, -120.2}, path.get(0), 1e-9);
        assertNear(new double[] {40.7, -120.95}, path.get(1), 1e-9);
        assertNear(new double[] {43.252, -126.453}, path.get(2), 1e-9);

        // The price filter keeps stations priced up to lowestPrice and the next tenth of a cent.
        trip.lowestPrice = 180.0;
        // The filter reads lowestPrice from the fragment it is given, so with 180.0 the limit is
        // 180.1, and 180.3 is rejected.
        PriceWithinRangeFilter filter = new PriceWithinRangeFilter(trip);
        assertTrue(filter.apply(station(179.5)));
        assertTrue(filter.apply(station(180.1)));
        assertFalse(filter.apply(station(180.3)));
        // A null station is rejected rather than throwing.
        assertFalse(filter.apply(null));

        // The detour slider's label is the description of the distance at the slider position.
        Realm realm = Realm.getDefaultInstance();
        RealmList<ModelDetourDistance> distances = new RealmList<>();
        distances.addAll(realm.where(ModelDetourDistance.class).sort("value", Sort.ASCENDING).findAll());
        // The distances are passed sorted ascending, so position 2 is the third smallest distance.
        assertEquals("5 km", new ScreenCallback(distances, 4).getFormattedValue(2f));
        realm.close();
    }

    // ---- helpers ----

    /** Opens the address search from the field and taps the favourite address of that name. */
    private void pick(View field, String name) {
        // Clicking the field opens the address search fragment.
        field.performClick();
        FragmentSearchAddress search = (FragmentSearchAddress) top("FragmentSearchAddress");
        RecyclerView recycler = search.recycler;
        int position = -1;
        // Scans every adapter item and keeps the last favourite address with exactly that name;
        // items of other types are skipped.
        for (int i = 0; i < search.recycler.getAdapter().getItemCount(); i++) {
            Object item = ((app.adapter.SearchResultsAdapter) recycler.getAdapter()).items.get(i);
            if (item instanceof ModelFavouriteAddress && name.equals(((ModelFavouriteAddress) item).getName())) {
                position = i;
            }
        }
        assertTrue(name + " is a favourite address", position >= 0);
        final int row = position;
        // The row may not be bound yet, so the test waits for its view holder before clicking.
        AppDriver.idleUntil("search rows", () -> recycler.findViewHolderForAdapterPosition(row) != null);
        recycler.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Returns only after the search fragment has been removed, so the field then holds the
        // choice.
        AppDriver.idleUntil("search closed", () -> activity.getSupportFragmentManager().findFragmentByTag("FragmentSearchAddress") == null);
    }

    private androidx.fragment.app.Fragment top(String tag) {
        // A fragment counts as ready only when it is found by tag and its view has been created.
        AppDriver.idleUntil(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Waits for a station search other than the given one to finish. */
    private void awaitStations(Subscription before) {
        // All three conditions must hold: a search exists, it differs from the captured one, and
        // it has been unsubscribed.
        AppDriver.idleUntil("stations", () -> trip.stationsSubscription != null && trip.stationsSubscription != before
                && trip.stationsSubscription.isUnsubscribed());
    }

    /** Drags the slider's thumb to the value and lets go, as a finger would. */
    private void slide(Slider slider, float value) {
        AppDriver.idleUntil("slider laid out", () -> slider.getTrackWidth() > 0);
        // Maps the value linearly onto the track after its side padding. For example, a range of 0
        // to 10 on a 200-pixel track puts value 3 at the padding plus 60.
        float x = slider.getTrackSidePadding()
                + (value - slider.getValueFrom()) / (slider.getValueTo() - slider.getValueFrom()) * slider.getTrackWidth();
        float y = slider.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point, 50 ms apart, act as a tap that sets the value at
        // that point.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the slider's pending work before the value is checked.
        ShadowLooper.idleMainLooper();
        // Requires the exact value, so the computed x must land on it.
        assertEquals(value, slider.getValue(), 0f);
    }

    private static ModelFavouriteAddress favourite(String name, double[] at) {
        ModelFavouriteAddress address = new ModelFavouriteAddress();
        address.id = UUID.randomUUID().toString();
        // The place id is derived from the name; for example, "Surry Hills" gives
        // "place-surry-hills".
        address.googleplaceid = "place-" + name.toLowerCase().replace(' ', '-');
        address.name = name;
        address.address = name + " NSW";
        // Coordinates are stored as strings.
        address.latitude = String.valueOf(at[0]);
        address.longitude = String.valueOf(at[1]);
        return address;
    }

    private static ModelStationDetailItem station(double price) {
        // Builds a station through Gson from JSON with only a Price field, for example
        // {"Price":180.1}, so every other field keeps its default.
        return new Gson().fromJson("{\"Price\":" + price + "}", ModelStationDetailItem.class);
    }

    private static void assertNear(double[] expected, LatLng actual, double delta) {
        // A null point fails here with an assertion rather than a NullPointerException on the next
        // line.
        assertNotNull(actual);
        assertEquals(expected[0], actual.latitude, delta);
        assertEquals(expected[1], actual.longitude, delta);
    }

    /** Kilometres from the station to the nearest point of the route. */
    private static double kmToRoute(ModelStationDetailItem station, List<LatLng> route) {
        float[] result = new float[1];
        double best = Double.MAX_VALUE;
        for (LatLng point : route) {
            // distanceBetween writes metres into result[0]. Only the route's vertices are
            // measured, not the segments between them.
            Location.distanceBetween(station.getLatitude(), station.getLongitude(), point.latitude, point.longitude, result);
            // Dividing by 1000 gives kilometres; the smallest distance over all points is kept.
            best = Math.min(best, result[0] / 1000.0);
        }
        return best;
    }
}
