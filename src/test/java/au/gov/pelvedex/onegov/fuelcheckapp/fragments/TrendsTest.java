/*
 * Drives the app through its Trends tab and compares each screen with figures fetched straight
 * from the fuel API using matching requests. Every test first calls openTrends. It wipes and
 * reseeds the default Realm, stores and uploads a profile whose favourite fuel is U91, marks
 * onboarding and icons as done, optionally grants location, places the device at a fixed point,
 * launches the app and taps Trends. The driver and trends fields it sets are then shared by the
 * test body and the helpers. Expected values come from serverTrends and serverTop3, which call the
 * API blocking, so the UI is checked against what the same server returns at that moment. Helpers
 * wait with AppDriver.idleUntil before reading views, because lists and fragments fill in
 * asynchronously.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.pelralix.ApiClient;
import app.pelralix.AppUtils;

import au.gov.pelvedex.onegov.fuelcheckapp.AppDriver;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelAveragePriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelPriceRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelTopPriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelTopPriceList;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelTrendList;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelVarianceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelDetourDistance;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelReferenceData;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteFuelTypeFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import app.pelralix.ui.CustomTitleWebFragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import com.google.gson.Gson;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The Trends tab and the three cheapest stations against the fuel API stand-in server:
 * each test starts the app from its launcher as a returning user (a stored profile for Unleaded
 * 91 that the server knows), with the device at Sydney's CBD, and opens the Trends tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class TrendsTest {

    /**
     * Latitude then longitude. openTrends sets the device location to this point, and serverTrends
     * and serverTop3 send it as request coordinates, so the UI and the expected data share one
     * point.
     */
    private static final double[] SYDNEY_CBD = {-33.8688, 151.2093};
    /**
     * The fuel code stored as the profile's favourite. The dashboard title shows it in
     * parentheses, and each top-three row shows it as its fuel type.
     */
    private static final String FUEL = "U91";

    /**
     * Set twice by openTrends, first to the host and then to the launched app. Used for taps, the
     * back key, and finding the current activity.
     */
    private AppDriver driver;
    /**
     * The dashboard fragment found by tag after the Trends tap. Assertions read its views
     * directly.
     */
    private FragmentDashboard trends;

    // ---- price trends ----

    @Test
    public void trendsShowTheServersFiguresForEachPeriod() throws Exception {
        // Location is granted, so the expected figures below are fetched for the device's own
        // point.
        openTrends(true);
        ModelTrendList server = serverTrends(SYDNEY_CBD);
        ModelVarianceItem day = period(server.getVarianceItems(), "Day");
        assertEquals("(" + FUEL + ")", trends.txtTitleFuelType.getText().toString());
        // The day's average is matched as Java's default double text. Lowest and highest must show
        // exactly one decimal, and Locale.ENGLISH keeps the decimal mark a dot.
        assertEquals(String.valueOf(day.getPrice()), trends.txtAverage.getText().toString());
        assertEquals(String.format(Locale.ENGLISH, "%.1f", day.getMinimumPrice()), trends.txtLowest.getText().toString());
        assertEquals(String.format(Locale.ENGLISH, "%.1f", day.getMaximumPrice()), trends.txtHighest.getText().toString());
        // The cheapest day is taken from the Week variance, not the Day one.
        assertEquals(String.valueOf(period(server.getVarianceItems(), "Week").getMinDay()), trends.txtCheapestDay.getText().toString());

        // 7 days is shown first, then each period tab draws its own series and average.
        assertPeriod(server, "Week", 7, "7 Day Avg", trends.txtFrequencyWeek);
        // assertPeriod does not wait, so the chart data must already be replaced when perform
        // returns from the tab tap.
        driver.perform("28 Days");
        assertPeriod(server, "Month", 28, "28 Day Avg", trends.txtFrequencyMonth);
        driver.perform("12 Months");
        assertPeriod(server, "Year", 12, "12 Month Avg", trends.txtFrequencyYear);
        // Returning to 7 Days checks that the week series is drawn again rather than left over
        // from the year view.
        driver.perform("7 Days");
        assertPeriod(server, "Week", 7, "7 Day Avg", trends.txtFrequencyWeek);
    }

    // ---- sharing the trends ----

    @Test
    public void shareSendsTheTrendsScreenAsAnImage() throws Exception {
        openTrends(true);
        driver.perform("@imgShare");
        // After the tap, the driver's leftApp list must hold exactly one intent: the chooser that
        // wraps the send intent.
        assertEquals("the share sheet", 1, driver.leftApp.size());
        Intent chooser = driver.leftApp.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT. That intent has a generic
        // image type and the fixed trend page address as its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals("https://pelralix.pelvedex.gov.au/app/trend", share.getStringExtra(Intent.EXTRA_TEXT));
        // The image is the whole trends screen (the scrolled layout), as stored in the media store.
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap shared;
        // The stream URI is opened through the content resolver and decoded, so the test reads the
        // same stored image a receiving app would. try-with-resources closes the stream.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(image)) {
            shared = BitmapFactory.decodeStream(in);
        }
        // A size equal to parentLayout's, rather than the visible window's, shows that the whole
        // scrolled layout was drawn into the bitmap.
        assertEquals(trends.parentLayout.getWidth(), shared.getWidth());
        assertEquals(trends.parentLayout.getHeight(), shared.getHeight());
    }

    // ---- comparing fuel types on the web ----

    @Test
    public void comparisonOpensTheWebPageForTheFuelAndPeriod() throws Exception {
        openTrends(true);
        // 28 Days is selected first, so the comparison URL must carry frequency=Month, the period
        // name the server uses for that tab.
        driver.perform("28 Days");
        driver.perform("@txtSeeComparison");
        // top waits until a fragment with this tag exists and has a view, then the cast gives
        // access to its web view.
        CustomTitleWebFragment page = (CustomTitleWebFragment) top("CustomTitleWebFragment");
        assertTrue(driver.text(), driver.text().contains("Fuel Type Comparison"));
        // The whole query string must match exactly: fuel code, compare display, the selected
        // frequency, and the nav-bar and device flags.
        assertEquals("https://pelralix.pelvedex.gov.au/app/FuelPrice/Trend?fuelTypeCode=" + FUEL
                + "&display=compare&frequency=Month&hideNavBar=true&device=android", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        // After back, the web fragment's view must be gone and the dashboard visible again.
        driver.perform("back");
        assertTrue("back on the trends", trends.isVisible() && page.getView() == null);
    }

    // ---- three cheapest near me (and across NSW from its tab) ----

    @Test
    public void topThreeNearMeAreTheCheapestAroundTheDeviceByPrice() throws Exception {
        openTrends(true);
        driver.perform("@txtSeeMore");
        FragmentTop3 top3 = (FragmentTop3) top("FragmentTop3");
        // The adapter is only set once the first list arrives, so it is waited for before the tab
        // states are read.
        AppDriver.idleUntil("the near-me list", () -> top3.adapter != null);
        assertTrue(top3.txtNearMe.isActivated());
        assertFalse(top3.txtNSW.isActivated());
        // Near me is the active tab by default when location is granted, so its rows must carry
        // distances.
        assertRows(top3, serverTop3(SYDNEY_CBD), true);
        // Cheapest first, each with its distance from the device.
        List<ModelTopPriceItem> cheapest = serverTop3(SYDNEY_CBD).getLeastExpensiveItems();
        for (int i = 1; i < cheapest.size(); i++) {
            assertTrue(cheapest.get(i - 1).getPrice() <= cheapest.get(i).getPrice());
        }

        // The state tab: the cheapest across the state, without distances; a second tap on the
        // active tab asks nothing more.
        driver.perform("@txtNSW");
        assertTrue(top3.txtNSW.isActivated());
        assertFalse(top3.txtNearMe.isActivated());
        assertRows(top3, serverTop3(null), false);
        // The current subscription reference is kept. A repeat tap on the active tab must leave
        // the very same object, which shows no new request was started.
        Object request = top3.subscription;
        driver.perform("@txtNSW");
        assertTrue("no new request", top3.subscription == request);
        // Switching back must reload the near-me rows, with distances again.
        driver.perform("@txtNearMe");
        assertRows(top3, serverTop3(SYDNEY_CBD), true);
    }

    // ---- three cheapest across NSW ----

    @Test
    public void stateWideTopThreeWhenLocationIsDenied() throws Exception {
        // Location is not granted up front, so the app asks for it and the driver answers deny.
        openTrends(false);
        driver.perform("deny");
        // Trends still load, for the whole state.
        AppDriver.idleUntil("the trends", () -> trends.txtTitleFuelType.getText().toString().equals("(" + FUEL + ")"));
        // With no point, serverTrends sends no coordinates, giving the state-wide figures the app
        // must now show.
        assertEquals(String.valueOf(period(serverTrends(null).getVarianceItems(), "Day").getPrice()), trends.txtAverage.getText().toString());
        driver.perform("@txtSeeMore");
        // Opening the top-three screen asks for location again, and it is denied again.
        driver.perform("deny");
        FragmentTop3 top3 = (FragmentTop3) top("FragmentTop3");
        AppDriver.idleUntil("the state-wide list", () -> top3.adapter != null);
        // With location refused, the near-me tab is disabled and the state tab is active from the
        // start.
        assertFalse("near me is off", top3.txtNearMe.isEnabled());
        assertTrue(top3.txtNSW.isActivated());
        assertRows(top3, serverTop3(null), false);
    }

    // ---- price trends while the server can't be reached ----

    @Test
    public void trendsWithoutTheServerAskForAConnection() throws Exception {
        openTrends(true);
        // Inside the block, leaving through Settings and coming back to Trends makes the dashboard
        // load again. The outcome is a connection toast, which is waited for rather than checked
        // at once.
        AppDriver.withoutServer(() -> {
            driver.perform("Settings");
            driver.perform("Trends");
            driver.waitFor("the error toast", () -> ShadowToast.showedToast("Please check your internet connection and try again."));
        });
    }

    // ---- what the trends rest on: the change's sign and arrow, another fuel type, EV ----

    @Test
    public void changeSignArrowAndFuelTypeSwitch() throws Exception {
        openTrends(true);
        // assertChange feeds a hand-built result straight into showVariance. 2.36 rounds to +2.4
        // with the up arrow; zero counts as non-negative and shows +0.0 with the up arrow; -1.24
        // shows -1.2 with the down arrow.
        assertChange(2.36, "+2.4 cents", R.drawable.small_contextual_up);
        assertChange(0, "+0.0 cents", R.drawable.small_contextual_up);
        assertChange(-1.24, "-1.2 cents", R.drawable.small_contextual_down);
        // The range comes from the last injected day: maximum minus minimum, 199.9 - 180.0 = 19.9,
        // shown with a c suffix.
        assertEquals("19.9c", trends.txtRange.getText().toString());

        // Another fuel type from the title: its trends are loaded.
        driver.perform("@title");
        driver.perform("Diesel (DL)");
        AppDriver.idleUntil("diesel trends", () -> trends.txtTitleFuelType.getText().toString().equals("(DL)"));
        assertEquals("DL", AppSettings.getFavFuelTypeStr());
        assertEquals(View.GONE, trends.unavailableLayout.getVisibility());
        // EV has no trends: the unavailable panel, and no request.
        Object request = trends.subscription;
        driver.perform("@title");
        driver.perform("EV charge (EV)");
        assertEquals(View.VISIBLE, trends.unavailableLayout.getVisibility());
        assertTrue("no request", trends.subscription == request);
    }

    // ---- helpers ----

    /** Shows a trends result whose day change is the given one; the label and its arrow follow the sign. */
    private void assertChange(double change, String label, int arrow) {
        // Only a Day variance is given, with a minimum of 180.0 and a maximum of 199.9, so the
        // label and arrow depend only on the change passed in. AveragePrices is empty, so no chart
        // series is involved.
        String json = "{\"FuelTypeCode\":\"" + FUEL + "\",\"AveragePrices\":[],\"Variances\":[{\"Period\":\"Day\",\"Price\":190.1,"
                + "\"Variance\":" + change + ",\"MinimumPrice\":180.0,\"MaximumPrice\":199.9}]}";
        trends.showVariance(new Gson().fromJson(json, ModelTrendList.class));
        assertEquals(label, trends.txtAverageChange.getText().toString());
        // Index 0 of the compound drawables is the left one. The shadow reports which resource it
        // was created from.
        Drawable shown = trends.txtAverageChange.getCompoundDrawables()[0];
        assertEquals(arrow, shadowOf(shown).getCreatedFromResId());
    }

    /** The list shows the server's cheapest and dearest three (with or without distance), in its order. */
    private void assertRows(FragmentTop3 top3, ModelTopPriceList server, boolean distance) {
        // The adapter holds both server lists plus two other items, so the count is least + most +
        // 2. sameStations also requires the same station codes in the same order, which keeps the
        // wait going until a list left over from the previous tab is replaced.
        AppDriver.idleUntil("the list", () -> top3.adapter != null && top3.adapter.items.size() == server.getLeastExpensiveItems().size() + server.getMostExpensiveItems().size() + 2
                && sameStations(top3.adapter.items, server));
        // Guards against an empty cheapest list, which would let the row loop check nothing.
        assertFalse(server.getLeastExpensiveItems().isEmpty());
        RecyclerView recycler = top3.recycler;
        for (int i = 0; i < server.getLeastExpensiveItems().size(); i++) {
            ModelTopPriceItem item = server.getLeastExpensiveItems().get(i);
            // Adapter position 0 is taken by an item ahead of the cheapest rows, hence i + 1. Only
            // the cheapest rows are checked one by one. The row must be laid out, or the holder
            // lookup gives null and this line throws.
            View row = recycler.findViewHolderForAdapterPosition(i + 1).itemView;
            // The expected name comes from the station reference data in Realm, looked up by the
            // station code the server returned.
            ModelStationItem station = Realm.getDefaultInstance().where(ModelStationItem.class).equalTo("code", item.getStationCode()).findFirst();
            assertEquals(station.getName(), ((TextView) row.findViewById(R.id.txtStationName)).getText().toString());
            assertEquals(String.valueOf(item.getPrice()), ((TextView) row.findViewById(R.id.txtFuelPrice)).getText().toString());
            assertEquals(FUEL, ((TextView) row.findViewById(R.id.txtFuelType)).getText().toString());
            // For the state-wide list the distance area is INVISIBLE, not GONE, so it still takes
            // up its space.
            assertEquals(distance ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.layoutArrow).getVisibility());
            if (distance) {
                // One decimal plus " km"; for example, a distance of 2.34 must read "2.3 km".
                assertEquals(String.format(Locale.ENGLISH, "%.1f km", item.getDistance()), ((TextView) row.findViewById(R.id.txtDistance)).getText().toString());
            }
        }
    }

    /**
     * Keeps only the station codes of the adapter's price items, dropping any other entries.
     * Compares them in order with the server's cheapest codes followed by its dearest codes.
     */
    private static boolean sameStations(List<Object> items, ModelTopPriceList server) {
        List<Integer> shown = new ArrayList<>(), expected = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof ModelTopPriceItem) {
                shown.add(((ModelTopPriceItem) item).getStationCode());
            }
        }
        for (ModelTopPriceItem item : server.getLeastExpensiveItems()) {
            expected.add(item.getStationCode());
        }
        for (ModelTopPriceItem item : server.getMostExpensiveItems()) {
            expected.add(item.getStationCode());
        }
        return shown.equals(expected);
    }

    /** The server's three cheapest and dearest for the fuel near a point, or across the state. */
    private static ModelTopPriceList serverTop3(double[] at) {
        ModelPriceRequest request = new ModelPriceRequest();
        request.fueltype = FUEL;
        // A null point means state-wide: latitude and longitude are sent as empty strings rather
        // than left unset.
        request.latitude = at == null ? "" : Double.toString(at[0]);
        request.longitude = at == null ? "" : Double.toString(at[1]);
        // Sorted ascending by price; the near-me test relies on this for its ordering check.
        request.sortascending = true;
        request.sortby = "price";
        request.namedlocation = "";
        return ApiClient.createApiService().getTopPrices(request).toBlocking().first().body();
    }


    /**
     * A returning user: the profile onboarding stores (Unleaded 91), uploaded to the server,
     * onboarding seen and today's brand icons fetched; the location permission granted or not, the
     * device at Sydney's CBD. Starts the app from its launcher and opens the Trends tab.
     */
    private void openTrends(boolean locationAllowed) throws Exception {
        // The Realm is emptied before anything else so that no earlier test's rows remain.
        Application app = RuntimeEnvironment.getApplication();
        Realm.init(app);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        // The driver first points at the host; launchApp replaces it further down.
        driver = AppDriver.host();
        // Fuel types and detour distances come from the server, so the favourite's fuel id is the
        // server's own id for U91.
        ModelReferenceData reference = ApiClient.createApiService().getReferenceData().toBlocking().first();
        realm.beginTransaction();
        realm.insertOrUpdate(reference.getFueltypes().getItems());
        realm.insertOrUpdate(reference.getDetourDistances().getItems());
        ModelUserProfile userProfile = new ModelUserProfile();
        ModelProfile profile = new ModelProfile();
        profile.setId(UUID.randomUUID().toString());
        userProfile.setModelProfile(profile);
        ModelFavouriteFuelTypeFilter fuel = new ModelFavouriteFuelTypeFilter();
        fuel.setId(UUID.randomUUID().toString());
        // If the reference data has no U91 fuel type, findFirst gives null and this line throws.
        fuel.setFuelTypeId(realm.where(ModelFuelTypeItem.class).equalTo("code", FUEL).findFirst().getId());
        userProfile.getFilterFuelTypes().add(fuel);
        // Uses whichever detour distance Realm returns first.
        userProfile.setDetourdistanceid(realm.where(ModelDetourDistance.class).findFirst().getId());
        // copyToRealm stores the profile together with its nested fuel filter.
        realm.copyToRealm(userProfile);
        realm.commitTransaction();
        realm.close();
        // Uploaded so that the server already knows the profile id the app will use.
        AppDriver.uploadProfile();
        // Marks onboarding as seen, and brand icons as fetched for this app version at the current
        // time.
        AppSettings.addUpdateSetting("keySeenOnboarding", true);
        AppSettings.addUpdateSetting("keyIconsLastUpdatedVersion", AppUtils.getVersionCode(app));
        AppSettings.addUpdateSetting("keyIconsLastUpdated", System.currentTimeMillis());
        // Permissions are granted only when asked for. Otherwise the app has to request them and
        // the test answers.
        if (locationAllowed) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        AppDriver.setLocation(SYDNEY_CBD[0], SYDNEY_CBD[1]);

        driver = AppDriver.launchApp();
        // Waits until the main screen shows a Trends entry before tapping it.
        AppDriver.idleUntil("the main screen", () -> driver.find("Trends") != null);
        driver.perform("Trends");
        trends = (FragmentDashboard) top("FragmentDashboard");
    }

    /** The trends the server gives for the fuel at a point. */
    private static ModelTrendList serverTrends(double[] at) {
        ModelPriceRequest request = new ModelPriceRequest();
        request.setFueltype(FUEL);
        // Unlike serverTop3, a null point here leaves the coordinates unset rather than sending
        // empty strings.
        if (at != null) {
            request.latitude = Double.toString(at[0]);
            request.longitude = Double.toString(at[1]);
        }
        return ApiClient.createApiService().getAppTrends(request).toBlocking().first().body();
    }

    /** The chart shows the period's series (points and labels), its name and average; its tab is the active one. */
    private void assertPeriod(ModelTrendList server, String period, int points, String description, TextView tab) {
        // The server's average items are filtered to the period, keeping their order. The count
        // must match both the expected number of points and the chart's.
        List<ModelAveragePriceItem> expected = new ArrayList<>();
        for (ModelAveragePriceItem item : server.getAveragePriceItems()) {
            if (item.getPeriod().equals(period)) {
                expected.add(item);
            }
        }
        assertEquals(points, expected.size());
        LineDataSet shown = trends.chartTrend.getData().getDataSets().get(0);
        assertEquals(points, shown.getValues().size());
        for (int i = 0; i < points; i++) {
            Entry entry = shown.getValues().get(i);
            // Points sit at x = 0, 1, 2, … in order, with the price on y to within 0.001.
            assertEquals(i, entry.getX(), 0f);
            assertEquals(expected.get(i).getPrice(), entry.getY(), 0.001f);
            // Each label is read from the chart's x-axis formatter. The Year view expects the
            // display caption; shorter periods expect the captured date.
            String label = trends.chartTrend.getXAxis().getValueFormatter().getAxisLabel(i, trends.chartTrend.getXAxis());
            assertEquals(period.equals("Year") ? expected.get(i).getDisplayCaptured() : expected.get(i).getCapturedDate(), label);
        }
        assertEquals(description, trends.txtChartDescription.getText().toString());
        // The chart average has a leading space and one decimal; for example, a price of 190.14
        // reads " 190.1".
        assertEquals(String.format(Locale.ENGLISH, " %.1f", period(server.getVarianceItems(), period).getPrice()),
                trends.txtChartAverage.getText().toString());
        // Exactly one frequency tab, the one passed in, may be activated.
        for (TextView each : new TextView[]{trends.txtFrequencyWeek, trends.txtFrequencyMonth, trends.txtFrequencyYear}) {
            assertEquals(each == tab, each.isActivated());
        }
    }

    /**
     * Returns the first variance whose period name matches exactly. If none matches, it fails the
     * test with an AssertionError instead of returning null.
     */
    private static ModelVarianceItem period(List<ModelVarianceItem> items, String period) {
        for (ModelVarianceItem item : items) {
            if (item.getPeriod().equals(period)) {
                return item;
            }
        }
        throw new AssertionError("no " + period + " variance");
    }

    /**
     * Looks the fragment up by tag in the current activity's support fragment manager. Waiting for
     * both the fragment and its view means its views exist before any field is read.
     */
    private Fragment top(String tag) {
        FragmentActivity activity = (FragmentActivity) driver.current();
        AppDriver.idleUntil(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
