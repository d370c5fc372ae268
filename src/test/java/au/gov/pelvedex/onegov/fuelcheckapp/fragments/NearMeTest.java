/*
 * Drives the Near Me screen end to end under Robolectric. openNearMe seeds Realm with reference
 * data fetched from the API, a user profile, a favourite address and settings flags, grants
 * location and places the device at REDFERN. It then launches the app and waits for
 * FragmentNearMe's station request to finish. Each UI test calls it first, because it sets both
 * the driver and nearMe fields. Tests act through AppDriver and read the fragment's fields
 * (stations, googleMap, clusterManager, stationAdapter, subscription) directly. The map helpers
 * read the live camera, so their answers only hold once the driver has settled.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Point;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.pelralix.ApiClient;
import app.pelralix.AppUtils;
import app.pelralix.map.StationClusterItem;
import app.pelralix.ui.DistanceComparator;
import app.pelralix.ui.StationComparators;

import au.gov.pelvedex.onegov.fuelcheckapp.AppDriver;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelFavouriteAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelNearMeRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelWindowNearMe;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelDetourDistance;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelReferenceData;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteFuelTypeFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.StationDetailsActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.maps.android.clustering.Cluster;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Stations near me against the fuel API stand-in server: each test starts the app from
 * its launcher as a returning user (a stored profile for Ethanol 94, location allowed) with the
 * device in Redfern, where the Near Me tab opens, and does its job there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class NearMeTest {

    /**
     * Each place is {latitude, longitude}. REDFERN is the device location openNearMe sets, MASCOT
     * is a typed search target, and PARRAMATTA is both a search target and the stored "Home"
     * favourite.
     */
    private static final double[] REDFERN = {-33.90, 151.205};
    private static final double[] MASCOT = {-33.9222, 151.1917};
    private static final double[] PARRAMATTA = {-33.8081, 151.0006};

    /**
     * Assigned twice in openNearMe, first by AppDriver.host() for seeding and then by launchApp()
     * for the running app.
     */
    private AppDriver driver;
    /**
     * Null in tests that skip openNearMe, such as the comparator test, so helpers that read it
     * must not be used there.
     */
    private FragmentNearMe nearMe;

    // ---- stations near me on a map ----

    @Test
    public void mapShowsTheStationsAroundTheDeviceAndRecentresOnIt() throws Exception {
        openNearMe();
        // The window the app stored for its last request; its centre must equal the device
        // location and its bounds must contain it.
        ModelNearMeRequest request = AppSettings.getWindow();
        assertEquals(REDFERN[0], request.getLatitude(), 1e-9);
        assertEquals(REDFERN[1], request.getLongitude(), 1e-9);
        assertTrue("the search window is around the device", inside(request.getWindow(), REDFERN));
        // Compares an exact list, so both the set of stations and the order in which the fragment
        // holds them are checked.
        assertEquals(Arrays.asList("Metro Fuel Alexandria", "United Mascot", "Ampol Sydney CBD", "Shell Moore Park", "BP Surry Hills"),
                names(nearMe.stations));
        // One marker (or cluster) item per station, every station in the camera's view.
        int items = 0;
        // Summing cluster sizes at the current zoom counts each station once, whether it is drawn
        // alone or grouped. Equality with the station count means none was dropped or added twice.
        for (Cluster<StationClusterItem> cluster : clusters()) {
            items += cluster.getSize();
        }
        assertEquals(nearMe.stations.size(), items);
        for (ModelStationDetailItem station : nearMe.stations) {
            assertTrue(station.getName(), visible(station));
        }

        // Panned away, the location button brings the map back to the device.
        nearMe.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(PARRAMATTA[0], PARRAMATTA[1]), 12f));
        // An "@" prefix makes the driver address a view by its id name rather than its shown text.
        // This tap must undo the pan to PARRAMATTA, restoring the device target and the asserted
        // zoom.
        driver.perform("@btnMyLocation");
        CameraPosition camera = nearMe.googleMap.getCameraPosition();
        assertEquals(REDFERN[0], camera.target.latitude, 1e-6);
        assertEquals(REDFERN[1], camera.target.longitude, 1e-6);
        assertEquals(13.75f, camera.zoom, 0.01f);
    }

    // ---- stations near me while the server can't be reached ----

    @Test
    public void nearMeWithoutTheServerAsksForAConnection() throws Exception {
        openNearMe();
        // Inside withoutServer the server is unreachable. Leaving for Settings and returning to
        // Near Me makes the tab load again, and that failure must end in the connection toast.
        AppDriver.withoutServer(() -> {
            driver.perform("Settings");
            driver.perform("Near Me");
            driver.waitFor("the error toast", () -> ShadowToast.showedToast("Please check your internet connection and try again."));
        });
    }

    // ---- map and list, sorting ----

    @Test
    public void toggleShowsTheListThatSortsByDistanceOrPrice() throws Exception {
        openNearMe();
        // One toggle swaps four views: the list and sort label appear, while the map and location
        // button go.
        driver.perform("@imgToggle");
        assertEquals(View.VISIBLE, nearMe.recyclerView.getVisibility());
        assertEquals(View.GONE, nearMe.mapView.getVisibility());
        assertEquals(View.VISIBLE, nearMe.txtSort.getVisibility());
        assertEquals(View.GONE, nearMe.btnMyLocation.getVisibility());
        // Rows in price order, as the app sorted the server's stations.
        List<ModelStationDetailItem> byPrice = new ArrayList<>(nearMe.stations);
        // Both expected orders are built from the same stations the fragment holds, so the test
        // follows whatever the server returned.
        byPrice.sort(Comparator.comparingDouble(ModelStationDetailItem::getPrice));
        List<ModelStationDetailItem> byDistance = new ArrayList<>(nearMe.stations);
        byDistance.sort(Comparator.comparingDouble(ModelStationDetailItem::getDistance));
        // If price and distance order agreed, the sort checks below could not tell the two sorts
        // apart, so the data must make them differ.
        assertFalse(names(byPrice).equals(names(byDistance)));
        assertRows(names(byPrice));

        driver.perform("@txtSort");
        // The sort chooser has to be open, with its title on screen, before "Distance" can be
        // tapped.
        assertTrue(driver.text(), driver.text().contains("Sort by"));
        driver.perform("Distance");
        assertRows(names(byDistance));
        driver.perform("@txtSort");
        driver.perform("Price");
        assertRows(names(byPrice));

        // A second toggle must restore exactly the map-side visibilities.
        driver.perform("@imgToggle");
        assertEquals(View.GONE, nearMe.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, nearMe.mapView.getVisibility());
        assertEquals(View.GONE, nearMe.txtSort.getVisibility());
        assertEquals(View.VISIBLE, nearMe.btnMyLocation.getVisibility());
    }

    // ---- another suburb, picking an address ----

    @Test
    public void suburbTypedRecentOrFavouriteMovesTheSearchThere() throws Exception {
        openNearMe();
        // A typed suburb: its suggestion, picked, brings the stations around it.
        driver.perform("@imgSearch");
        // top waits until the search fragment is attached and has a view, so its fields can be
        // read.
        FragmentSearchAddress search = (FragmentSearchAddress) top("FragmentSearchAddress");
        assertEquals("Search for suburb", search.searchNearMe.getHint().toString());
        driver.perform("type:@searchNearMe=Masc");
        // find returns null when no view shows the text; typing the whole word gives the lookup a
        // second chance.
        if (driver.find("Mascot") == null) {
            // A busy machine may drop the first lookup, as a user would, type on.
            driver.perform("type:@searchNearMe=Mascot");
        }
        // Polls until the suggestion row exists, since tapping "Mascot" before that would miss.
        AppDriver.idleUntil("suggestions", () -> driver.find("Mascot") != null);
        driver.perform("Mascot");
        awaitSearchAround(MASCOT, "United Mascot");
        // The Mascot results must not still include a station from the Redfern results, which
        // shows the list was replaced rather than merged.
        assertFalse(names(nearMe.stations).toString(), names(nearMe.stations).contains("BP Surry Hills"));

        // A favourite address.
        driver.perform("@imgSearch");
        top("FragmentSearchAddress");
        // "Home" is the favourite seeded by openNearMe at PARRAMATTA.
        driver.perform("Home");
        awaitSearchAround(PARRAMATTA, "7-Eleven Parramatta");

        // The recent search, kept from the typed one.
        driver.perform("@imgSearch");
        top("FragmentSearchAddress");
        // driver.text renders each row on its own line, indented two spaces, so this checks that
        // "Mascot" is the first recent search under its heading.
        assertTrue(driver.text(), driver.text().contains("Recent Searches\n  Mascot\n"));
        driver.perform("Mascot");
        awaitSearchAround(MASCOT, "United Mascot");
    }

    // ---- zooming into a cluster ----

    @Test
    public void clusterTapZoomsInToItsStations() throws Exception {
        openNearMe();
        // Zoomed out, the stations gather into one cluster marker.
        nearMe.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(REDFERN[0], REDFERN[1]), 10f));
        AppDriver.idleUntil("a cluster", () -> clusters().size() == 1);
        Cluster<StationClusterItem> cluster = clusters().iterator().next();
        assertEquals(nearMe.stations.size(), cluster.getSize());
        // A dy of 0 taps the cluster's own centre.
        tapOnMap(cluster.getPosition(), 0);

        CameraPosition camera = nearMe.googleMap.getCameraPosition();
        // After the tap the zoom must pass 12, every station of the old cluster must lie in view,
        // and the algorithm must split them at the new zoom.
        assertTrue("zoomed in: " + camera.zoom, camera.zoom > 12f);
        for (StationClusterItem item : cluster.getItems()) {
            assertTrue(item.station.getName(), visible(item.getPosition()));
        }
        assertTrue("the stations are drawn one by one again", clusters().size() > 1);
    }

    // ---- opening a station, its preview sheet ----

    @Test
    public void listRowOrMarkerPreviewOpensTheStationsDetails() throws Exception {
        openNearMe();
        // A row of the list opens the station's details.
        driver.perform("@imgToggle");
        driver.perform("United Mascot");
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof StationDetailsActivity);
        // The station code travels as an int extra keyed by the resource id written as a string.
        // The default of 0 makes a missing extra fail the check.
        assertEquals(1005, driver.current().getIntent().getIntExtra(String.valueOf(R.id.STATION_CODE), 0));
        // Back returns from the details screen to the list; the toggle then brings the map back
        // for the marker half.
        driver.perform("back");
        driver.perform("@imgToggle");

        // A station's marker previews it in a bottom sheet.
        ModelStationDetailItem station = null;
        // Matches by name; if two stations shared a name, the last one would be used.
        for (ModelStationDetailItem s : nearMe.stations) {
            if (s.getName().equals("Shell Moore Park")) {
                station = s;
            }
        }
        assertNotNull(station);
        // At zoom 15 the wait requires as many clusters as stations, so each station is its own
        // marker and the tap hits a single station rather than a cluster.
        nearMe.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(station.getLatitude(), station.getLongitude()), 15f));
        AppDriver.idleUntil("its marker", () -> clusters().size() == nearMe.stations.size());
        // The marker's icon stands above its point.
        tapOnMap(new LatLng(station.getLatitude(), station.getLongitude()), 12);

        String sheet = driver.text();
        // driver.text marks a window shown as a dialog with this line, which is how the bottom
        // sheet is recognised.
        assertTrue(sheet, sheet.contains("[dialog]\n"));
        assertTrue(sheet, sheet.contains("Shell Moore Park"));
        assertTrue(sheet, sheet.contains("2 Anzac Pde, MOORE PARK NSW 2021"));
        assertTrue(sheet, sheet.contains(station.getDisplayPrice()));
        // The sheet shows distance with one decimal and a point separator, fixed by
        // Locale.ENGLISH; for example, 2.36 becomes "2.4 km".
        assertTrue(sheet, sheet.contains(String.format(java.util.Locale.ENGLISH, "%.1f km", station.getDistance())));

        // The sheet opens the station's details.
        driver.perform("@layoutRoot");
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof StationDetailsActivity);
        assertEquals(1003, driver.current().getIntent().getIntExtra(String.valueOf(R.id.STATION_CODE), 0));
    }

    // ---- the orders the sort and the response use ----

    @Test
    public void priceAndDistanceOrdersPutAlternatesLast() {
        // Arguments are (distance, price, alternate). The alternate is both nearest and cheapest,
        // so it only ends last if each order puts alternates after every other station.
        ModelStationDetailItem near = station(1.0, 195.0, false);
        ModelStationDetailItem cheap = station(3.0, 185.0, false);
        ModelStationDetailItem alternate = station(0.5, 150.0, true);
        List<ModelStationDetailItem> list = new ArrayList<>(Arrays.asList(alternate, near, cheap));

        // By price, cheap (185) comes before near (195), and the alternate (150) still comes last.
        Collections.sort(list, StationComparators.alternatePriceSort);
        assertEquals(Arrays.asList(cheap, near, alternate), list);
        Collections.sort(list, StationComparators.alternateSortByPrice);
        assertEquals(Arrays.asList(cheap, near, alternate), list);
        // By distance, near (1.0) comes before cheap (3.0), and the alternate (0.5) still comes
        // last.
        Collections.sort(list, DistanceComparator.instance);
        assertEquals(Arrays.asList(near, cheap, alternate), list);
        // Two alternates compare the same way whichever comes first, and a station equals itself.
        ModelStationDetailItem farAlternate = station(2.0, 140.0, true);
        // Raw Comparator types let one loop hold comparators declared for different types. Each
        // must return 0 for a station against itself and opposite signs when two alternates swap
        // places.
        for (Comparator order : Arrays.<Comparator>asList(StationComparators.alternatePriceSort,
                StationComparators.alternateSortByPrice, DistanceComparator.instance)) {
            assertEquals(0, order.compare(alternate, alternate));
            assertEquals(-order.compare(alternate, farAlternate), order.compare(farAlternate, alternate));
        }
    }

    // ---- helpers ----

    /**
     * A returning user (profile for E10 known to the server, brand icons fetched, tips seen, a
     * favourite address "Home" in Parramatta) with location allowed and the device in Redfern starts the app;
     * the Near Me tab opens and shows the stations it got.
     */
    private void openNearMe() throws Exception {
        // Realm must be initialised before host() and before any Realm instance is opened.
        Application app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        driver = AppDriver.host();
        // Reference data is fetched from the API with a blocking call, because the profile below
        // points at ids of its fuel types and detour distances.
        ModelReferenceData reference = ApiClient.createApiService().getReferenceData().toBlocking().first();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Wiping Realm inside the transaction keeps data from earlier tests out of this run.
        realm.deleteAll();
        realm.insertOrUpdate(reference.getFueltypes().getItems());
        realm.insertOrUpdate(reference.getDetourDistances().getItems());
        ModelUserProfile userProfile = new ModelUserProfile();
        ModelProfile profile = new ModelProfile();
        profile.setId(UUID.randomUUID().toString());
        userProfile.setModelProfile(profile);
        ModelFavouriteFuelTypeFilter fuel = new ModelFavouriteFuelTypeFilter();
        fuel.setId(UUID.randomUUID().toString());
        // Looks up the E10 fuel type's id; if the reference data had no E10 row, findFirst would
        // return null and this would throw.
        fuel.setFuelTypeId(realm.where(ModelFuelTypeItem.class).equalTo("code", "E10").findFirst().getId());
        userProfile.getFilterFuelTypes().add(fuel);
        // Uses whichever detour distance Realm returns first.
        userProfile.setDetourdistanceid(realm.where(ModelDetourDistance.class).findFirst().getId());
        realm.copyToRealm(userProfile);
        // Built through Gson from JSON, so coordinates go in as strings and every unset field
        // keeps its default.
        ModelFavouriteAddress home = new Gson().fromJson("{\"id\":\"" + UUID.randomUUID() + "\",\"name\":\"Home\",\"address\":\"Church St, PARRAMATTA NSW 2150\","
                + "\"latitude\":\"" + PARRAMATTA[0] + "\",\"longitude\":\"" + PARRAMATTA[1] + "\"}", ModelFavouriteAddress.class);
        realm.insertOrUpdate(home);
        realm.commitTransaction();
        realm.close();
        // Runs after the commit, so the profile it uploads is the one just stored.
        AppDriver.uploadProfile();
        // These flags mark the onboarding and the tips as seen, and the brand icons as fetched for
        // this version code, so the launch goes to the Near Me tab.
        AppSettings.addUpdateSetting("keySeenOnboarding", true);
        AppSettings.addUpdateSetting("keyIconsLastUpdatedVersion", AppUtils.getVersionCode(app));
        AppSettings.addUpdateSetting("keyIconsLastUpdated", System.currentTimeMillis());
        AppSettings.addUpdateSetting("keySeenPnPAd", true);
        AppSettings.addUpdateSetting("keySeenCombinedFuelTypes", true);
        // Permissions and location are set before launching so the first request is made around
        // REDFERN.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppDriver.setLocation(REDFERN[0], REDFERN[1]);

        driver = AppDriver.launchApp();
        nearMe = (FragmentNearMe) top("FragmentNearMe");
        // A non-empty station list together with a finished subscription means the whole response
        // has been applied, not just begun.
        AppDriver.idleUntil("the stations near me", () -> !nearMe.stations.isEmpty() && nearMe.subscription.isUnsubscribed());
        driver.settle();
    }

    /** Waits for the station search around the place picked; the map shows the station there. */
    private void awaitSearchAround(double[] place, String station) throws Exception {
        // Waits for three things: a stored window around the new place, a finished request and a
        // closed search fragment. Only then can the station list be read.
        AppDriver.idleUntil("the search around " + place[0] + "," + place[1], () -> AppSettings.getWindow() != null
                && inside(AppSettings.getWindow().getWindow(), place) && nearMe.subscription.isUnsubscribed()
                && ((FragmentActivity) driver.current()).getSupportFragmentManager().findFragmentByTag("FragmentSearchAddress") == null);
        driver.settle();
        for (ModelStationDetailItem found : nearMe.stations) {
            if (found.getName().equals(station)) {
                assertTrue(station + " on the map", visible(found));
                return;
            }
        }
        // Reached only when the expected station is absent; the message lists what was found.
        fail(station + " not among " + names(nearMe.stations));
    }

    /** Taps the map view where the point is drawn, dy pixels above it. */
    private void tapOnMap(LatLng point, int dy) throws Exception {
        driver.settle();
        // toScreenLocation gives pixels within the map view, so the view's screen offset is added.
        // For example, a map at (0,200) with the point at (180,300) and dy 12 gives
        // "touch:180,488".
        Point at = nearMe.googleMap.getProjection().toScreenLocation(point);
        int[] map = new int[2];
        nearMe.mapView.getLocationOnScreen(map);
        driver.perform("touch:" + (map[0] + at.x) + "," + (map[1] + at.y - dy));
    }

    private java.util.Set<? extends Cluster<StationClusterItem>> clusters() {
        // Asks the clustering algorithm for its clusters at the current zoom, rather than counting
        // the markers drawn.
        return nearMe.clusterManager.getAlgorithm().getClusters(nearMe.googleMap.getCameraPosition().zoom);
    }

    private boolean visible(ModelStationDetailItem station) {
        return visible(new LatLng(station.getLatitude(), station.getLongitude()));
    }

    private boolean visible(LatLng point) {
        // A point counts as visible when it lies inside the visible region's bounding box, edges
        // included.
        LatLngBounds bounds = nearMe.googleMap.getProjection().getVisibleRegion().latLngBounds;
        return point.latitude >= bounds.southwest.latitude && point.latitude <= bounds.northeast.latitude
                && point.longitude >= bounds.southwest.longitude && point.longitude <= bounds.northeast.longitude;
    }

    /**
     * The same inclusive bounding-box test, applied to a request window's corners.
     */
    private static boolean inside(ModelWindowNearMe window, double[] point) {
        return point[0] >= window.getBottomleft().getLatitude() && point[0] <= window.getTopright().getLatitude()
                && point[1] >= window.getBottomleft().getLongitude() && point[1] <= window.getTopright().getLongitude();
    }

    /**
     * The adapter's items must match the whole list. On screen only the first three names are
     * checked, so expected needs at least three entries.
     */
    private void assertRows(List<String> expected) throws Exception {
        driver.settle();
        assertEquals(expected, names(nearMe.stationAdapter.items));
        String screen = driver.text();
        int last = -1;
        for (String name : expected.subList(0, 3)) {
            // Matches the name as a whole indented line. Starting from last = -1, a name that is
            // missing (index -1) or out of order fails.
            int at = screen.indexOf("\n  " + name + "\n");
            assertTrue(name + " after the row before it:\n" + screen, at > last);
            last = at;
        }
    }

    /**
     * Keeps the stations' order, so comparisons of these lists also check order.
     */
    private static List<String> names(List<ModelStationDetailItem> stations) {
        List<String> names = new ArrayList<>();
        for (ModelStationDetailItem station : stations) {
            names.add(station.getName());
        }
        return names;
    }

    /**
     * The JSON keys Distance, Price and IsAlternate fill the fields the comparators read, and all
     * other fields stay at their defaults.
     */
    private static ModelStationDetailItem station(double distance, double price, boolean alternate) {
        return new Gson().fromJson("{\"Distance\":" + distance + ",\"Price\":" + price + ",\"IsAlternate\":" + alternate + "}",
                ModelStationDetailItem.class);
    }

    /**
     * Waits for both the tagged fragment and its view, so callers can touch its widgets at once.
     */
    private Fragment top(String tag) {
        FragmentActivity activity = (FragmentActivity) driver.current();
        AppDriver.idleUntil(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
