/*
 * Holds one service station from reference data and manages whether it is a favourite. Fields come
 * from JSON and live in Realm keyed by id, and getters read through the realmGet$ accessors.
 * addAsFavourite, isFavourite and removeFavourite each open their own Realm instance on the
 * default configuration and close it before returning. Adding links a new ModelFavouriteStation to
 * the first ModelUserProfile. Checking searches that profile's list. Removing deletes every
 * ModelFavouriteStation with this station id.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;


import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteStation;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelStationItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.log.RealmLog;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class ModelStationItem extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelStationItemRealmProxyInterface {

    /**
     * Primary key, so Realm keeps at most one station per id.
     */
    @PrimaryKey
    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("brandid")
    public String brandid;

    @SerializedName("code")
    public int code;

    @SerializedName("address")
    public String address;

    /**
     * Latitude and longitude are stored as strings, not numbers, and their setters take strings
     * too.
     */
    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("isactive")
    public boolean isactive;

    @SerializedName("brand")
    public String brand;

    @SerializedName("isAdBlueAvailable")
    public boolean isAdBlueAvailable;

    public ModelStationItem() {
        // Attaches the Realm context only when this is a managed proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Writes a favourite only when a valid user profile exists and this Realm is not already in a
     * transaction; otherwise it just opens and closes the Realm. It makes no check for an existing
     * favourite, so two calls store two records for the same station.
     */
    public void addAsFavourite(){
        final Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());

        RealmQuery<ModelUserProfile> query = realm.where(ModelUserProfile.class);
        // Only the first ModelUserProfile found receives the favourite.
        ModelUserProfile userProfile = query.findFirst();

        // The isInTransaction check is needed because beginTransaction throws on a Realm that is
        // already in a transaction on the same thread.
        if (userProfile != null && userProfile.isValid() && !realm.isInTransaction()){
            realm.beginTransaction();
            try{
                addFavouriteInTransaction(this,userProfile, realm);
                realm.commitTransaction();
            }
            catch (Throwable e) {
                // On failure, the transaction is cancelled if it is still open so the partly built
                // favourite is discarded. The Realm is closed here because the rethrow skips the
                // close at the end of the method.
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                } else {
                    RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
                }
                realm.close();
                throw e;
            }
        }
        realm.close();
    }

    /** Takes back the favourite records stored for this station, e.g. when their upload fails. */
    public void removeFavourite(){
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        realm.beginTransaction();
        // Deletes every ModelFavouriteStation row with this stationid, whichever profile list
        // holds it, so repeated adds are all removed; when nothing matches, nothing is deleted.
        realm.where(ModelFavouriteStation.class).equalTo("stationid", getId()).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }


    public String getAddress() {
        return realmGet$address();
    }

    public String getBrand() {
        return realmGet$brand();
    }

    public int getCode() {
        return realmGet$code();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getLatitude() {
        return realmGet$latitude();
    }

    public String getLongitude() {
        return realmGet$longitude();
    }

    public String getName() {
        return realmGet$name();
    }

    public boolean isAdBlueAvailable() {
        return realmGet$isAdBlueAvailable();
    }

    /**
     * Looks only in the first user profile's favourite list, and returns false when there is no
     * valid profile. The result is copied into a boolean before close, since objects from a closed
     * Realm can't be read. Each branch closes the Realm once.
     */
    public boolean isFavourite(){

        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());

        RealmQuery<ModelUserProfile> query = realm.where(ModelUserProfile.class);
        ModelUserProfile userProfile = query.findFirst();

        if (userProfile != null && userProfile.isValid()){
            RealmQuery<ModelFavouriteStation> favouritesQuery = userProfile.getFavouriteStations().where();
            favouritesQuery.equalTo("stationid", getId());
            ModelFavouriteStation favouriteStation = favouritesQuery.findFirst();
            boolean result = favouriteStation != null;
            realm.close();
            return result;
        }
        else{
            realm.close();
            return false;
        }

    }

    public boolean isactive() {
        return realmGet$isactive();
    }

    public void setLatitude(String latitude) {

        realmSet$latitude(latitude);
    }

    public void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    /**
     * Must run inside an open transaction on realm, because createObject and the list add both
     * write to it. The new record gets a random UUID primary key and stores only the station id,
     * not the station object.
     */
    private static void addFavouriteInTransaction(ModelStationItem stationItem, ModelUserProfile userProfile, Realm realm){
        ModelFavouriteStation newFavourite = realm.createObject(ModelFavouriteStation.class, UUID.randomUUID().toString());
        newFavourite.realmSet$stationid(stationItem.getId());
        userProfile.getFavouriteStations().add(newFavourite);
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$brand() {
        return brand;
    }

    @Override
    public String realmGet$brandid() {
        return brandid;
    }

    @Override
    public int realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isAdBlueAvailable() {
        return isAdBlueAvailable;
    }

    @Override
    public boolean realmGet$isactive() {
        return isactive;
    }

    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$brand(String brand) {
        this.brand = brand;
    }

    @Override
    public void realmSet$brandid(String brandid) {
        this.brandid = brandid;
    }

    @Override
    public void realmSet$code(int code) {
        this.code = code;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isAdBlueAvailable(boolean isAdBlueAvailable) {
        this.isAdBlueAvailable = isAdBlueAvailable;
    }

    @Override
    public void realmSet$isactive(boolean isactive) {
        this.isactive = isactive;
    }

    @Override
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

}
