/*
 * Drives the station-details and EV-charger screens end to end under Robolectric, checking what
 * they show against answers fetched directly through ApiClient. The @Before method empties the
 * default Realm, refills it from the two reference-data endpoints, builds a profile with E10 and
 * one EV favourite, and uploads it, so every test starts with the same profile both stored and on
 * the server. Tests reach a screen through AppDriver, either by navigating from MainActivity or by
 * launching a VIEW intent, then compare its views with values computed by helpers such as
 * priceAnswer, assertPrices and assertHours. Intents the app sends outside itself are read back
 * from driver.leftApp, and favourite changes are checked both in Realm and in the server's copy of
 * the profile.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.stationdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.pelralix.ApiClient;

import au.gov.pelvedex.onegov.fuelcheckapp.AppDriver;
import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.MainActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationPriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationPriceResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationTradingHour;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.EvChargingConnectorTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelReferenceData;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteFuelTypeFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteStation;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The station and EV charger screens against the fuel API stand-in server: prices,
 * opening hours and AdBlue of a station, links that open a station, an EV charger's connectors,
 * directions, sharing, reporting a problem and favouriting. Each test starts from the state the
 * splash and onboarding leave (reference data and stations stored, a profile with Ethanol 94 on
 * the server) and opens the screen as the program does: from a list of MainActivity or a link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class StationDetailsTest {

    /**
     * Web form of a station link; tests append a station code to it, and the share test expects
     * the shared text to end with this prefix plus the code.
     */
    private static final String LINK = "https://pelralix.pelvedex.gov.au/app/s/";
    /**
     * These are station codes, looked up by the "code" field in Realm and passed to the price
     * endpoint, not the Realm ids the report and favourite checks use.
     */
    private static final int SHELL_MOORE_PARK = 1003;   // 24 hours, AdBlue
    private static final int METRO_ALEXANDRIA = 1006;   // 5:30 AM - 10:30 PM, no AdBlue
    private static final int COSTCO_AUBURN = 1013;      // sells no Ethanol 94
    private static final int EVIE_WOLLONGONG = 3004;    // EV charger: Type 2 and CCS2 connectors

    /**
     * Every launch, tap and wait goes through this driver; its leftApp list collects the intents
     * the app sent outside itself, newest last.
     */
    private AppDriver driver;
    /**
     * Random id of the profile built in setup; serverFavourites uses it to fetch the server's copy
     * of that profile.
     */
    private String profileId;

    /**
     * Order matters here: the Realm is emptied first, reference data must be stored before the E10
     * and station lookups that read it, and the profile must be committed and the Realm closed
     * before upload sends the stored profile.
     */
    @Before
    public void returningUser() throws Exception {
        driver = AppDriver.host();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // deleteAll clears every table, so favourites added by an earlier test cannot leak into
        // this one.
        realm.deleteAll();
        realm.commitTransaction();
        // Reference data and stations as the splash screen stores them.
        ModelReferenceData reference = ApiClient.createApiService().getReferenceData().toBlocking().first();
        // toBlocking().first() waits for the single answer, so both reference sets are in hand
        // before the write transaction opens.
        ModelReferenceData stations = ApiClient.createApiService().getReferenceDataFull().toBlocking().first();
        realm.beginTransaction();
        realm.insertOrUpdate(reference.getFueltypes().getItems());
        realm.insertOrUpdate(reference.getBrands().getItems());
        realm.insertOrUpdate(reference.getEvChargingConnectorTypesList().getItems());
        realm.insertOrUpdate(reference.getDetourDistances().getItems());
        // Only the stations list is taken from the full answer; everything else comes from the
        // lighter reference answer above.
        realm.insertOrUpdate(stations.getStations().getItems());
        // A profile as onboarding makes it (Ethanol 94), with the EV charger as a favourite.
        ModelUserProfile userProfile = new ModelUserProfile();
        ModelProfile profile = new ModelProfile();
        // A fresh random id per run keeps each test's profile on the server apart from those of
        // earlier runs.
        profileId = UUID.randomUUID().toString();
        profile.setId(profileId);
        userProfile.setModelProfile(profile);
        ModelFavouriteFuelTypeFilter fuel = new ModelFavouriteFuelTypeFilter();
        fuel.setId(UUID.randomUUID().toString());
        // findFirst returns null when no fuel type has code "E10", and getId would then throw and
        // fail setup, so this relies on the reference answer stored above.
        fuel.setFuelTypeId(realm.where(ModelFuelTypeItem.class).equalTo("code", "E10").findFirst().getId());
        userProfile.getFilterFuelTypes().add(fuel);
        ModelFavouriteStation ev = new ModelFavouriteStation();
        ev.realmSet$id(UUID.randomUUID().toString());
        // The charger starts as a favourite so the favourites list has it to tap and the offline
        // test has one to remove.
        ev.setStationid(station(realm, EVIE_WOLLONGONG).getId());
        userProfile.getFavouriteStations().add(ev);
        // copyToRealm stores the whole object graph, so the profile, its fuel filter and its
        // favourite station are inserted together.
        realm.copyToRealm(userProfile);
        realm.commitTransaction();
        realm.close();
        // Set after the profile is committed, matching the state a finished onboarding leaves.
        AppSettings.addUpdateSetting("keySeenOnboarding", true);
        // upload blocks until the server answers and fails setup otherwise, so each test begins
        // with the server's favourites equal to the stored ones.
        upload();
    }

    /** A station picked in the favourites' station search shows its prices, hours and AdBlue. */
    @Test
    public void stationFromTheSearchShowsItsPricesHoursAndAdBlue() throws Exception {
        startMain();
        driver.perform("Favourites");
        driver.perform("@btnAdd");
        driver.perform("search:@searchStation=Moore");
        // Tapping the search result opens the station screen, which is then driver.current().
        driver.perform("Shell Moore Park");
        StationDetailsActivity activity = (StationDetailsActivity) driver.current();
        // The expected prices and hours come from a direct call for this station, so the checks
        // follow whatever the server answers rather than fixed numbers.
        ModelStationPriceResponse answer = priceAnswer(SHELL_MOORE_PARK);

        assertEquals("Shell Moore Park", activity.txtName.getText().toString());
        assertEquals("2 Anzac Pde, MOORE PARK NSW 2021", activity.txtAddress.getText().toString());
        assertPrices(activity.layoutPrices, answer.getPrices());
        assertEquals("Ethanol 94 (E10)", activity.txtFuelType.getText().toString());
        // Example: an E10 price of 187.94 is expected as "187.9"; Locale.ENGLISH keeps a dot as
        // the decimal separator whatever the default locale is.
        assertEquals(String.format(Locale.ENGLISH, "%.1f", price(answer, "E10")), activity.txtFavFuelPrice.getText().toString());
        assertEquals(View.VISIBLE, activity.chipAdblueStatus.getVisibility());
        assertEquals("AdBlue sold here", activity.chipAdblueStatus.getText().toString());

        // Collapsed, the status gives today's hours; expanded, the week's rows show them (today's bold).
        assertEquals("OPEN 24 Hours", activity.txtStatus.getText().toString());
        assertEquals(View.GONE, activity.layoutTradingHours.getVisibility());
        // The status text toggles the hours: the first tap expands them and drops the hours from
        // the status, and the second tap restores the collapsed state.
        driver.perform("@txtStatus");
        assertEquals("OPEN", activity.txtStatus.getText().toString());
        // assertHours expects this one string in every row, which holds only because this station
        // is open all day on every day.
        assertHours(activity.layoutTradingHours, answer.getTradingHours(), answer.getDay(), "Open 24 Hours");
        driver.perform("@txtStatus");
        assertEquals("OPEN 24 Hours", activity.txtStatus.getText().toString());
        assertEquals(View.GONE, activity.layoutTradingHours.getVisibility());
    }

    /** The price answer's rules: no favourite fuel at the station, part-day hours, no AdBlue. */
    @Test
    public void priceAnswerRules() throws Exception {
        // Opened by link rather than by navigation; this station's answer has no E10 price.
        StationDetailsActivity costco = (StationDetailsActivity) open(LINK + COSTCO_AUBURN);
        assertEquals("Ethanol 94 (E10)", costco.txtFuelType.getText().toString());
        // The favourite fuel's name still shows, but its price is "N/A", while the full list below
        // still matches the answer's other fuels.
        assertEquals("N/A", costco.txtFavFuelPrice.getText().toString());
        assertPrices(costco.layoutPrices, priceAnswer(COSTCO_AUBURN).getPrices());

        StationDetailsActivity metro = (StationDetailsActivity) open(LINK + METRO_ALEXANDRIA);
        ModelStationPriceResponse answer = priceAnswer(METRO_ALEXANDRIA);
        // today() picks the hours whose day matches the answer's day, so the expected OPEN or
        // CLOSED follows the server's isOpenNow and not the test machine's clock.
        ModelStationTradingHour today = today(answer);
        // Example: open now gives "OPEN: 5:30 AM - 10:30 PM" drawn in text_green; closed gives
        // "CLOSED: 5:30 AM - 10:30 PM" drawn in text_red.
        assertEquals((today.isOpenNow() ? "OPEN: " : "CLOSED: ") + "5:30 AM - 10:30 PM", metro.txtStatus.getText().toString());
        assertEquals(ContextCompat.getColor(metro, today.isOpenNow() ? R.color.text_green : R.color.text_red), metro.txtStatus.getCurrentTextColor());
        assertEquals(View.GONE, metro.chipAdblueStatus.getVisibility());
        driver.perform("@txtStatus");
        assertEquals(today.isOpenNow() ? "OPEN" : "CLOSED", metro.txtStatus.getText().toString());
        // Expanded rows show the hours without spaces around the dash, unlike the collapsed status
        // text.
        assertHours(metro.layoutTradingHours, answer.getTradingHours(), answer.getDay(), "5:30 AM-10:30 PM");
    }

    /** Both link forms open their station; the EV screen opened with a link shows its charger. */
    @Test
    public void linksOpenTheirStation() throws Exception {
        // The custom-scheme form of the link, using the same path shape as the web form.
        Activity app = open("fuelcheckapp://s/" + METRO_ALEXANDRIA);
        assertTrue(app instanceof StationDetailsActivity);
        assertEquals("Metro Fuel Alexandria", ((StationDetailsActivity) app).txtName.getText().toString());
        // A fixed value, unlike the first test: the server's E10 price for this station must be
        // 187.9; the share and report tests expect the same number.
        assertEquals("187.9", ((StationDetailsActivity) app).txtFavFuelPrice.getText().toString());

        Activity web = open(LINK + SHELL_MOORE_PARK);
        assertTrue(web instanceof StationDetailsActivity);
        assertEquals("Shell Moore Park", ((StationDetailsActivity) web).txtName.getText().toString());

        // A link without a station code opens the screen with no station.
        Activity none = open(LINK);
        assertTrue(none instanceof StationDetailsActivity);
        // A link with no code still opens the station screen, and the name stays empty.
        assertEquals("", ((StationDetailsActivity) none).txtName.getText().toString());

        // The stored connector types lack CCS2: the charger's answer still names its standard.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deleting every connector type with this standard leaves the charger's CCS2 connector
        // with no stored type to match.
        realm.where(EvChargingConnectorTypeItem.class).equalTo("standard", "IEC_62196_T2_COMBO").findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
        // An explicit intent names the charger screen directly; the data URI still carries the
        // station code.
        Intent explicit = new Intent(RuntimeEnvironment.getApplication(), EvChargingStationDetailsActivity.class)
                .setData(Uri.parse("fuelcheckapp://s/" + EVIE_WOLLONGONG));
        driver.launch(explicit);
        // settle lets the screen finish loading before its views are read.
        driver.settle();
        EvChargingStationDetailsActivity ev = (EvChargingStationDetailsActivity) driver.current();
        assertEquals("Evie Networks Wollongong", ev.txtName.getText().toString());
        RecyclerView connectors = ev.layoutRoot.findViewById(R.id.connector_recycler_view);
        // Child 1 is the second connector row, the CCS2 one in evChargerShowsItsConnectors, so its
        // icon must still be ic_plug_ccs2 without the stored type.
        assertConnector(connectors.getChildAt(1), "2 Chargers", R.drawable.ic_plug_ccs2);
    }

    /** An EV charger in the favourites opens the charger screen with its connectors and prices. */
    @Test
    public void evChargerShowsItsConnectors() throws Exception {
        startMain();
        driver.perform("Favourites");
        // Tapping the charger, a favourite from setup, opens the charger screen rather than the
        // fuel station screen.
        driver.perform("Evie Networks Wollongong");
        EvChargingStationDetailsActivity activity = (EvChargingStationDetailsActivity) driver.current();

        // The charger shows its own fuel type and a price per kWh, not the profile's E10.
        assertEquals("EV charge (EV)", activity.txtFuelType.getText().toString());
        assertEquals("$0.59", activity.txtFavFuelPrice.getText().toString());
        assertEquals("$0.59/kWh", text(activity, R.id.charging_range));
        assertEquals("Charging up to 350 kW", text(activity, R.id.charging_limit));
        RecyclerView connectors = activity.findViewById(R.id.connector_recycler_view);
        // One row per connector kind, not per charger: six Type 2 and two CCS2 chargers make two
        // rows.
        assertEquals(2, connectors.getAdapter().getItemCount());
        assertConnector(connectors.getChildAt(0), "6 Chargers", R.drawable.ic_plug_type2);
        assertConnector(connectors.getChildAt(1), "2 Chargers", R.drawable.ic_plug_ccs2);
        Spanned link = (Spanned) ((TextView) activity.findViewById(R.id.ev_website_info_link)).getText();
        assertEquals("View more details", link.toString());
        // getSpans finds the URLSpan behind the link text; indexing [0] throws if the text carries
        // no span, which fails the test.
        assertEquals("https://goevie.com.au", link.getSpans(0, link.length(), URLSpan.class)[0].getURL());
        assertEquals("OPEN 24 Hours", activity.txtStatus.getText().toString());
        // The button reads "Remove" because setup made this charger a favourite.
        assertEquals("Remove \nfrom Favourite", activity.btnFavorite.getText().toString());

        // Its report dialog offers the two problems of a charger; close leaves the screen.
        driver.perform("@btnReportMismatch");
        assertTrue(driver.text().contains("Incorrect address"));
        assertTrue(driver.text().contains("Station permanently closed"));
        // A charger's dialog offers no price report, since the price option is absent here.
        assertFalse(driver.text().contains("Fuel price mismatch"));
        driver.perform("Station permanently closed");
        // Choosing an option starts an intent outside the app, and lastLeft returns the newest
        // one.
        assertEquals("/app/Report/StationPermanentlyClosed", lastLeft().getData().getPath());
        driver.perform("@imgClose");
        // Closing finishes the charger screen, which leaves MainActivity, from whose favourites
        // list it was opened.
        assertTrue(driver.current() instanceof MainActivity);
    }

    /** Directions hand the station's place to the maps app. */
    @Test
    public void directionsOpenTheMapsApp() throws Exception {
        open(LINK + METRO_ALEXANDRIA);
        driver.perform("Directions");
        Intent maps = lastLeft();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The geo URI must match exactly: coordinates to six decimals, a space, then a query
        // naming the station at its coordinates.
        assertEquals("geo:-33.916500, 151.198300 ?q=Metro Fuel Alexandria@-33.916500,151.198300", maps.getData().toString());
        // resolveActivity returns null when nothing handles the intent, and the field access would
        // then throw; here the handler must belong to the maps package.
        assertEquals("com.google.android.apps.maps", RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(maps, 0).activityInfo.packageName);
    }

    /** Share sends a picture of the screen with the favourite fuel's price and the station's link. */
    @Test
    public void shareSendsThePriceAndTheLink() throws Exception {
        open(LINK + METRO_ALEXANDRIA);
        driver.perform("@imgShare");
        Intent chooser = lastLeft();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text is built from the station name, the favourite fuel's long name from the
        // settings, the shown price, a blank line and then the link.
        assertEquals("Check out Metro Fuel Alexandria selling " + AppSettings.getFavFuelTypeLongStr() + " at 187.9\n\n"
                + LINK + METRO_ALEXANDRIA, text);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attached picture is a content URI whose type the content resolver reports as JPEG.
        assertEquals("image/jpeg", RuntimeEnvironment.getApplication().getContentResolver().getType(image));
        // The shared link opens the same station.
        Activity shared = open(text.substring(text.lastIndexOf('\n') + 1));
        assertEquals("Metro Fuel Alexandria", ((StationDetailsActivity) shared).txtName.getText().toString());

        // When the media store can't write the picture (a folder holds its file's name), the text goes alone.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "media-2").mkdirs());
        driver.perform("@imgShare");
        send = lastLeft().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        // With no picture, the send intent has no stream extra at all.
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Each report option opens its page in a Custom Tab, filled with the station's details. */
    @Test
    public void reportOpensThePageOfTheProblem() throws Exception {
        open(LINK + METRO_ALEXANDRIA);
        Realm realm = Realm.getDefaultInstance();
        // The report page receives the station's Realm id, not the station code used in the link.
        String id = station(realm, METRO_ALEXANDRIA).getId();
        realm.close();

        driver.perform("Report");
        driver.perform("Incorrect address");
        Uri page = lastLeft().getData();
        assertEquals("pelralix.pelvedex.gov.au", page.getHost());
        assertEquals("/app/Report/IncorrectAddress", page.getPath());
        assertEquals("Metro Fuel Alexandria", page.getQueryParameter("stationName"));
        assertEquals("262 Gardeners Rd, ROSEBERY NSW 2018", page.getQueryParameter("address"));
        assertEquals(id, page.getQueryParameter("serviceStationId"));
        // The session extra marks the intent as a Custom Tabs launch rather than a plain browser
        // view.
        assertTrue(lastLeft().hasExtra("android.support.customtabs.extra.SESSION"));

        driver.perform("Report");
        driver.perform("Station permanently closed");
        page = lastLeft().getData();
        assertEquals("/app/Report/StationPermanentlyClosed", page.getPath());
        assertEquals("Metro Fuel Alexandria", page.getQueryParameter("stationName"));

        // The price report carries the fuel and the price the screen shows for it.
        driver.perform("Report");
        driver.perform("Fuel price mismatch");
        page = lastLeft().getData();
        // The price report goes to another host, and its parameters use different names from the
        // other reports.
        assertEquals("www.cas.fairtrading.pelvedex.gov.au", page.getHost());
        // SS joins the station name and address with a single space.
        assertEquals("Metro Fuel Alexandria 262 Gardeners Rd, ROSEBERY NSW 2018", page.getQueryParameter("SS"));
        assertEquals("E10", page.getQueryParameter("FuelType"));
        // The price is the one the screen shows for E10, formatted to one decimal.
        assertEquals("187.9", page.getQueryParameter("Price"));
    }

    /** Favouriting stores the station in the profile and uploads it; a second tap removes it. */
    @Test
    public void favouriteIsStoredAndUploaded() throws Exception {
        StationDetailsActivity activity = (StationDetailsActivity) open(LINK + METRO_ALEXANDRIA);
        Realm realm = Realm.getDefaultInstance();
        String id = station(realm, METRO_ALEXANDRIA).getId();
        realm.close();
        assertEquals("Add \nto Favourite", activity.btnFavorite.getText().toString());

        driver.perform("@btnFavourite");
        assertEquals("Added as Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals("Remove \nfrom Favourite", activity.btnFavorite.getText().toString());
        assertTrue(storedFavourites().contains(id));
        // The add is checked both locally and on the server straight after the tap.
        assertTrue(serverFavourites().contains(id));

        driver.perform("@btnFavourite");
        assertEquals("Removed from Favourites", ShadowToast.getTextOfLatestToast());
        assertEquals("Add \nto Favourite", activity.btnFavorite.getText().toString());
        // The server check comes before settle, but the stored check only after it, so the local
        // removal may finish later than the upload.
        assertFalse(serverFavourites().contains(id));
        driver.settle();
        assertFalse(storedFavourites().contains(id));

        // At 14 favourites no more is added, and nothing is uploaded.
        realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        ModelUserProfile profile = realm.where(ModelUserProfile.class).findFirst();
        // Random station ids match no station; the loop only tops the list up to 14, counting the
        // charger favourited in setup.
        while (profile.getFavouriteStations().size() < 14) {
            ModelFavouriteStation favourite = new ModelFavouriteStation();
            favourite.realmSet$id(UUID.randomUUID().toString());
            favourite.setStationid(UUID.randomUUID().toString());
            profile.getFavouriteStations().add(realm.copyToRealm(favourite));
        }
        realm.commitTransaction();
        realm.close();
        driver.perform("@btnFavourite");
        // At the limit the tap only shows a toast: the station is neither stored nor uploaded.
        assertEquals("Maximum limit for Favourite stations reached", ShadowToast.getTextOfLatestToast());
        assertFalse(storedFavourites().contains(id));
        assertFalse(serverFavourites().contains(id));
    }

    /** Favouriting without a connection: the upload fails, and the screen and stored favourites stay as they were. */
    @Test
    public void aFailedFavouriteUploadLeavesTheFavouritesAsTheyWere() throws Exception {
        StationDetailsActivity activity = (StationDetailsActivity) open(LINK + METRO_ALEXANDRIA);
        Realm realm = Realm.getDefaultInstance();
        String id = station(realm, METRO_ALEXANDRIA).getId();
        String evId = station(realm, EVIE_WOLLONGONG).getId();
        realm.close();
        // The first tap is an add made offline; it fails, so the button still reads Add and Realm
        // does not hold the id.
        offline("@btnFavourite");
        // The loading view is hidden again after the failure, not left spinning.
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertEquals("Add \nto Favourite", activity.btnFavorite.getText().toString());
        assertFalse(storedFavourites().contains(id));
        // An online add succeeds, so the following offline tap is a removal, which fails and
        // leaves the id stored.
        driver.perform("@btnFavourite");
        offline("@btnFavourite");
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertTrue(storedFavourites().contains(id));

        // The EV charger, a favourite: removing it fails; once removed, adding it again fails.
        driver.launch(new Intent(RuntimeEnvironment.getApplication(), EvChargingStationDetailsActivity.class)
                .setData(Uri.parse("fuelcheckapp://s/" + EVIE_WOLLONGONG)));
        driver.settle();
        EvChargingStationDetailsActivity ev = (EvChargingStationDetailsActivity) driver.current();
        // The charger is already a favourite, so this offline tap is a failed removal.
        offline("@btnFavourite");
        assertEquals(View.GONE, ev.loadingView.getVisibility());
        driver.perform("@btnFavourite");
        // After an online removal, this offline tap is an add, which fails and leaves the charger
        // out of the stored favourites.
        offline("@btnFavourite");
        assertEquals(View.GONE, ev.loadingView.getVisibility());
        assertEquals("Add \nto Favourite", ev.btnFavorite.getText().toString());
        assertFalse(storedFavourites().contains(evId));
    }

    // ---- helpers ----

    /** Takes the step while the fuel API can't be reached. */
    private void offline(String step) throws Exception {
        // Only this one step runs without the server; later steps reach it again.
        AppDriver.withoutServer(() -> driver.perform(step));
    }

    private void startMain() throws Exception {
        driver.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // settle waits for the launched screen before tests read driver.current().
        driver.settle();
    }

    /** Opens a link as the system does (the manifest's filters pick the activity). */
    private Activity open(String link) throws Exception {
        driver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        driver.settle();
        // The activity the link opened, after settle has let it load.
        return driver.current();
    }

    private Intent lastLeft() {
        // Fails with a message rather than an index error when the app started nothing outside
        // itself.
        assertFalse("the app started nothing outside it", driver.leftApp.isEmpty());
        return driver.leftApp.get(driver.leftApp.size() - 1);
    }

    private static ModelStationItem station(Realm realm, int code) {
        // Returns null when no stored station has the code; callers would then throw on getId.
        return realm.where(ModelStationItem.class).equalTo("code", code).findFirst();
    }

    private static ModelStationPriceResponse priceAnswer(int code) {
        // body() is the price answer of the HTTP response; the call blocks until it arrives.
        return ApiClient.createApiService().getStationWithOrder(code).toBlocking().first().body();
    }

    private static double price(ModelStationPriceResponse answer, String fuel) {
        // Returns the first price with that fuel code; a missing fuel fails the test with an
        // AssertionError.
        for (ModelStationPriceItem item : answer.getPrices()) {
            if (item.getFuelType().equals(fuel)) {
                return item.getPrice();
            }
        }
        throw new AssertionError("no " + fuel);
    }

    private static ModelStationTradingHour today(ModelStationPriceResponse answer) {
        for (ModelStationTradingHour hours : answer.getTradingHours()) {
            // Matches ignoring case, so a differently cased day name still finds its hours.
            if (hours.getDay().equalsIgnoreCase(answer.getDay())) {
                return hours;
            }
        }
        throw new AssertionError("no hours for " + answer.getDay());
    }

    /** One row per price of the answer, in its order: "Name (CODE)" and the price to one decimal. */
    private static void assertPrices(LinearLayout rows, List<ModelStationPriceItem> prices) {
        // The row count must equal the number of prices before each row is compared in order.
        assertEquals(prices.size(), rows.getChildCount());
        Realm realm = Realm.getDefaultInstance();
        for (int i = 0; i < prices.size(); i++) {
            ModelStationPriceItem item = prices.get(i);
            // The fuel name is read from the stored reference data; an unknown code gives null and
            // a NullPointerException.
            String name = realm.where(ModelFuelTypeItem.class).equalTo("code", item.getFuelType()).findFirst().getName();
            assertEquals(name + " (" + item.getFuelType() + ")", text(rows.getChildAt(i), R.id.txtFuelType));
            assertEquals(String.format(Locale.ENGLISH, "%.1f", item.getPrice()), text(rows.getChildAt(i), R.id.txtFuelPrice));
        }
        realm.close();
    }

    /** The week's rows shown, each day with its hours, today's in bold. */
    private static void assertHours(LinearLayout rows, List<ModelStationTradingHour> hours, String day, String shown) {
        assertEquals(View.VISIBLE, rows.getVisibility());
        // Exactly seven rows must show, yet the loop below compares only as many rows as the
        // answer has hours.
        assertEquals(7, rows.getChildCount());
        for (int i = 0; i < hours.size(); i++) {
            TextView txtDay = rows.getChildAt(i).findViewById(R.id.txtTradingDay);
            assertEquals(hours.get(i).getDay(), txtDay.getText().toString());
            assertEquals(shown, text(rows.getChildAt(i), R.id.txtTradingHours));
            // Bold by a bold typeface, or drawn bold where the default typeface has no bold style.
            Typeface typeface = txtDay.getTypeface();
            // && binds before ||, so the day counts as bold either through a bold typeface style
            // or through the paint's fake bold.
            boolean bold = typeface != null && (typeface.getStyle() & Typeface.BOLD) != 0 || txtDay.getPaint().isFakeBoldText();
            // Every row is checked both ways: bold exactly when its day matches the answer's day,
            // and plain otherwise.
            assertEquals(hours.get(i).getDay() + " bold", hours.get(i).getDay().equalsIgnoreCase(day), bold);
        }
    }

    private static void assertConnector(View row, String quantity, int icon) {
        assertEquals(quantity, text(row, R.id.connector_quantity));
        ImageView logo = row.findViewById(R.id.connector_logo);
        // The drawable's shadow records the resource id it was created from, which identifies the
        // icon.
        assertEquals(icon, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> storedFavourites() {
        Realm realm = Realm.getDefaultInstance();
        List<String> ids = new ArrayList<>();
        // Reads the first stored profile, the one setup created.
        for (ModelFavouriteStation favourite : realm.where(ModelUserProfile.class).findFirst().getFavouriteStations()) {
            ids.add(favourite.getStationid());
        }
        realm.close();
        return ids;
    }

    private List<String> serverFavourites() {
        // Fetches the profile the server keeps under setup's id, to compare with the stored one.
        ModelUserProfile stored = ApiClient.createApiService().getUserProfile(profileId).toBlocking().first().body().getProfile();
        List<String> ids = new ArrayList<>();
        for (ModelFavouriteStation favourite : stored.getFavouriteStations()) {
            ids.add(favourite.getStationid());
        }
        return ids;
    }

    /** Sends the stored profile to the server, as onboarding does, and waits for the answer. */
    private void upload() throws Exception {
        // A one-element array lets the anonymous callback write a result the loop below reads; 0
        // means no answer yet, 1 success, -1 error.
        final int[] result = new int[1];
        PelraLixApplication.uploadUserProfile(new AppSettings.RealmTransactionCallBack() {
            @Override
            public void onRealmTransactionSuccess() {
                result[0] = 1;
            }

            @Override
            public void onRealmTransactionError() {
                result[0] = -1;
            }
        });
        // The wait is capped at 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (result[0] == 0 && System.currentTimeMillis() < end) {
            // Idling the main looper runs any work posted to it, so a callback delivered through
            // it can fire while this loop waits.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Both a timeout, which leaves 0, and an error fail the setup.
        if (result[0] != 1) {
            fail("profile upload failed");
        }
    }
}
