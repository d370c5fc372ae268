/*
 * Drives the app through AppDriver as a newly onboarded user and checks the Favourites tab from
 * end to end. It covers adding a station from search and seeing its E10 price, favourites and
 * addresses reaching the server profile, renaming and deleting an address, searching the list, and
 * the Add button's limit. Each test checks the screen against what the server reports: livePrice
 * and serverProfile query the API with blocking calls. saveOnServer writes favourites straight
 * into the server profile, and the tests then switch to Trends and back so the list picks them up.
 * texts and collect walk the current activity's view tree, so assertions read only the rows
 * actually shown.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.pelralix.ApiClient;

import au.gov.pelvedex.onegov.fuelcheckapp.AppDriver;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.BaseActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelFavouriteAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationPriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteStation;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.EvChargingStationDetailsActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.StationDetailsActivity;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The Favourites tab against the fuel API stand-in server: each test starts the app
 * from its launcher as a new user (onboarding, location allowed, first fuel type, E10), opens
 * Favourites and does one job. The server's stored profile shows what the app uploaded; favourites
 * saved on the server (as another device of the same profile does) reach the list through the
 * profile refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class FavouritesTest {

    /**
     * Station names exactly as stored in the reference data. saveOnServer looks stations up by
     * these names, and list rows are matched against them as text.
     */
    private static final String PARRAMATTA = "7-Eleven Parramatta";
    private static final String BONDI = "7-Eleven Bondi Junction";
    private static final String EVIE = "Evie Networks Sydney Olympic Park";

    /**
     * openFavourites creates this again for every test, so no app state carries over from one test
     * to the next through this field.
     */
    private AppDriver driver;

    @Before
    public void openFavourites() throws Exception {
        // newUser is given the tab to open. The wait on the empty-list text makes each test start
        // from a Favourites screen that has finished loading with no favourites in it.
        driver = AppDriver.newUser("Favourites");
        driver.waitFor("the empty favourites", () -> driver.text().contains("Nothing here yet"));
    }

    // ---- adding a favourite station, the list, live prices ----

    @Test
    public void stationAddedFromSearchShowsItsPriceAndOpensWithLivePrices() throws Exception {
        driver.tap("Add");
        // The search field is found by its id (the @ prefix), so the wait ends as soon as the
        // search screen is inflated.
        driver.waitFor("the station search", () -> driver.find("@searchStation") != null);
        // Fewer than three characters search nothing.
        driver.perform("search:@searchStation=Pa");
        // The two-letter query must leave no row showing the station's name.
        assertNull(driver.find(PARRAMATTA));
        driver.perform("search:@searchStation=Parramatta");
        driver.tap(PARRAMATTA);
        // Both conditions are needed, because the details activity can be current before its
        // favourite button exists.
        driver.waitFor("the station's details", () -> driver.current() instanceof StationDetailsActivity && driver.find("@btnFavourite") != null);
        driver.tap("@btnFavourite");
        // Polling the server's copy until it holds exactly one station confirms the upload before
        // the test leaves the screen.
        driver.waitFor("the favourite on the server", () -> serverFavouriteStations().size() == 1);
        driver.tap("back");

        // The expected text is the server's E10 price for code 1010, formatted to one decimal in
        // an English locale. For example, 189.9 gives "189.9" and 190 gives "190.0", matching the
        // row text.
        String price = String.format(Locale.ENGLISH, "%.1f", livePrice(1010, "E10"));
        // Comparing against single-element lists also proves that no second row is shown.
        driver.waitFor("the favourite with its price", () -> texts(R.id.txtStationName).equals(Arrays.asList(PARRAMATTA))
                && texts(R.id.txtFuelPrice).equals(Arrays.asList(price)));
        assertEquals(Arrays.asList("E10"), texts(R.id.txtFuelType));

        driver.tap(PARRAMATTA);
        driver.waitFor("the station's live prices", () -> driver.current() instanceof StationDetailsActivity
                && driver.text().contains(PARRAMATTA) && driver.text().contains(price));
        // The station code travels as an int extra keyed by the string form of the resource id.
        // The default of 0 means a missing extra fails the assertion.
        assertEquals(1010, driver.current().getIntent().getIntExtra(String.valueOf(R.id.STATION_CODE), 0));
    }

    // ---- the list after a profile refresh, an EV favourite ----

    @Test
    public void favouritesSavedOnServerShowAfterRefreshAndEvOpensEvScreen() throws Exception {
        // The favourites go straight to the server and not through the app, so the local list is
        // still empty at this point.
        saveOnServer(PARRAMATTA, EVIE);
        // Switching to Trends and back is what lets the list pick up the profile saved on the
        // server.
        driver.tap("Trends");
        driver.tap("Favourites");
        String price = String.format(Locale.ENGLISH, "%.1f", livePrice(1010, "E10"));
        // containsAll and contains are used because the test does not fix the order of the two
        // rows.
        driver.waitFor("both favourites with prices", () -> texts(R.id.txtStationName).containsAll(Arrays.asList(PARRAMATTA, EVIE))
                && texts(R.id.txtFuelPrice).contains(price) && texts(R.id.txtFuelType).contains("EV"));

        // Without the server the tap tells the user, and a later tap opens the station.
        AppDriver.withoutServer(() -> {
            // While the server cannot be reached, the tap must produce the toast rather than a new
            // screen.
            driver.tap(EVIE);
            driver.waitFor("the error toast", () -> ShadowToast.showedToast("Please check your internet connection and try again."));
        });
        // Once withoutServer returns the server answers again, so the same tap now opens the EV
        // screen.
        driver.tap(EVIE);
        driver.waitFor("the EV charger screen", () -> driver.current() instanceof EvChargingStationDetailsActivity);
        // The extra must carry the tapped row's own station code, not another row's.
        assertEquals(3001, driver.current().getIntent().getIntExtra(String.valueOf(R.id.STATION_CODE), 0));
    }

    // ---- adding, renaming and deleting a favourite address ----

    @Test
    public void addressAddedRenamedAndDeleted() throws Exception {
        driver.tap("Addresses");
        driver.tap("Add");
        // The wait targets the platform's input id, because the place search uses that field and
        // not an app view.
        driver.waitFor("the place search", () -> driver.locate("@android:id/input") != null);
        driver.perform("type:@android:id/input=Surry");
        // Tapping the suggestion text picks the place, and the next screen's title shows it is
        // being added.
        driver.tap("Surry Hills NSW 2010, Australia");
        driver.waitFor("the new address", () -> driver.text().contains("Add an Address"));
        driver.tap("Add Address");
        // The row shows the short name of the place, not the full suggestion text.
        driver.waitFor("the address in the list", () -> texts(R.id.txtStationName).equals(Arrays.asList("Surry Hills")));
        // Each call to serverAddresses fetches the profile again. The whole condition is only true
        // once the upload has arrived with the expected name.
        driver.waitFor("the address on the server", () -> serverAddresses().size() == 1
                && serverAddresses().get(0).getName().equals("Surry Hills"));

        driver.tap("Surry Hills");
        driver.waitFor("the address details", () -> driver.text().contains("Delete Address"));
        driver.tap("@imgEdit");
        // A name is required.
        driver.perform("type:@txtStationName= ");
        driver.tap("Save");
        // String.valueOf turns a missing error into "null", so a missing error fails with a
        // readable message.
        assertEquals("Cannot be empty", String.valueOf(nameField().getError()));
        // With a non-blank name, Save passes validation and the list shows the new name.
        driver.perform("type:@txtStationName=Home");
        driver.tap("Save");
        driver.waitFor("the new name in the list", () -> texts(R.id.txtStationName).equals(Arrays.asList("Home")));
        driver.waitFor("the new name on the server", () -> serverAddresses().get(0).getName().equals("Home"));

        driver.tap("Home");
        driver.tap("Delete Address");
        // Deleting must clear three places: the list, the server copy, and the profile stored
        // locally in AppSettings.
        driver.waitFor("the empty list", () -> driver.text().contains("Nothing here yet"));
        driver.waitFor("no address on the server", () -> serverAddresses().isEmpty());
        assertTrue(AppSettings.getUserProfile().getFavouriteAddresses().isEmpty());
    }

    // ---- an address whose favourite is no longer stored ----

    @Test
    public void addressDetailsWithoutTheFavouriteShowAndClose() throws Exception {
        driver.tap("Addresses");
        // Opens the details screen directly with a place id that matches no stored favourite.
        // isAddMode false selects the existing-address layout, which has the Delete button.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddMode", false);
        bundle.putString("googleplaceid", "gone");
        ((BaseActivity) driver.current()).pushFragment(new FragmentAddressDetails(), bundle, true);
        driver.waitFor("the address details", () -> driver.text().contains("Delete Address"));
        // Without the server the delete is not done, and the screen stays.
        AppDriver.withoutServer(() -> {
            driver.tap("Delete Address");
            driver.waitFor("the error toast", () -> ShadowToast.showedToast("Please check your internet connection and try again."));
        });
        // After the failed delete the details screen must still be showing.
        assertTrue(driver.text().contains("Delete Address"));
        // With the server back, the delete goes through even though nothing matches the place id,
        // and the screen closes to the empty addresses list.
        driver.tap("Delete Address");
        driver.waitFor("the addresses", () -> !driver.text().contains("Delete Address") && driver.text().contains("Nothing here yet"));
    }

    // ---- searching the favourites, the in-app detail screens ----

    @Test
    public void favouriteStationSearchFiltersAndOpensTheStationDetails() throws Exception {
        saveOnServer(PARRAMATTA, BONDI);
        driver.tap("Trends");
        driver.tap("Favourites");
        // Waiting for both rows before opening search means the row counts below start from two.
        driver.waitFor("the favourites", () -> texts(R.id.txtStationName).size() == 2);

        driver.tap("@imgSearch");
        // The search screen lists the two favourites (over the two rows of the list under it).
        driver.waitFor("the favourites to search", () -> driver.text().contains("Search station")
                && texts(R.id.txtStationName).size() == 4);
        driver.perform("search:@searchStation=Bondi");
        // Three rows means the two list rows underneath plus the one match. The match comes last
        // in tree order, so index 2 is the match.
        driver.waitFor("one match", () -> texts(R.id.txtStationName).size() == 3
                && texts(R.id.txtStationName).get(2).equals(BONDI));

        driver.perform(BONDI); // the search result, on top
        // The expected price is formatted the same way as the list rows, for the station with code
        // 1004.
        String price = String.format(Locale.ENGLISH, "%.1f", livePrice(1004, "E10"));
        // This screen uses txtFavFuelPrice and txtName rather than the ids used by the list.
        driver.waitFor("the station's details with live prices", () -> texts(R.id.txtFavFuelPrice).equals(Arrays.asList(price))
                && texts(R.id.txtName).equals(Arrays.asList(BONDI)));
        // The screen text is the failure message, so a missing section shows what was on screen.
        assertTrue(driver.text(), driver.text().contains("All prices"));
    }

    // ---- rules ----

    @Test
    public void addIsHiddenAtFourteenStations() throws Exception {
        // The fourteen names are collected into a list and passed to saveOnServer as varargs, so
        // they all go up in a single profile.
        List<String> names = new ArrayList<>();
        for (String name : new String[]{"Ampol Sydney CBD", "BP Surry Hills", "Shell Moore Park", BONDI, "United Mascot",
                "Metro Fuel Alexandria", "Liberty Marrickville", "Ampol Strathfield", "BP Homebush", PARRAMATTA,
                "Shell North Parramatta", "Speedway Granville", "Costco Auburn", "Mobil Ryde"}) {
            names.add(name);
        }
        saveOnServer(names.toArray(new String[0]));
        driver.tap("Trends");
        driver.tap("Favourites");
        // Waits on both the local profile count and a drawn list, so the Add button's visibility
        // is read after the list has rendered.
        driver.waitFor("fourteen favourites", () -> AppSettings.getUserProfile().getFavouriteStations().size() == 14
                && !texts(R.id.txtStationName).isEmpty());
        // At fourteen stations, Add is GONE and not merely INVISIBLE.
        assertEquals(View.GONE, driver.find("@btnAdd").getVisibility());
        // No address yet: the add button shows again for addresses.
        driver.tap("Addresses");
        // Add follows the count of the tab being shown, so with no addresses it is visible again.
        assertEquals(View.VISIBLE, driver.find("@btnAdd").getVisibility());
    }

    // ---- helpers ----

    /** Saves these stations as the profile's favourites on the server, as another device would. */
    private static void saveOnServer(String... stations) {
        // Realm is opened only to copy the profile and look up station ids, and it is closed
        // before the network call.
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm gives an unmanaged copy, so replacing its favourites leaves the app's
        // stored profile unchanged; only the server copy changes.
        ModelUserProfile profile = realm.copyFromRealm(AppSettings.getUserProfile());
        RealmList<ModelFavouriteStation> favourites = new RealmList<>();
        for (String name : stations) {
            ModelFavouriteStation favourite = new ModelFavouriteStation();
            // Each favourite gets a new random id. findFirst returns null for a name that is not
            // in the reference data, and getId then throws.
            favourite.realmSet$id(UUID.randomUUID().toString());
            favourite.realmSet$stationid(realm.where(au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem.class)
                    .equalTo("name", name).findFirst().getId());
            favourites.add(favourite);
        }
        realm.close();
        // The given stations replace any favourites the profile already had on the server.
        profile.setFavouriteStations(favourites);
        // The blocking call waits for the upload and fails the test unless the server responds
        // with success.
        assertTrue(ApiClient.createApiService().updateNotificationSettings(profile).toBlocking().first().isSuccessful());
    }

    /** The server's current price of this fuel at the station with this code. */
    private static double livePrice(int code, String fuel) {
        // Fetches the station's prices synchronously and returns the first one for the given fuel.
        // No match is a test failure.
        for (ModelStationPriceItem item : ApiClient.createApiService().getStationWithOrder(code).toBlocking().first().body().getPrices()) {
            if (item.getFuelType().equals(fuel)) {
                return item.getPrice();
            }
        }
        throw new AssertionError("no " + fuel + " at " + code);
    }

    private static ModelUserProfile serverProfile() {
        // The id comes from the locally stored profile, so this reads the same profile the app
        // uploads to.
        String id = AppSettings.getUserProfile().getModelProfile().getId();
        // Every call makes a fresh blocking request, so polling conditions always see the server's
        // latest state.
        return ApiClient.createApiService().getUserProfile(id).toBlocking().first().body().getProfile();
    }

    private static List<ModelFavouriteStation> serverFavouriteStations() {
        return serverProfile().getFavouriteStations();
    }

    private static List<ModelFavouriteAddress> serverAddresses() {
        return serverProfile().getFavouriteAddresses();
    }

    /**
     * Finds the editable name field among the views that share the txtStationName id. texts skips
     * it because it ignores EditText.
     */
    private EditText nameField() {
        List<View> found = new ArrayList<>();
        collect(driver.current().getWindow().getDecorView(), R.id.txtStationName, found);
        for (View v : found) {
            if (v instanceof EditText) {
                return (EditText) v;
            }
        }
        throw new AssertionError("no name field:\n" + driver.text());
    }

    /** The shown texts of the views with this id (not fields), in screen order. */
    private List<String> texts(int id) {
        // Views are gathered from the current activity's whole decor view, so both the stacked
        // fragment and the screen beneath it count.
        List<View> found = new ArrayList<>();
        collect(driver.current().getWindow().getDecorView(), id, found);
        List<String> out = new ArrayList<>();
        for (View v : found) {
            // EditText extends TextView, so it has to be excluded explicitly. isShown drops views
            // that are hidden themselves or under a hidden parent.
            if (v instanceof TextView && !(v instanceof EditText) && v.isShown()) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /**
     * Depth-first, with each parent before its children, which gives the tree order that texts and
     * the index checks rely on.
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
}
