package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.SpinnerAdapter;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.pelralix.ApiClient;
import app.pelralix.AppUtils;

import au.gov.pelvedex.onegov.fuelcheckapp.AppDriver;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelBrandItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelReferenceData;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteFuelTypeFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfileWrapper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import io.realm.Realm;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import retrofit2.Response;

import standin.fuelapi.FuelApiServer;

/**
 * Start-up and onboarding from the launcher against the fuel API stand-in:
 * the splash stores the reference data and stations (the bundled assets when the server can't be
 * reached), the logos are downloaded through WorkManager, a marketing link is logged, the slides,
 * the location request and the fuel-type selection create the profile, and a returning user's
 * profile is fetched again at the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp", shadows = StartupTest.LoggedAnalytics.class,
        instrumentedPackages = "com.google.firebase.analytics")
public class StartupTest {

    private Application app;

    @Before
    public void freshInstall() {
        app = RuntimeEnvironment.getApplication();
        // The Realm stand-in keeps its store for the whole JVM: a fresh install starts empty.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        LoggedAnalytics.events.clear();
    }

    /** A fresh install stores the data and logos; no Play Store here, so the update check fails and start-up goes on. */
    @Test
    public void freshInstallStoresTheServedDataFetchesTheLogosAndOpensOnboarding() throws Exception {
        AppDriver driver = AppDriver.launchApp();

        assertTrue(driver.current() instanceof OnboardingActivity);
        assertTrue(calls(), calls().contains("<-- 200 " + FuelApiServer.start() + "fuelcheckapp/v1/fuel/refdata "));
        ModelReferenceData served = ApiClient.createApiService().getReferenceData().toBlocking().first();
        ModelReferenceData servedStations = ApiClient.createApiService().getReferenceDataFull().toBlocking().first();
        assertStored(served, servedStations);

        // The splash waited for the logo download: one PNG per active brand in files/icons.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("OYO").get();
        assertEquals(WorkInfo.State.SUCCEEDED, work.get(0).getState());
        for (ModelBrandItem brand : served.getBrands().getItems()) {
            File logo = new File(app.getFilesDir(), "icons/" + brand.getDescription() + "_logo.png");
            byte[] png = Files.readAllBytes(logo.toPath());
            assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        }
        assertEquals(AppUtils.getVersionCode(app), AppSettings.getSetting(AppSettings.KEY_ICONS_LAST_UPDATED_VERSION, 0));
    }

    /** Start-up when the fuel API can't be reached: the bundled reference data and stations. */
    @Test
    public void withTheServerDownTheBundledDataIsStored() throws Exception {
        AppDriver driver = AppDriver.host();
        System.setProperty(FuelApiServer.PROPERTY, "http://127.0.0.1:1/");
        try {
            driver.openApp();
        } finally {
            FuelApiServer.start();
        }

        assertTrue(driver.current() instanceof OnboardingActivity);
        assertTrue(calls(), calls().contains("<-- failed http://127.0.0.1:1/fuelcheckapp/v1/fuel/refdata"));
        Gson gson = new Gson();
        assertStored(gson.fromJson(new InputStreamReader(app.getAssets().open("refdata_nsw.json")), ModelReferenceData.class),
                gson.fromJson(new InputStreamReader(app.getAssets().open("refdataservicestations_nsw.json")), ModelReferenceData.class));
    }

    /** A marketing link opens the app, logs its first path segment as the source, and start-up goes on. */
    @Test
    public void aMarketingLinkLogsWhereItCameFrom() throws Exception {
        AppDriver driver = AppDriver.host();
        driver.perform("link:https://pelralix.pelvedex.gov.au/app/download");

        assertTrue(driver.current() instanceof OnboardingActivity);
        assertEquals(1, LoggedAnalytics.events.size());
        assertEquals("marketing", LoggedAnalytics.events.get(0).getString("event"));
        assertEquals("app", LoggedAnalytics.events.get(0).getString("source"));
        assertEquals("redirect", LoggedAnalytics.events.get(0).getString("full_text"));
        assertEquals("android", LoggedAnalytics.events.get(0).getString("platform"));
    }

    /** Next moves through the five slides; on the last it asks for location, and allowing goes on. */
    @Test
    public void theSlidesAdvanceToTheLocationRequestAndAllowingOpensSelection() throws Exception {
        AppDriver driver = AppDriver.host();
        driver.launch(new Intent(app, OnboardingActivity.class));
        driver.settle();
        OnboardingActivity onboarding = (OnboardingActivity) driver.current();
        int[] headers = {R.string.intro_textheader1, R.string.intro_textheader2, R.string.intro_textheader3,
                R.string.intro_textheader4, R.string.intro_textheader5};
        assertEquals(5, onboarding.circleIndicator.getChildCount());
        for (int page = 0; page < headers.length; page++) {
            assertEquals(page, onboarding.introPager.getCurrentItem());
            assertTrue(driver.text(), driver.text().contains(app.getString(headers[page])));
            assertNull(shadowOf(onboarding).getLastRequestedPermission());
            driver.perform("Next");
        }

        ShadowActivity.PermissionsRequest request = shadowOf(onboarding).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        driver.perform("allow");
        assertTrue(driver.current() instanceof SelectionActivity);
    }

    /**
     * After a location denial the button reads Start and explains why; PROCEED goes on without
     * location, REVIEW PERMISSION asks again.
     */
    @Test
    public void deniedLocationIsExplainedThenProceedGoesOnAndReviewAsksAgain() throws Exception {
        AppDriver driver = AppDriver.host();
        driver.launch(new Intent(app, OnboardingActivity.class));
        driver.settle();
        OnboardingActivity onboarding = (OnboardingActivity) driver.current();
        for (int page = 0; page < 5; page++) {
            driver.perform("Next");
        }
        driver.perform("deny");
        assertEquals(onboarding, driver.current());
        assertEquals(app.getString(R.string.start), onboarding.btnNext.getText().toString());
        driver.perform("Start");
        assertTrue(driver.text(), driver.text().contains(app.getString(R.string.location_denied)));
        driver.perform("PROCEED");
        assertTrue(driver.current() instanceof SelectionActivity);
        assertEquals(PackageManager.PERMISSION_DENIED, app.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION));

        driver.launch(new Intent(app, OnboardingActivity.class));
        driver.settle();
        OnboardingActivity again = (OnboardingActivity) driver.current();
        for (int page = 0; page < 5; page++) {
            driver.perform("Next");
        }
        driver.perform("REVIEW PERMISSION");
        assertEquals(6, shadowOf(again).getLastRequestedPermission().requestCode);
        driver.perform("allow");
        assertTrue(driver.current() instanceof SelectionActivity);
    }

    /**
     * Start uploads a new profile with the chosen fuel type and opens the main screen;
     * at the next launch the splash fetches that profile from the server, stores it and opens the
     * main screen again.
     */
    @Test
    public void startCreatesTheProfileAndTheNextLaunchRestoresIt() throws Exception {
        AppDriver driver = AppDriver.launchApp();
        for (String step : new String[]{"Next", "Next", "Next", "Next", "Next", "allow"}) {
            driver.perform(step);
        }
        SelectionActivity selection = (SelectionActivity) driver.current();
        SpinnerAdapter fuelTypes = selection.spinnerFuelType.getAdapter();
        int premium = 0;
        while (!"P95".equals(((ModelFuelTypeItem) fuelTypes.getItem(premium)).getCode())) {
            premium++;
        }
        String p95 = ((ModelFuelTypeItem) fuelTypes.getItem(premium)).getId();
        selection.spinnerFuelType.setSelection(premium);
        driver.settle();
        driver.perform("Start");

        assertTrue(driver.current() instanceof MainActivity);
        assertTrue(AppSettings.getSetting(AppSettings.KEY_SEEN_ONBOARDING, false));
        String id = AppSettings.getUserProfile().getModelProfile().getId();
        Response<ModelUserProfileWrapper> onServer = ApiClient.createApiService().getUserProfile(id).toBlocking().first();
        assertEquals(p95, onServer.body().getProfile().getFilterFuelTypes().first().getFuelTypeId());

        // The stored copy goes stale; the next start replaces it with the server's.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(ModelUserProfile.class).findFirst().getFilterFuelTypes().first().setFuelTypeId("stale");
        realm.commitTransaction();
        realm.close();
        driver.perform("launch");

        assertTrue(driver.current() instanceof MainActivity);
        assertTrue(calls(), calls().contains("<-- 200 " + FuelApiServer.start() + "fuelcheckapp/v1/fuel/notifications/settings/" + id));
        assertEquals(p95, AppSettings.getUserProfile().getFilterFuelTypes().first().getFuelTypeId());
    }

    /** When the server has no profile with the stored id: onboarding only, not the main screen too. */
    @Test
    public void aProfileTheServerDoesNotKnowLeadsToOnboarding() throws Exception {
        AppDriver driver = AppDriver.launchApp();
        ModelUserProfile profile = new ModelUserProfile();
        profile.setModelProfile(new ModelProfile());
        String id = UUID.randomUUID().toString();
        profile.getModelProfile().setId(id);
        ModelFavouriteFuelTypeFilter fuelType = new ModelFavouriteFuelTypeFilter();
        fuelType.setId(UUID.randomUUID().toString());
        Realm realm = Realm.getDefaultInstance();
        fuelType.setFuelTypeId(realm.where(ModelFuelTypeItem.class).findFirst().getId());
        profile.getFilterFuelTypes().add(fuelType);
        realm.beginTransaction();
        realm.copyToRealm(profile);
        realm.commitTransaction();
        realm.close();
        AppSettings.addUpdateSetting(AppSettings.KEY_SEEN_ONBOARDING, true);

        driver.perform("launch");
        assertTrue(calls(), calls().contains("<-- 404 " + FuelApiServer.start() + "fuelcheckapp/v1/fuel/notifications/settings/" + id));
        assertTrue(driver.current() instanceof OnboardingActivity);
    }

    /**
     * The icon-due rule: with the logos fetched for this version less than a day ago the splash
     * goes on without WorkManager; a day after the last fetch it downloads them again.
     */
    @Test
    public void logosAreDueAgainADayAfterTheLastFetch() throws Exception {
        AppSettings.addUpdateSetting(AppSettings.KEY_ICONS_LAST_UPDATED_VERSION, AppUtils.getVersionCode(app));
        AppSettings.addUpdateSetting(AppSettings.KEY_ICONS_LAST_UPDATED, System.currentTimeMillis() - 23 * 3600000L);
        AppDriver driver = AppDriver.launchApp();
        assertTrue(driver.current() instanceof OnboardingActivity);
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("OYO").get().isEmpty());

        long dayAgo = System.currentTimeMillis() - 24 * 3600000L - 60000L;
        AppSettings.addUpdateSetting(AppSettings.KEY_ICONS_LAST_UPDATED, dayAgo);
        driver.perform("launch");
        assertTrue(driver.current() instanceof OnboardingActivity);
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("OYO").get().get(0).getState());
        assertNotEquals(dayAgo, AppSettings.getSetting(AppSettings.KEY_ICONS_LAST_UPDATED, 0L));
    }

    /** What the app's LoggingInterceptor logged of its calls to the fuel API. */
    private static String calls() {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LoggingInterceptor")) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    /** The stored active fuel types and brands and the stations are those of the given data. */
    private static void assertStored(ModelReferenceData data, ModelReferenceData stations) {
        TreeSet<String> fuelTypes = new TreeSet<>();
        for (ModelFuelTypeItem item : data.getFueltypes().getItems()) {
            if (item.isactive()) {
                fuelTypes.add(item.getCode());
            }
        }
        TreeSet<String> brands = new TreeSet<>();
        for (ModelBrandItem item : data.getBrands().getItems()) {
            if (item.isactive()) {
                brands.add(item.getDescription());
            }
        }
        TreeSet<Integer> codes = new TreeSet<>();
        for (ModelStationItem item : stations.getStations().getItems()) {
            codes.add(item.getCode());
        }
        Realm realm = Realm.getDefaultInstance();
        TreeSet<String> storedFuelTypes = new TreeSet<>();
        for (ModelFuelTypeItem item : realm.where(ModelFuelTypeItem.class).findAll()) {
            storedFuelTypes.add(item.getCode());
        }
        TreeSet<String> storedBrands = new TreeSet<>();
        for (ModelBrandItem item : realm.where(ModelBrandItem.class).findAll()) {
            storedBrands.add(item.getDescription());
        }
        TreeSet<Integer> storedCodes = new TreeSet<>();
        for (ModelStationItem item : realm.where(ModelStationItem.class).findAll()) {
            storedCodes.add(item.getCode());
        }
        realm.close();
        assertTrue(codes.size() > 0);
        assertEquals(fuelTypes, storedFuelTypes);
        assertEquals(brands, storedBrands);
        assertEquals(codes, storedCodes);
    }

    /**
     * Firebase Analytics as the app calls it: the events it is given, each a copy of its
     * parameters plus "event" = its name. (The real library drops events here: the app carries no
     * Firebase project configuration, google_app_id.)
     */
    @Implements(FirebaseAnalytics.class)
    public static class LoggedAnalytics {
        static final List<Bundle> events = new ArrayList<>();

        @Implementation
        protected void logEvent(String name, Bundle params) {
            Bundle event = new Bundle(params);
            event.putString("event", name);
            events.add(event);
        }
    }
}
