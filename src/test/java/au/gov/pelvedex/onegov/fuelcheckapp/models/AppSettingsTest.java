/*
 * Exercises AppSettings and the Realm model classes directly, without launching the app. It covers
 * key-value settings, the token lookup, favourite fuel type and brand text, reference-data
 * replacement, station upserts and favourites, favourite addresses, and the station-alert switch.
 * Before each test, emptyRealm clears the default Realm. Helpers build unmanaged model objects
 * through their realmSet$ setters and store inserts or updates them in one transaction, so each
 * test holds only the rows it sets up. Tests that need a profile store one with id profile-1,
 * which the AppSettings getters then read.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.pelralix.AppUtils;

import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelBrandItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelReferenceData;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelDevice;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteBrandFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteFuelTypeFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The settings, the user profile's filters and the reference data, read and written through the
 * Realm the app uses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSettingsTest {

    /**
     * Runs before each test. A transaction is begun only if none is open, because Realm rejects a
     * second beginTransaction on the same thread.
     */
    @Before
    public void emptyRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    @Test
    public void settingsOfEachTypeReadBackAndAKeyKeepsOneRow() {
        // Covers string, boolean, int, long and double values; the version key is written twice,
        // first 169 and then 170.
        AppSettings.addUpdateSetting(AppSettings.KEY_DEST_ADDRESS, "1 George St");
        AppSettings.addUpdateSetting(AppSettings.KEY_AVOID_TOLLS, true);
        AppSettings.addUpdateSetting(AppSettings.KEY_ICONS_LAST_UPDATED_VERSION, 169);
        AppSettings.addUpdateSetting(AppSettings.KEY_ICONS_LAST_UPDATED_VERSION, 170);
        AppSettings.addUpdateSetting(AppSettings.KEY_ICONS_LAST_UPDATED, 1700000000000L);
        AppSettings.addUpdateSetting(AppSettings.KEY_DEST_LAT, -33.87);

        assertEquals("1 George St", AppSettings.getSetting(AppSettings.KEY_DEST_ADDRESS, ""));
        assertTrue(AppSettings.getSetting(AppSettings.KEY_AVOID_TOLLS, false));
        // The second write, 170, is the value read back.
        assertEquals(170, AppSettings.getSetting(AppSettings.KEY_ICONS_LAST_UPDATED_VERSION, 0));
        assertEquals(1700000000000L, AppSettings.getSetting(AppSettings.KEY_ICONS_LAST_UPDATED, 0L));
        assertEquals(-33.87, AppSettings.getSetting(AppSettings.KEY_DEST_LAT, 0.0), 0.0);
        // No notification setting was stored, so the getter returns its default, which must be
        // true.
        assertTrue("missing key gives the default", AppSettings.shouldShowNotifications());
        Realm realm = Realm.getDefaultInstance();
        // Writing the same key twice updates its row instead of adding another, leaving exactly
        // one row for the key.
        assertEquals(1, realm.where(AppSettings.class).equalTo("key", AppSettings.KEY_ICONS_LAST_UPDATED_VERSION).findAll().size());
        realm.close();
    }

    @Test
    public void fcmTokenComesFromPreferencesBeforeRealm() {
        Application context = RuntimeEnvironment.getApplication();
        AppSettings.addUpdateSetting(AppSettings.KEY_FCM_TOKEN, "realm-token");
        // With no shared preference yet, the token stored in Realm is returned.
        assertEquals("realm-token", AppSettings.getFCMToken(context));

        // Once a shared preference exists for the same key, it takes priority over the Realm
        // value.
        AppSettings.addSharedPreference(context, AppSettings.KEY_FCM_TOKEN, "pref-token");
        assertEquals("pref-token", AppSettings.getFCMToken(context));
    }

    @Test
    public void favouriteFuelTypeFallsBackToTheFirstByDisplayOrder() {
        // Stored out of display order: id 2 has order 2 and is stored first; id 1 has order 1.
        store(fuelType("2", "P98", "Premium 98", 2), fuelType("1", "E10", "Ethanol 10", 1));
        ModelFavouriteFuelTypeFilter filter = new ModelFavouriteFuelTypeFilter();

        filter.setFuelTypeId("2");
        assertEquals("P98", filter.getFuelTypeObject().getCode());
        // An id with no matching fuel type falls back to the lowest display order, E10, not to the
        // first row stored.
        filter.setFuelTypeId("no longer sent");
        assertEquals("E10", filter.getFuelTypeObject().getCode());
    }

    @Test
    public void favouriteFuelTypeAndBrandsGoThroughTheProfile() {
        ModelFuelTypeItem premium = fuelType("2", "P98", "Premium 98", 2);
        store(fuelType("1", "E10", "Ethanol 10", 1), premium, brand("b1", "Ampol", true), brand("b2", "BP", true));
        ModelUserProfile profile = new ModelUserProfile();
        profile.realmSet$id("profile-1");
        ModelFavouriteFuelTypeFilter filter = new ModelFavouriteFuelTypeFilter();
        filter.setId("f1");
        filter.setFuelTypeId("1");
        profile.getFilterFuelTypes().add(filter);
        store(profile);
        // With no brand filters on the profile, the brands text reads "All Brands".
        assertEquals("All Brands", AppSettings.getFavBrandsStr());

        // Makes Premium 98 the profile's favourite fuel; the getters below must reflect the
        // change.
        AppSettings.setFavFuelType(premium);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (String brandId : new String[] {"b1", "b2"}) {
            // Each brand filter is created managed, with primary key filter- plus the brand id,
            // and added to the stored profile's list in one transaction.
            ModelFavouriteBrandFilter brandFilter = realm.createObject(ModelFavouriteBrandFilter.class, "filter-" + brandId);
            brandFilter.realmSet$brandId(brandId);
            AppSettings.getUserProfile().getFilterbrands().add(brandFilter);
        }
        realm.commitTransaction();
        realm.close();

        assertEquals("P98", AppSettings.getFavFuelTypeStr());
        // The title is the description, then the code in parentheses, then a down-pointing
        // triangle.
        assertEquals("Premium 98 (P98) \u25be", AppSettings.getFavFuelTypeTitle());
        // Brand names are joined with a comma and a space.
        assertEquals("Ampol, BP", AppSettings.getFavBrandsStr());
    }

    @Test
    public void referenceDataIsReplacedAsTheSplashScreenDoes() {
        store(brand("old", "Gone", true));
        Realm realm = Realm.getDefaultInstance();
        // Queried before the replace. Realm results are live, so this list reflects the later
        // writes.
        RealmResults<ModelBrandItem> brands = realm.where(ModelBrandItem.class).findAll();
        ModelReferenceData value = new Gson().fromJson("{\"brands\":{\"items\":["
                + "{\"id\":\"b2\",\"description\":\"BP\",\"displayorder\":2,\"isactive\":true},"
                + "{\"id\":\"b1\",\"description\":\"Ampol\",\"displayorder\":1,\"isactive\":true},"
                + "{\"id\":\"b3\",\"description\":\"Closed\",\"displayorder\":3,\"isactive\":false}]}}", ModelReferenceData.class);

        // Repeats the replace step: every brand is deleted, then only the active items parsed from
        // the JSON are inserted, so both the old brand and the inactive third are gone.
        realm.beginTransaction();
        realm.delete(ModelBrandItem.class);
        RealmList<ModelBrandItem> filteredList = new RealmList<>();
        for (ModelBrandItem item : value.getBrands().getItems()) {
            if (item.isactive()) {
                filteredList.add(item);
            }
        }
        realm.insertOrUpdate(filteredList);
        realm.commitTransaction();

        // Sorting by display order ascending reverses the JSON order, putting order 1 before order
        // 2.
        RealmResults<ModelBrandItem> sorted = realm.where(ModelBrandItem.class).equalTo("isactive", true)
                .sort("displayorder", Sort.ASCENDING).findAll();
        assertEquals("Ampol", sorted.get(0).getDescription());
        assertEquals("BP", sorted.get(1).getDescription());
        // The live results taken before the replace now count the two inserted brands.
        assertEquals("results follow the replace", 2, brands.size());
        realm.close();
    }

    @Test
    public void stationsAreUpsertedByIdAndFavouritedThroughTheProfile() {
        ModelUserProfile profile = new ModelUserProfile();
        profile.realmSet$id("profile-1");
        store(profile, station("s1", 101, "Old name"));
        Realm realm = Realm.getDefaultInstance();
        // This managed object is kept across the next store to show that an upsert updates in
        // place.
        ModelStationItem stored = realm.where(ModelStationItem.class).equalTo("id", "s1").findFirst();

        // Storing id s1 again updates the existing row: there is still one row, and the kept
        // object sees the new name.
        store(station("s1", 101, "New name"));
        assertEquals(1, realm.where(ModelStationItem.class).findAll().size());
        assertSame(stored, realm.where(ModelStationItem.class).equalTo("code", 101).findFirst());
        assertEquals("New name", stored.getName());

        assertFalse(stored.isFavourite());
        // addAsFavourite records the station's id in the profile's favourite stations.
        stored.addAsFavourite();
        assertTrue(stored.isFavourite());
        assertEquals("s1", AppSettings.getUserProfile().getFavouriteStations().first().getStationid());

        // A station detail with id 999, which has no matching station in the stored data.
        ModelStationDetailItem notInReferenceData = new Gson().fromJson("{\"ServiceStationID\":999}", ModelStationDetailItem.class);
        // Adding it must leave no transaction open and must not add a second favourite.
        notInReferenceData.addAsFavourite();
        assertFalse(realm.isInTransaction());
        assertEquals(1, AppSettings.getUserProfile().getFavouriteStations().size());
        realm.close();
    }

    @Test
    public void favouriteAddressIsStoredAndRemovedAgain() {
        ModelUserProfile profile = new ModelUserProfile();
        profile.realmSet$id("profile-1");
        store(profile);
        ModelFavouriteAddress address = new ModelFavouriteAddress();
        address.realmSet$name("Home");

        // The address is unmanaged. setFavourite(true) adds it to the profile's addresses, and
        // setFavourite(false) removes it again.
        address.setFavourite(true);
        assertEquals("Home", AppSettings.getUserProfile().getFavouriteAddresses().first().getName());
        address.setFavourite(false);
        assertTrue(AppSettings.getUserProfile().getFavouriteAddresses().isEmpty());
    }

    @Test
    public void favouriteStationAlertNeedsThisDeviceAndReportsTheOutcome() {
        ModelUserProfile profile = new ModelUserProfile();
        profile.realmSet$id("profile-1");
        ModelDevice otherPhone = new ModelDevice();
        otherPhone.setDeviceid("another phone");
        profile.getDevices().add(otherPhone);
        // At first the profile lists only another device's id.
        store(profile);
        final List<String> outcomes = new ArrayList<>();
        AppSettings.RealmTransactionCallBack callBack = new AppSettings.RealmTransactionCallBack() {
            @Override
            public void onRealmTransactionSuccess() {
                outcomes.add("success");
            }

            @Override
            public void onRealmTransactionError() {
                outcomes.add("error");
            }
        };

        // Without this device in the profile, enabling the alert reports an error, leaves no
        // transaction open, and sets no thresholds or threshold notification.
        AppSettings.setFavStationAlertNotification(true, callBack);
        Realm realm = Realm.getDefaultInstance();
        assertFalse(realm.isInTransaction());
        realm.close();
        assertTrue(AppSettings.getThresholdValues().isEmpty());
        assertFalse(AppSettings.getThresholdNotification());

        ModelDevice thisPhone = new ModelDevice();
        thisPhone.setDeviceid(AppUtils.getDeviceId());
        profile.getDevices().add(thisPhone);
        // store upserts the whole profile again, now listing this device's id as well.
        store(profile);
        AppSettings.setFavStationAlertNotification(true, callBack);
        assertTrue(AppSettings.getFavStationAlertNotification());
        // Outcomes are recorded in call order: the failing first call, then the succeeding second
        // one.
        assertEquals(Arrays.asList("error", "success"), outcomes);
    }

    /**
     * Inserts or updates every object in one transaction on a fresh Realm instance, then closes
     * it. Objects with an existing primary key replace their rows.
     */
    private static void store(io.realm.RealmModel... objects) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (io.realm.RealmModel object : objects) {
            realm.insertOrUpdate(object);
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Builds an unmanaged fuel type that is always active.
     */
    private static ModelFuelTypeItem fuelType(String id, String code, String description, int displayOrder) {
        ModelFuelTypeItem item = new ModelFuelTypeItem();
        item.realmSet$id(id);
        item.realmSet$code(code);
        item.realmSet$description(description);
        item.realmSet$displayorder(displayOrder);
        item.realmSet$isactive(true);
        return item;
    }

    /**
     * Builds an unmanaged brand with no display order set.
     */
    private static ModelBrandItem brand(String id, String description, boolean active) {
        ModelBrandItem item = new ModelBrandItem();
        item.realmSet$id(id);
        item.realmSet$description(description);
        item.realmSet$isactive(active);
        return item;
    }

    /**
     * Builds an unmanaged station keyed by id, with its numeric code and name.
     */
    private static ModelStationItem station(String id, int code, String name) {
        ModelStationItem item = new ModelStationItem();
        item.realmSet$id(id);
        item.realmSet$code(code);
        item.realmSet$name(name);
        return item;
    }
}
