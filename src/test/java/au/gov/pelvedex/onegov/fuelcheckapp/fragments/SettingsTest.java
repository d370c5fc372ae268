/*
 * Drives the Settings tab through AppDriver after openSettings has made a new user and waited for
 * the Settings screen. Each test taps rows, then checks one or more of three things: on-screen
 * text from driver.text or texts, the profile the server stores, and the intents recorded in
 * driver.leftApp. Server checks fetch the profile again on every waitFor poll, so they pass once
 * the upload lands. The threshold tests chain addFirstThreshold, enterPrice and priceField, which
 * rely on the form and the list rows sharing one price view id.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.pelralix.ApiClient;

import au.gov.pelvedex.onegov.fuelcheckapp.AppDriver;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteBrandFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelNotification;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelThresholdValue;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;


import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The Settings tab against the fuel API stand-in server: each test starts the app from
 * its launcher as a new user (onboarding, location allowed, first fuel type), opens Settings and
 * does one job; the server's stored profile shows what the app uploaded, and the intents the app
 * hands to other apps (browser, share sheet, system settings) show the pages it opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class SettingsTest {

    /**
     * The base that every page address and share link asserted below starts with.
     */
    private static final String SITE = "https://pelralix.pelvedex.gov.au/app/";

    private AppDriver driver;

    @Before
    public void openSettings() throws Exception {
        // newUser takes a fresh user through onboarding and opens the named tab; waiting for the
        // "Raise an issue" row makes sure the screen is built.
        driver = AppDriver.newUser("Settings");
        driver.waitFor("the settings screen", () -> driver.find("Raise an issue") != null);
    }

    // ---- settings summary ----

    @Test
    public void summaryShowsBrandsNotificationsAndVersion() {
        String screen = driver.text();
        // driver.text puts each row's value on the line under its label, indented two spaces.
        assertTrue(screen, screen.contains("Fuel brands\n  All Brands\n"));
        assertTrue(screen, screen.contains("Notifications\n  On\n"));
        assertTrue(screen, screen.contains("PelraLix 1.2.70"));
        assertTrue(screen, screen.contains("Download Park'nPay"));
    }

    // ---- fuel brands ----

    @Test
    public void brandFilterIsUploadedAndNarrowsTopThree() throws Exception {
        driver.tap("Fuel brands");
        driver.tap("Shell");
        driver.tap("BP");
        // After the two BP taps only Shell and Ampol remain, which the summary line then shows.
        driver.tap("BP"); // a second tap takes the brand out again
        driver.tap("Ampol");
        driver.tap("back");
        driver.waitFor("the summary", () -> driver.text().contains("Fuel brands\n  Shell, Ampol\n"));
        // The brand ids are compared as an ordered list, so the order of the upload matters too.
        driver.waitFor("the uploaded brand filter", () -> {
            List<String> ids = new ArrayList<>();
            for (ModelFavouriteBrandFilter f : serverProfile().getFilterbrands()) {
                ids.add(f.getBrandId());
            }
            return ids.equals(java.util.Arrays.asList("3", "1"));
        });

        // The three cheapest stations are asked for these brands only.
        driver.tap("Trends");
        driver.tap("@txtSeeMore");
        driver.tap("@txtNSW");
        // texts returns only shown TextViews, so an empty list means the rows have not appeared
        // yet.
        driver.waitFor("the top 3", () -> !texts(R.id.txtStationName).isEmpty());
        for (String name : texts(R.id.txtStationName)) {
            assertTrue(name, name.startsWith("Shell") || name.startsWith("Ampol"));
        }
    }

    // ---- favourite-station alerts ----

    @Test
    public void favouriteStationAlertsOffIsUploaded() throws Exception {
        driver.tap("Notifications");
        // No favourite stations yet: the screen says how to get alerts.
        assertTrue(driver.text().contains("Add a favourite station to get alerts for it."));
        driver.tap("@switchFavStations");
        // The alert must be off both on the server and in the local settings.
        driver.waitFor("alerts off on the server", () -> !serverNotifications().isFavouritestationsalert());
        assertFalse(AppSettings.getFavStationAlertNotification());

        driver.tap("Allow notifications");
        Intent settings = lastLeft();
        // The "Allow notifications" row must hand the system this app's notification settings,
        // named by its package.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    // ---- price-drop alerts and thresholds ----

    @Test
    public void firstThresholdTurnsPriceDropOnAndSwitchOffIsUploaded() throws Exception {
        driver.tap("Notifications");
        driver.tap("@layoutFavouriteStationThreshold");
        // No threshold yet: straight to adding one.
        enterPrice("5");
        driver.tap("Save");
        driver.waitFor("the threshold list", () -> driver.find("@switchFavStationsThreshold") != null
                && texts(R.id.txtFuelType).contains("Ethanol 94 (E10)"));
        // Saving the first threshold must also turn price-drop alerts on, with exactly one
        // threshold uploaded.
        driver.waitFor("price drop on, with the threshold, on the server", () -> serverNotifications().isFavouritestationsthreshold()
                && serverNotifications().getThresholdvalues().size() == 1);
        driver.tap("back");
        driver.waitFor("the On label", () -> texts(R.id.txtFavouriteStationThreshold).equals(java.util.Collections.singletonList("On")));

        // Thresholds exist: the row opens the list, whose switch turns price drop off.
        driver.tap("@layoutFavouriteStationThreshold");
        driver.tap("@switchFavStationsThreshold");
        driver.waitFor("price drop off on the server", () -> !serverNotifications().isFavouritestationsthreshold());
        // Once price drop is off, the add button is hidden.
        assertEquals(View.GONE, driver.find("@btnAddThreshold").getVisibility());
        driver.tap("back");
        driver.waitFor("the Off label", () -> texts(R.id.txtFavouriteStationThreshold).equals(java.util.Collections.singletonList("Off")));
    }

    // ---- price-drop alerts on a device that has no notification settings yet ----

    @Test
    public void firstThresholdOnADeviceWithoutNotificationSettings() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The current device is a Realm object, so clearing its notifications must happen inside a
        // write transaction. This makes the app add a threshold without any existing notification
        // settings.
        AppSettings.getCurrentDevice().setNotifications(null);
        realm.commitTransaction();
        realm.close();
        addFirstThreshold("5");
        // Server prices come back as doubles, so "5" entered is checked as "5.0".
        driver.waitFor("the threshold on the server", () -> prices().equals("5.0"));
    }

    // ---- adding or editing a price-drop threshold ----

    @Test
    public void thresholdAddedAndEditedIsUploaded() throws Exception {
        addFirstThreshold("5");
        driver.tap("@btnAddThreshold");
        enterPrice("3");
        driver.tap("Save");
        driver.waitFor("two thresholds listed", () -> texts(R.id.etxtPriceDropValue).size() == 2);
        driver.waitFor("two thresholds on the server", () -> prices().equals("5.0 3.0"));

        // Editing the first row: the form shows its value; the new value replaces it.
        driver.tap("5.0");
        assertEquals("5.0", priceField().getText().toString());
        enterPrice("7.5");
        driver.tap("Save");
        driver.waitFor("the edited row", () -> texts(R.id.etxtPriceDropValue).contains("7.5"));
        driver.waitFor("the edited threshold on the server", () -> prices().equals("7.5 3.0"));
    }

    // ---- a price-drop threshold with a price that is not a number ----

    @Test
    public void priceThatIsNotANumberIsNotSavedAndTheSwitchStillUploads() throws Exception {
        addFirstThreshold("5");
        driver.tap("5.0");
        enterPrice(".");
        driver.tap("Save");
        // The toast shows the parse error's message as it is, and nothing is saved.
        assertEquals("For input string: \".\"", ShadowToast.getTextOfLatestToast());
        driver.tap("back");
        driver.tap("@switchFavStationsThreshold");
        driver.waitFor("price drop off on the server", () -> !serverNotifications().isFavouritestationsthreshold());
        // Turning the switch off still uploads, and the stored threshold stays at 5.0.
        assertEquals("5.0", prices());
    }

    // ---- deleting a price-drop threshold ----

    @Test
    public void thresholdDeletedIsGoneFromServerAndList() throws Exception {
        addFirstThreshold("5");
        driver.tap("@btnAddThreshold");
        enterPrice("3");
        driver.tap("Save");
        driver.waitFor("two thresholds on the server", () -> prices().equals("5.0 3.0"));

        driver.tap("@layoutDeleteThreshold");
        // The remaining threshold is 3.0, which shows the delete tapped was the 5.0 row's.
        driver.waitFor("one threshold on the server", () -> prices().equals("3.0"));
        driver.waitFor("one row", () -> texts(R.id.etxtPriceDropValue).equals(java.util.Collections.singletonList("3.0")));
    }

    // ---- About, Help and Feedback ----

    @Test
    public void aboutHelpAndFeedbackOpenTheirPages() throws Exception {
        driver.tap("About");
        // Each address is compared exactly, including the order of its query parameters, which
        // differs for feedback.
        assertEquals(SITE + "Home/About?hideNavBar=true&device=android", lastLeft().getDataString());
        driver.tap("Help");
        assertEquals(SITE + "Home/Help?hideNavBar=true&device=android", lastLeft().getDataString());
        driver.tap("Send feedback");
        assertEquals(SITE + "Home/Feedback?device=android&hideNavBar=true", lastLeft().getDataString());
        assertEquals(Intent.ACTION_VIEW, lastLeft().getAction());
    }

    // ---- sharing the app ----

    @Test
    public void shareTheAppOffersTheDownloadLink() throws Exception {
        driver.tap("Share the app");
        Intent chooser = lastLeft();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share sheet wraps the real send intent, which is read back from EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("NSW PelraLix", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\n" + SITE + "download"));
    }

    // ---- reporting a missing station or a bug ----

    @Test
    public void raiseAnIssueOpensTheReportPages() throws Exception {
        // The profile id is read before tapping, because the bug report address must contain it.
        String profileId = AppSettings.getUserProfile().getModelProfile().getId();
        driver.tap("Raise an issue");
        assertTrue(driver.text().contains("What would you like to report?"));
        driver.tap("Report a missing station");
        assertEquals(SITE + "Report/ReportMissingStation?device=android", lastLeft().getDataString());
        driver.tap("Raise an issue");
        driver.tap("Report a bug or other issue");
        String bug = lastLeft().getDataString();
        // Only the start (version, build and profile) and the end of the address are checked;
        // whatever lies between them is left free.
        assertTrue(bug, bug.startsWith(SITE + "Report/ReportBugOrOtherIssue?version=1.2.70&build=170&profile=" + profileId + "&"));
        assertTrue(bug, bug.endsWith("&device=android"));
    }

    // ---- the rating row: a review request that fails is not taken for a review ----

    @Test
    public void failedReviewRequestDoesNotMarkTheAppReviewed() throws Exception {
        driver.tap("Rate the app");
        driver.waitFor("the review error", () -> driver.text().contains("A problem occurred when trying to launch the review dialog."));
        assertEquals("Please try later", ShadowToast.getTextOfLatestToast());
        // A failed review request must leave the never-show flag false, so the rating prompt can
        // appear again.
        assertFalse(AppSettings.getSetting(AppSettings.KEY_NEVER_SHOW_RATING, false));
    }

    // ---- helpers ----

    private Intent lastLeft() {
        // driver.leftApp records the intents sent outside the app in order, so the last entry is
        // the one the latest tap sent.
        assertFalse("no intent left the app", driver.leftApp.isEmpty());
        return driver.leftApp.get(driver.leftApp.size() - 1);
    }

    /** The add/edit form's price field (the list rows show their price under the same id). */
    private EditText priceField() {
        // Rows and form share the price view id, so only an EditText is taken; the first one found
        // in view-tree order wins.
        List<View> found = new ArrayList<>();
        collect(driver.current().getWindow().getDecorView(), R.id.etxtPriceDropValue, found);
        for (View v : found) {
            if (v instanceof EditText) {
                return (EditText) v;
            }
        }
        // Thrown rather than returning null; enterPrice catches it while it polls for the form.
        throw new AssertionError("no price field on screen:\n" + driver.text());
    }

    private void enterPrice(String value) throws Exception {
        // Polls until the form's field exists, turning priceField's AssertionError into "not yet".
        driver.waitFor("the price field", () -> {
            try {
                return priceField() != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        // Sets the text directly, without typing, then settles so the form sees the change before
        // Save.
        priceField().setText(value);
        driver.settle();
    }

    private void addFirstThreshold(String value) throws Exception {
        driver.tap("Notifications");
        driver.tap("@layoutFavouriteStationThreshold");
        enterPrice(value);
        driver.tap("Save");
        // The add button plus exactly one row shows the list has replaced the form.
        driver.waitFor("the threshold list", () -> driver.find("@btnAddThreshold") != null && texts(R.id.etxtPriceDropValue).size() == 1);
    }

    /** The shown texts of the views with this id, in screen order. */
    private List<String> texts(int id) {
        List<View> found = new ArrayList<>();
        Activity activity = driver.current();
        collect(activity.getWindow().getDecorView(), id, found);
        List<String> out = new ArrayList<>();
        for (View v : found) {
            // EditTexts and hidden views are left out, so the form's field never mixes with the
            // list's row texts.
            if (v instanceof TextView && !(v instanceof EditText) && v.isShown()) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /**
     * A depth-first, parent-first walk, so matches come out in view-tree order.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The profile the server stores for this device's profile id. */
    private static ModelUserProfile serverProfile() {
        String id = AppSettings.getUserProfile().getModelProfile().getId();
        // A fresh blocking fetch on every call, so polling callers see each new upload.
        return ApiClient.createApiService().getUserProfile(id).toBlocking().first().body().getProfile();
    }

    private static ModelNotification serverNotifications() {
        // Reads the first device only, the one this single-device user has.
        return serverProfile().getDevices().get(0).getNotifications();
    }

    /** The server's thresholds' prices, in order, e.g. "5.0 3.0". */
    private static String prices() {
        StringBuilder out = new StringBuilder();
        for (ModelThresholdValue v : serverNotifications().getThresholdvalues()) {
            // A space goes in front of every price except the first, giving for example "5.0 3.0".
            out.append(out.length() == 0 ? "" : " ").append(v.getPrice());
        }
        return out.toString();
    }
}
