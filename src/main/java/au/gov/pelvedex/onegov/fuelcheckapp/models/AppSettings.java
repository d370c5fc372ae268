/*
 * A key/value settings store kept in Realm, together with static helpers that read and write the
 * single user profile, the current device's notification flags, the favourite fuel type, the
 * detour distance and the map window. Every value is stored as text, and the typed getSetting
 * overloads parse it back, so a key must be read with the same type it was written with. Each
 * write opens a Realm from the default configuration, begins a transaction if none is open, then
 * commits and closes it. Profile and device objects are looked up again on each call and are not
 * cached. A separate SharedPreferences file holds plain strings such as the FCM token.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models;


import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;


import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelDetourDistance;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelDevice;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteBrandFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteFuelTypeFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelNotification;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelThresholdValue;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import com.google.android.libraries.places.api.model.Place;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;
import java.util.UUID;

import app.pelralix.AppUtils;

public class AppSettings extends RealmObject {

    public static final String KEY_MAP = "keyMap";

    // keys used for app settings
    public static final String KEY_DEST_LAT = "keyDestLat";
    public static final String KEY_DEST_LONG = "keyDestLong";
    public static final String KEY_DEST_ADDRESS = "keyDestAddress";
    public static final String KEY_START_LAT = "keyStartLat";
    public static final String KEY_START_LONG = "keyStartLong";
    public static final String KEY_START_ADDRESS = "keyStartAddress";
    public static final String KEY_WINDOW_TOPLEFT_LAT = "keyWindowLeftLat";
    public static final String KEY_WINDOW_TOPLEFT_LONG = "keyWindowLeftLong";
    public static final String KEY_WINDOW_BOTTOMRIGHT_LAT = "keyWindowRightLat";
    public static final String KEY_WINDOW_BOTTOMRIGHT_LONG = "keyWindowRightLong";
    public static final String KEY_AVOID_TOLLS = "keyAvoidTolls";
    public static final String KEY_AVOID_HIGHWAYS = "keyAvoidHighways";
    public static final String KEY_NOTIFICATIONS_ON = "keyNotificationsOn";
    public static final String KEY_SEEN_COMBINED_FUELTYPES = "keySeenCombinedFuelTypes";
    public static final String KEY_NEVER_SHOW_RATING = "keyNeverShowRating";
    public static final String KEY_SEEN_ONBOARDING = "keySeenOnboarding";
    /**
     * getFCMToken looks for this key in the SharedPreferences file first and falls back to the
     * Realm setting of the same name.
     */
    public static final String KEY_FCM_TOKEN = "keyFcmToken";
    public static final String KEY_PROFILE_ID = "keyProfileId";
    public static final String KEY_DEVICE_ID = "keyDeviceId";
    public static final String KEY_ICONS_LAST_UPDATED = "keyIconsLastUpdated";
    public static final String KEY_ICONS_LAST_UPDATED_VERSION = "keyIconsLastUpdatedVersion";
    public static final String KEY_SEEN_PNP_AD = "keySeenPnPAd";

    public static final String KEY_DEST_STREET_ADDRESS = "keyDestStreetAddress";
    public static final String KEY_START_STREET_ADDRESS = "keyStartStreetAddress";

    /**
     * setFavStationAlertNotification calls one of these methods after its commit and close:
     * success when a notification object was updated, error when none was found.
     */
    public interface RealmTransactionCallBack {
        void onRealmTransactionSuccess();
        void onRealmTransactionError();
    }

    /**
     * The setting name is the primary key, so each key maps to at most one row and
     * addUpdateSetting updates that row instead of adding a second one.
     */
    @PrimaryKey
    public String key;
    /**
     * Holds the String.valueOf form of whatever was stored: true becomes "true", 2.5 becomes "2.5"
     * and 7L becomes "7".
     */
    public String value;

    public String getValue() {
        return value;
    }

    /**
     * The boolean, double, long and int overloads all convert to text and pass it to the String
     * overload, so they share one transaction path.
     */
    public static void addUpdateSetting(String key, boolean value) {
        addUpdateSetting(key, String.valueOf(value));
    }

    public static void addUpdateSetting(String key, double value) {
        addUpdateSetting(key, String.valueOf(value));
    }

    public static void addUpdateSetting(String key, long value) {
        addUpdateSetting(key, String.valueOf(value));
    }

    public static void addUpdateSetting(String key, int value) {
        addUpdateSetting(key, String.valueOf(value));
    }

    public static void addUpdateSetting(String key, String value) {
        final Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        // A transaction is begun only when none is already open on this Realm instance, because
        // beginning one while another is open throws.
        if(!realm.isInTransaction()){
                realm.beginTransaction();
            }

        RealmQuery<AppSettings> realmSettingQuery = realm.where(AppSettings.class);
        // The lookup is by primary key. When the key is missing, createObject makes a managed row
        // with that key, so the value assignment below always writes to a managed object.
        AppSettings setting = realmSettingQuery.equalTo("key", key).findFirst();
        if (setting == null) {
            setting = realm.createObject(AppSettings.class, key);
        }

        setting.value = value;
        realm.copyToRealmOrUpdate(setting);

        realm.commitTransaction();
        realm.close();
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case; any other stored text,
     * such as "yes", reads as false. The default is used only when no row exists for the key.
     */
    public static boolean getSetting(final String key, boolean defaultValue) {
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<AppSettings> realmSettingQuery = realm.where(AppSettings.class);
        AppSettings setting = realmSettingQuery.equalTo("key", key).findFirst();
        boolean value = defaultValue;
        if (setting != null) {
            value = Boolean.parseBoolean(setting.getValue());
            realm.close();
        }else{
            realm.close();
        }
        return value;
    }

    /**
     * Integer.parseInt throws NumberFormatException when the stored text is not a whole number.
     * For example, "3.0", written by the double overload, cannot be read back through this
     * overload.
     */
    public static int getSetting(final String key, int defaultValue) {
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<AppSettings> realmSettingQuery = realm.where(AppSettings.class);
        AppSettings setting = realmSettingQuery.equalTo("key", key).findFirst();
        int value = defaultValue;
        if (setting != null) {
            value = Integer.parseInt(setting.getValue());
            realm.close();
        } else{
            realm.close();
        }
        return value;
    }

    /**
     * Parses the text with Double.parseDouble, so text written by the int or long overloads, such
     * as "7", reads back as 7.0.
     */
    public static double getSetting(final String key, double defaultValue) {
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<AppSettings> realmSettingQuery = realm.where(AppSettings.class);
        AppSettings setting = realmSettingQuery.equalTo("key", key).findFirst();
        double value = defaultValue;
        if (setting != null) {
            value = Double.parseDouble(setting.getValue());
            realm.close();
        } else{
            realm.close();
        }
        return value;
    }

    /**
     * Text written by the int overload parses here as well, because "42" is valid for
     * Long.parseLong.
     */
    public static long getSetting(final String key, long defaultValue) {
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<AppSettings> realmSettingQuery = realm.where(AppSettings.class);
        AppSettings setting = realmSettingQuery.equalTo("key", key).findFirst();
        long value = defaultValue;
        if (setting != null) {
            value = Long.parseLong(setting.getValue());
            realm.close();
        } else{
            realm.close();
        }
        return value;
    }

    /**
     * Returns the stored text as it is, with no parsing, and falls back to the default only when
     * no row exists for the key.
     */
    public static String getSetting(final String key, String defaultValue) {
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<AppSettings> realmSettingQuery = realm.where(AppSettings.class);
        AppSettings setting = realmSettingQuery.equalTo("key", key).findFirst();
        String value = defaultValue;
        if (setting != null) {
            value = setting.getValue();
            realm.close();
        } else{
            realm.close();
        }
        return value;
    }

    public static ModelUserProfile getUserProfile(){

        // the realm stays open so the returned managed object remains usable
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<ModelUserProfile> query = realm.where(ModelUserProfile.class);
        // Takes the first ModelUserProfile row and returns null when the table is empty. Most
        // helpers below dereference the result directly, so they need a profile to exist.
        ModelUserProfile thisProfile = query.findFirst();
        return thisProfile;
    }

    /**
     * Changes the fuel type of the last entry in the profile's fuel-type filter list inside a
     * single transaction.
     */
    public static void setFavFuelType(ModelFuelTypeItem modelFuelTypeItem){
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        if(!realm.isInTransaction()){
            realm.beginTransaction();
        }

        ModelUserProfile thisProfile = getUserProfile();
        RealmList<ModelFavouriteFuelTypeFilter> filters =  thisProfile.getFilterFuelTypes();
        // The write reuses the last filter object and only changes its fuelTypeId. A new filter
        // with a random UUID key is created only on the null path.
        ModelFavouriteFuelTypeFilter newFuelTypeFilter =  filters.last();

        if (newFuelTypeFilter == null) {
            newFuelTypeFilter = realm.createObject(ModelFavouriteFuelTypeFilter.class, UUID.randomUUID().toString());
        }

        newFuelTypeFilter.fuelTypeId = modelFuelTypeItem.getId();

        RealmList<ModelFavouriteFuelTypeFilter> modelFavouriteFuelTypeFilters = thisProfile.getFilterFuelTypes();
        // Picks the slot to write back. With three filters the object goes to index 2; with one
        // filter it goes to index 0, which is also the last index.
        if ((modelFavouriteFuelTypeFilters != null) && (modelFavouriteFuelTypeFilters.size() > 1)) {
            thisProfile.getFilterFuelTypes().set(modelFavouriteFuelTypeFilters.size()-1, newFuelTypeFilter);
        } else {
            thisProfile.getFilterFuelTypes().set(0, newFuelTypeFilter);
        }
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Reads the first filter's fuel type. When the list has a single entry, this is the same
     * filter that setFavFuelType updates.
     */
    public static ModelFuelTypeItem getFavFuelType() {
        RealmList<ModelFavouriteFuelTypeFilter> filters =  getUserProfile().getFilterFuelTypes();

        if(filters != null){
            ModelFavouriteFuelTypeFilter fuelTypeFilter;
            fuelTypeFilter = filters.first();
            return fuelTypeFilter.getFuelTypeObject();
        }

        return null;
    }

    /**
     * Builds an unmanaged record from the Place and upserts it, so an existing row with the same
     * primary key is replaced rather than duplicated.
     */
    public static void saveRecentSuburbSearch(Place place){
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());

        if(!realm.isInTransaction()){
            realm.beginTransaction();
        }
        ModelRecentSuburbSearch recentSuburbSearch = new ModelRecentSuburbSearch();
        recentSuburbSearch.build(place);
        realm.copyToRealmOrUpdate(recentSuburbSearch);

        realm.commitTransaction();
        realm.close();

    }

    /**
     * Works like saveRecentSuburbSearch, but stores the Place as a recent address search.
     */
    public static void saveRecentAddressSearch(Place place){
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());

        if(!realm.isInTransaction()){
            realm.beginTransaction();
        }
        ModelRecentAddressSearch recentAddressSearch = new ModelRecentAddressSearch();
        recentAddressSearch.build(place);
        realm.copyToRealmOrUpdate(recentAddressSearch);

        realm.commitTransaction();
        realm.close();
    }

    /**
     * Sets the favourite-station alert flag on this device's notification settings. Nothing
     * changes when there is no current device or it has no notification object; the callback, if
     * given, then hears of an error.
     */
    public static void setFavStationAlertNotification(boolean newValue, RealmTransactionCallBack realmTransactionCallBack){
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        // The device is looked up before the transaction begins. The flag assignment below runs
        // inside the transaction, so it is committed together with it.
        ModelDevice modelDevice = getCurrentDevice();

        if(!realm.isInTransaction()){
            realm.beginTransaction();
        }
        ModelNotification modelNotification;
        modelNotification = (modelDevice != null) ? modelDevice.getNotifications() : null;
        if(modelNotification != null){
            modelNotification.favouritestationsalert = newValue;
        }

        realm.commitTransaction();
        realm.close();
        if (realmTransactionCallBack != null) {
            if (modelNotification != null) {
                realmTransactionCallBack.onRealmTransactionSuccess();
            } else {
                realmTransactionCallBack.onRealmTransactionError();
            }
        }
    }

    /**
     * Sets the threshold-alert flag on the current device's notifications. Nothing changes when
     * there is no device or no notification object.
     */
    public static void setThresholdNotification(boolean newValue){
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        // The device lookup, write and commit run only when no transaction is open on entry. If
        // one is already open, the method only closes the Realm and the flag is left as it was.
        if(!realm.isInTransaction()){
            if(!realm.isInTransaction()){
                realm.beginTransaction();
            }

            ModelDevice modelDevice = getCurrentDevice();
            ModelNotification modelNotification;
            modelNotification = (modelDevice != null) ? modelDevice.getNotifications() : null;
            if(modelNotification != null){
                modelNotification.favouritestationsthreshold = newValue;
            }
            realm.commitTransaction();
        }

        realm.close();
    }

    /**
     * Returns false when there is no current device or it has no notification object.
     */
    public static boolean getFavStationAlertNotification(){
        boolean value = false;

        ModelNotification modelNotification;
        ModelDevice modelDevice = getCurrentDevice();

        if (modelDevice != null) {
            modelNotification = modelDevice.getNotifications();
            if (modelNotification != null) {
                value = modelNotification.isFavouritestationsalert();
            }
        }

        return value;

    }

    /**
     * Returns false on the same missing-device or missing-notification paths as
     * getFavStationAlertNotification.
     */
    public static boolean getThresholdNotification(){
        ModelNotification modelNotification;
        ModelDevice modelDevice = getCurrentDevice();

        boolean value = false;

        modelNotification = (modelDevice != null) ? modelDevice.getNotifications() : null;
        if(modelNotification != null){
            value = modelNotification.isFavouritestationsthreshold();
        }

        return value;
    }
    /**
     * Returns the current device's threshold list. When no device matches, it returns a new,
     * empty, unmanaged RealmList.
     */
    public static RealmList<ModelThresholdValue> getThresholdValues(){
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());

        RealmList<ModelThresholdValue> thresholdList = new RealmList<>();
        // Searches the whole ModelDevice table by device id, not only the devices attached to the
        // profile as getCurrentDevice does.
        RealmQuery<ModelDevice> query = realm.where(ModelDevice.class).equalTo("deviceid", AppUtils.getDeviceId());
        ModelDevice currentDevice = query.findFirst();
        if (currentDevice != null) {
            thresholdList = currentDevice.getNotifications().getThresholdvalues();
        }


        realm.close();

        return thresholdList;
    }

    /**
     * Finds, among the user profile's devices, the one whose deviceid equals
     * AppUtils.getDeviceId(), and returns null when none matches. The profile is dereferenced
     * directly, so a profile row must exist.
     */
    public static ModelDevice getCurrentDevice(){
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<ModelUserProfile> profileRealmQuery = realm.where(ModelUserProfile.class);
        ModelUserProfile modelUserProfile = profileRealmQuery.findFirst();

        RealmQuery<ModelDevice> deviceRealmQuery = modelUserProfile.getDevices().where();
        deviceRealmQuery.equalTo("deviceid", AppUtils.getDeviceId());
        // The device stays managed, since callers write to it inside their own transaction.
        ModelDevice currentDevice = deviceRealmQuery.findFirst();

        realm.close();
        return currentDevice;
    }

    /**
     * Resolves the detour id stored on the profile to its ModelDetourDistance row, and returns
     * null when no such row exists.
     */
    public static ModelDetourDistance getDetourDistance(){
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());

         ModelDetourDistance detourDistance = null;

        RealmQuery<ModelDetourDistance> query = realm.where(ModelDetourDistance.class);
        query.equalTo("id", getUserProfile().getDetourdistanceid());
        detourDistance = query.findFirst();

        if (detourDistance != null && detourDistance.isValid()) {
            // copyFromRealm makes a detached copy, so the returned object can still be read after
            // the Realm is closed on the next line.
            detourDistance = realm.copyFromRealm(detourDistance);
            realm.close();
        } else {
            realm.close();
            detourDistance = null;
        }

        return detourDistance;

    }

    /**
     * Builds the trip filter line. For example, a description of "5 km" with only avoid-tolls set
     * gives "Filter: 5 km Detour | Avoid: Tolls". It returns null when no detour distance is set.
     */
    public static String getTripFilters(){
        String result = null;

        ModelDetourDistance detourDistance = getDetourDistance();
        if(detourDistance == null){
            return null;
        }
        result = new StringBuilder("Filter: ").append(detourDistance.getDescription()).append(" Detour").toString();
        boolean avoidTolls = getSetting(AppSettings.KEY_AVOID_TOLLS, false);
        boolean avoidHighways = getSetting(AppSettings.KEY_AVOID_HIGHWAYS, false);
        if (avoidTolls || avoidHighways) {
            // Setting both flags gives "Tolls, Highways"; otherwise the one flag that is set is
            // named.
            String avoids = avoidTolls && avoidHighways ? "Tolls, Highways" :
                    avoidTolls ? "Tolls" :
                            "Highways";
            result = result + " | Avoid: ";
            result = new StringBuilder(result).append(avoids).toString();
        }
        return result;
    }

    /**
     * Joins the descriptions of the favourite brands with commas, or returns "All Brands" when the
     * list is null or empty.
     */
    public static String getFavBrandsStr() {

        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        String brandDescs;
        StringBuilder builder = new StringBuilder();
        ModelUserProfile profile = getUserProfile();
        RealmList<ModelFavouriteBrandFilter> filters = profile.getFilterbrands();
        if (filters != null && filters.size() > 0) {
            for (ModelFavouriteBrandFilter filter : filters) {
                builder.append(filter.getBrandObject().getDescription()).append("/");
            }
            // For brands A and B the builder holds "A/B/". trim leaves the trailing slash in
            // place, replace turns the text into "A, B, ", and the substring cuts the last two
            // characters to give "A, B". A slash inside a description is turned into ", " as well.
            brandDescs = builder.toString().trim().replace("/", ", ");
            brandDescs = brandDescs.substring(0, brandDescs.length() - 2);
            realm.close();
        }else{
            brandDescs = "All Brands";
            realm.close();
        }
        return brandDescs;
    }




    /**
     * Returns the code of the first favourite fuel type, or null when the profile, the filter or
     * its fuel type is missing.
     */
    public static String getFavFuelTypeStr(){
        String favFuelType = null;

        ModelUserProfile thisProfile = getUserProfile();

        if(thisProfile != null){
            ModelFavouriteFuelTypeFilter favFuel = thisProfile.getFilterFuelTypes().first();
            if(favFuel != null){
                ModelFuelTypeItem fuelType = favFuel.getFuelTypeObject();
                if(fuelType != null){
                    favFuelType = fuelType.getCode();
                }
            }
        }

        return favFuelType;

    }

    /**
     * Formats the first favourite fuel type as "description (code)", for example "Unleaded (U91)",
     * and returns null when anything along the way is missing.
     */
    public static String getFavFuelTypeLongStr(){
        String favFuelType = null;

        // Any exception gives a null result. This includes get(0) on an empty filter list, which
        // throws IndexOutOfBoundsException.
        try {
        ModelUserProfile thisProfile = getUserProfile();

        if(thisProfile != null){
            ModelFavouriteFuelTypeFilter favFuel = thisProfile.getFilterFuelTypes().get(0);
            if(favFuel != null){
                ModelFuelTypeItem fuelType = favFuel.getFuelTypeObject();
                if(fuelType != null){
                    favFuelType = String.format(Locale.ENGLISH, "%s (%s)", fuelType.getDescription(), fuelType.getCode());
                }
            }
        }

        } catch (Exception e) {
        }

        return favFuelType;

    }

    public static String getFavFuelTypeTitle(){

       String  favFuelTitle = getFavFuelTypeLongStr();

       if(TextUtils.isEmpty(favFuelTitle)){
           return null;
       }

        return String.format(Locale.ENGLISH, "%s \u25be", favFuelTitle);
    }





    /**
     * Stores only the detour id on the profile. getDetourDistance turns that id back into the full
     * row.
     */
    public static void setDetourDistance(ModelDetourDistance modelDetourDistance){
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        if(!realm.isInTransaction()){
            realm.beginTransaction();
        }
        getUserProfile().detourdistanceid = modelDetourDistance.getId();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Upserts the near-me request and links the profile to the managed copy that
     * copyToRealmOrUpdate returns, not to the unmanaged argument.
     */
    public static void setWindow(ModelNearMeRequest nearMeRequest){
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        if(!realm.isInTransaction()){
            realm.beginTransaction();
        }
        ModelUserProfile thisProfile =  getUserProfile();
        thisProfile.modelWindow = realm.copyToRealmOrUpdate(nearMeRequest);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Returns the window linked to the profile by setWindow, or null if none has been stored.
     */
    public static ModelNearMeRequest getWindow(){
        ModelNearMeRequest modelNearMeRequest =  getUserProfile().getModelWindow();

        return modelNearMeRequest;

    }

    /**
     * Looks up the device directly in the ModelDevice table, and returns false when there is no
     * device or no notification object.
     */
    public static boolean getNewFeaturesAlertNotification(){
        ModelDevice modelDevice;
        ModelNotification notification = null;

        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());

        RealmQuery<ModelDevice> query = realm.where(ModelDevice.class);
        query.equalTo("deviceid", AppUtils.getDeviceId());
        modelDevice = query.findFirst();

        if(modelDevice != null){
            notification = modelDevice.getNotifications();

        }
        boolean newFeatures = (notification != null) ? notification.isNewfeatures() : false;
        realm.close();

        return newFeatures;
    }

    /**
     * apply() updates memory at once and writes to disk in the background. The file name must
     * match getSharedPrefString.
     */
    public static void addSharedPreference(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences("fcsf.settings_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Remembers that the user has reviewed the app, so the rating prompt is not offered again.
     */
    public static void setAppReviewed() {
        addUpdateSetting(KEY_NEVER_SHOW_RATING, true);
    }

    /**
     * Returns true when the notifications setting has never been stored.
     */
    public static boolean shouldShowNotifications() {
        return getSetting(KEY_NOTIFICATIONS_ON, true);
    }

    /**
     * Reads from the same file that addSharedPreference writes to, and returns "" when the key is
     * absent.
     */
    public static String getSharedPrefString(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences("fcsf.settings_file", Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }

    /**
     * The SharedPreferences value takes priority. The Realm setting is read only when that value
     * is null or empty, and any exception along the way gives "".
     */
    public static String getFCMToken(Context context) {
        String token = "";
        try {
            token = getSharedPrefString(context, AppSettings.KEY_FCM_TOKEN);
            if (token == null || token.isEmpty())
                token = AppSettings.getSetting(AppSettings.KEY_FCM_TOKEN, "");
        } catch (Exception ex) {
            token = "";
        }

        return token;
    }
}
