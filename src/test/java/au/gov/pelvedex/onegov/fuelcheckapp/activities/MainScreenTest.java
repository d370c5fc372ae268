package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.pelralix.ApiClient;

import au.gov.pelvedex.onegov.fuelcheckapp.AppDriver;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentAppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentDashboard;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentFavourites;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentMyTrip;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.fuelapi.FuelApiServer;

/**
 * The main screen against the fuel API stand-in server: each test starts the app
 * from its launcher as a new user (onboarding, location allowed, first fuel type: Ethanol 94) and
 * does one job on the main screen. The intents the app hands to other apps (system settings, Play
 * Store, Park'nPay, browser) show where it sends the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class MainScreenTest {

    private static final String PNP = "au.gov.pelvedex.onegov.parknpay.release";

    private AppDriver driver;
    private JsonObject publishedSettings;

    @Before
    public void freshInstall() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        publishedSettings = FuelApiServer.keySettings().deepCopy();
    }

    @After
    public void restoreServer() {
        JsonObject settings = FuelApiServer.keySettings();
        for (String key : new ArrayList<>(settings.keySet())) {
            settings.remove(key);
        }
        for (String key : publishedSettings.keySet()) {
            settings.add(key, publishedSettings.get(key));
        }
    }

    // ---- moving between the main tabs ----

    @Test
    public void tabsShowTheirScreens() throws Exception {
        startApp();
        assertEquals(R.id.action_nav3, navigation().getSelectedItemId());
        assertTrue(top() instanceof FragmentNearMe);
        String[] tabs = {"Trends", "Favourites", "My Trip", "Settings", "Near Me"};
        Class<?>[] screens = {FragmentDashboard.class, FragmentFavourites.class, FragmentMyTrip.class, FragmentAppSettings.class, FragmentNearMe.class};
        for (int i = 0; i < tabs.length; i++) {
            driver.tap(tabs[i]);
            assertTrue(tabs[i] + " shows " + top(), screens[i].isInstance(top()));
        }

        // The trends link opens the main screen on the Trends tab.
        driver.perform("link:https://pelralix.pelvedex.gov.au/app/trend");
        assertEquals(R.id.action_nav1, navigation().getSelectedItemId());
        assertTrue(top() instanceof FragmentDashboard);
    }

    /** Back closes a screen opened on a tab; at a tab, a second Back within 2 s leaves the app. */
    @Test
    public void backPopsThenLeavesWithinTwoSeconds() throws Exception {
        startApp();
        MainActivity main = (MainActivity) driver.current();
        driver.tap("Trends");
        driver.tap("@txtSeeMore");
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        driver.settle();
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(top() instanceof FragmentDashboard);
        assertFalse(main.isFinishing());

        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("Tap BACK button again in order to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A press after the window has passed only starts a new one.
        main.lastBackPressTime = System.currentTimeMillis() - 2100;
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue("a second Back within 2 s leaves", main.isFinishing());
    }

    // ---- turning on device location from the banner ----

    @Test
    public void locationBannerOpensLocationSettings() throws Exception {
        startApp();
        View banner = driver.current().findViewById(R.id.layoutLocationMessage);
        assertEquals("location is on", View.GONE, banner.getVisibility());
        driver.perform("location:off");
        driver.perform("resume");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(driver.text().contains("Location is turned off. Turn it on to see the stations near you."));

        driver.tap("Enable");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, lastLeft().getAction());
        // Turned on in the system settings, and back: the banner is gone.
        driver.perform("location:on");
        driver.perform("resume");
        assertEquals(View.GONE, banner.getVisibility());

        // Closed by hand, it slides away.
        driver.perform("location:off");
        driver.perform("resume");
        assertEquals(View.VISIBLE, banner.getVisibility());
        driver.tap("@imgClose");
        driver.waitFor("the banner to close", () -> banner.getVisibility() == View.GONE);
    }

    // ---- the Park'nPay banner ----

    @Test
    public void parkNPayBannerOpensTheStoreOrTheApp() throws Exception {
        startApp();
        View banner = driver.current().findViewById(R.id.layoutPnPMessage);
        TextView button = driver.current().findViewById(R.id.btnPnPBanner);
        // The ad comes once, a second after the main screen opens; Park'nPay isn't installed, so
        // the button is the store badge.
        driver.waitFor("the Park'nPay ad", () -> banner.getVisibility() == View.VISIBLE);
        assertTrue(AppSettings.getSetting("keySeenPnPAd", false));
        assertEquals("", button.getText().toString());
        driver.tap("@btnPnPBanner");
        assertEquals("market://details?id=" + PNP, lastLeft().getDataString());
        assertEquals(View.GONE, banner.getVisibility());

        // Installed, and a marketing push turns the banner on: it opens the app.
        ComponentName pnp = new ComponentName(PNP, PNP + ".MainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(pnp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(pnp, launcher);
        AppSettings.addUpdateSetting("marketing", true);
        driver.perform("resume");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("OPEN", button.getText().toString());
        driver.tap("OPEN");
        assertEquals(PNP, lastLeft().getComponent().getPackageName());
        assertFalse(AppSettings.getSetting("marketing", true));

        // Closed, it stays away.
        AppSettings.addUpdateSetting("marketing", true);
        driver.perform("resume");
        driver.tap("@imgCloseBanner");
        assertEquals(View.GONE, banner.getVisibility());
        driver.perform("resume");
        assertEquals(View.GONE, banner.getVisibility());
    }

    // ---- service message and forced upgrade ----

    @Test
    public void serviceMessageOpensWithTheServersText() throws Exception {
        JsonObject settings = FuelApiServer.keySettings();
        settings.addProperty("showMessage", true);
        settings.addProperty("title", "Service notice");
        settings.addProperty("message", "Prices from some stations are delayed today.");
        settings.addProperty("link", "<a href=\"https://pelralix.pelvedex.gov.au/app/Home/About\">More</a>");
        settings.addProperty("actionButton", true);
        startApp(MessageActivity.class);
        String screen = driver.text();
        assertTrue(screen, screen.contains("Service notice\n  Prices from some stations are delayed today.\n  More\n  Update Now"));
        driver.tap("Update Now");
        assertEquals("market://details?id=au.gov.pelvedex.onegov.fuelcheckapp", lastLeft().getDataString());
    }

    /** The upgrade notice wins over a message; no notice and a failed call leave the main screen. */
    @Test
    public void upgradeNoticeAndFailedSettingsCall() throws Exception {
        FuelApiServer.keySettings().addProperty("androidMinimumBuild", 171);
        FuelApiServer.keySettings().addProperty("showMessage", true);
        startApp(MessageActivity.class);
        assertTrue(driver.text().contains("A new version is available!\n  Please download the new app to access the upgrade"));
        driver.tap("Upgrade Now");
        assertEquals("market://details?id=au.gov.pelvedex.onegov.fuelcheckapp", lastLeft().getDataString());

        // Build 170 meets a minimum of 170: with no message, nothing opens.
        FuelApiServer.keySettings().addProperty("androidMinimumBuild", 170);
        FuelApiServer.keySettings().addProperty("showMessage", false);
        driver.perform("link:https://pelralix.pelvedex.gov.au/app/trend");
        assertTrue(driver.current() instanceof MainActivity);

        // The server's answer is broken (a build that isn't a number): the user is told, and the
        // app carries on.
        FuelApiServer.keySettings().addProperty("androidMinimumBuild", "soon");
        List<Throwable> uncaught = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            ShadowToast.reset();
            driver.perform("link:https://pelralix.pelvedex.gov.au/app/trend");
            driver.waitFor("the error toast", () -> ShadowToast.showedToast("Something went wrong. Please try later."));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertTrue("crashed: " + causes(uncaught), uncaught.isEmpty());
        assertTrue(driver.current() instanceof MainActivity);
    }

    // ---- rating the app ----

    @Test
    public void rateTheAppWithoutPlayStore() throws Exception {
        ShadowToast.reset();
        startApp();
        // On every start the review is asked for; with no Play Store it can't come up.
        driver.waitFor("the review's failure", () -> ShadowToast.showedToast("Please try later."));
        driver.tap("Settings");
        driver.tap("Rate the app");
        // The settings row tells of the failure twice: a toast and an alert.
        driver.waitFor("the settings row's failure", () -> ShadowToast.showedToast("Please try later")
                && driver.text().contains("An error occurred\n  A problem occurred when trying to launch the review dialog."));
        assertFalse("not marked as reviewed", AppSettings.getSetting("keyNeverShowRating", false));
    }

    // ---- changing the preferred fuel type ----

    @Test
    public void changeFuelTypeIsStoredUploadedAndReloads() throws Exception {
        startApp();
        driver.tap("Trends");
        FragmentDashboard trends = (FragmentDashboard) top();
        driver.tap("Ethanol 94 (E10) ▾");
        assertTrue(driver.text().contains("Select fuel type"));
        driver.tap("Premium 95 (P95)");
        assertFalse("the list is closed", driver.text().contains("Select fuel type"));
        assertEquals("P95", AppSettings.getFavFuelType().getCode());
        driver.waitFor("the uploaded fuel type", () -> "P95".equals(serverFuelCode()));
        driver.waitFor("the reloaded title", () -> driver.find("Premium 95 (P95) ▾") != null);
        assertTrue(top() == trends);
    }

    // ---- profile sync on resume ----

    @Test
    public void profileIsSyncedWhenTheAppResumes() throws Exception {
        startApp();
        String profileId = AppSettings.getUserProfile().getModelProfile().getId();
        // The app's HTTP log (OkHttp's logging interceptor) tells which calls were answered.
        List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<>();
        java.util.logging.Handler log = new java.util.logging.Handler() {
            @Override public void publish(java.util.logging.LogRecord record) { calls.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        java.util.logging.Logger.getLogger("okhttp3.OkHttpClient").addHandler(log);
        try {
            driver.perform("resume");
            driver.waitFor("the profile sent on resume", () -> calls.stream().anyMatch(call -> call.startsWith("<-- 200")
                    && call.contains("getfavouritestationprice?profileId=" + profileId)));
        } finally {
            java.util.logging.Logger.getLogger("okhttp3.OkHttpClient").removeHandler(log);
        }
    }

    // ---- helpers ----

    private void startApp() throws Exception {
        startApp(MainActivity.class);
    }

    /** From the launcher through onboarding, to the screen the app then shows. */
    private void startApp(Class<?> screen) throws Exception {
        driver = AppDriver.launchApp();
        for (String step : new String[]{"Next", "Next", "Next", "Next", "Next", "allow", "Start"}) {
            driver.tap(step);
        }
        driver.waitFor(screen.getSimpleName(), () -> screen.isInstance(driver.current()));
    }

    private BottomNavigationView navigation() {
        return driver.current().findViewById(R.id.navigation);
    }

    /** The screen on top in the main screen's container. */
    private Fragment top() {
        return ((MainActivity) driver.current()).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The fuel type of the profile the server keeps. */
    private String serverFuelCode() {
        String profileId = AppSettings.getUserProfile().getModelProfile().getId();
        ModelUserProfile profile = ApiClient.createApiService().getUserProfile(profileId).toBlocking().first().body().getProfile();
        String fuelTypeId = profile.getFilterFuelTypes().first().getFuelTypeId();
        Realm realm = Realm.getDefaultInstance();
        ModelFuelTypeItem fuel = realm.where(ModelFuelTypeItem.class).equalTo("id", fuelTypeId).findFirst();
        String code = fuel == null ? null : fuel.getCode();
        realm.close();
        return code;
    }

    /** Each uncaught error, with its first cause. */
    private static String causes(List<Throwable> errors) {
        StringBuilder out = new StringBuilder();
        for (Throwable e : errors) {
            Throwable root = e;
            while (root.getCause() != null) {
                root = root.getCause();
            }
            out.append('\n').append(e).append(" <- ").append(root);
        }
        return out.toString();
    }

    private Intent lastLeft() {
        assertFalse("no intent left the app", driver.leftApp.isEmpty());
        return driver.leftApp.get(driver.leftApp.size() - 1);
    }
}
