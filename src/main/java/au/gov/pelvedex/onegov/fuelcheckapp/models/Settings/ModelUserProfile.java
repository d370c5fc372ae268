/*
 * Gathers a user's saved settings into one Realm object keyed by id. These are a sharing
 * preference, profile details, a detour distance, an action string, and lists of favourite
 * addresses, favourite stations, brand filters, fuel type filters and registered devices. Gson
 * maps most fields to lower-case JSON keys, and every public accessor forwards to a realmGet$ or
 * realmSet$ method so that a managed proxy reads and writes the stored row. The constructor makes
 * all five lists non-null and empty, and replacing a list goes through its matching setter.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.Settings;

import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelFavouriteAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelNearMeRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelUserProfileRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class ModelUserProfile extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelUserProfileRealmProxyInterface<ModelProfile, ModelNearMeRequest> {
    @PrimaryKey
    public String id;
    /**
     * Defaults to false when the key is absent.
     */
    @SerializedName("sharelocation")
    public boolean sharelocation;

    @Expose(serialize = false)
    public ModelNearMeRequest modelWindow;

    /**
     * Private, unlike most fields here, so outside code reaches it only through getModelProfile
     * and setModelProfile.
     */
    @SerializedName("profile")
    private ModelProfile modelProfile;

    /**
     * Besides the public field, this is reached only through realmGet$action and realmSet$action;
     * this class has no plain getter or setter for it.
     */
    @SerializedName("action")
    public String action;

    @SerializedName("favouriteaddresses")
    private RealmList<ModelFavouriteAddress> favouriteAddresses;

    @SerializedName("favouritestations")
    private RealmList<ModelFavouriteStation> favouriteStations;

    @SerializedName("filterbrands")
    private RealmList<ModelFavouriteBrandFilter> filterbrands;

    @SerializedName("filterfueltypes")
    private RealmList<ModelFavouriteFuelTypeFilter> filterFuelTypes;

    @SerializedName("devices")
    private RealmList<ModelDevice> devices;

    @SerializedName("detourdistanceid")
    public String detourdistanceid;



    public RealmList<ModelFavouriteAddress> getFavouriteAddresses() {
        return realmGet$favouriteAddresses();
    }

    public RealmList<ModelFavouriteStation> getFavouriteStations() {
        return realmGet$favouriteStations();
    }

    public RealmList<ModelFavouriteBrandFilter> getFilterbrands() {
        return realmGet$filterbrands();
    }

    public RealmList<ModelFavouriteFuelTypeFilter> getFilterFuelTypes() {
        return realmGet$filterFuelTypes();
    }

    public ModelNearMeRequest getModelWindow() {
        return realmGet$modelWindow();
    }

    public RealmList<ModelDevice> getDevices() {
        return realmGet$devices();
    }

    public String getId() {
        return realmGet$id();
    }
    /**
     * Replaces the whole device list rather than appending to it; passing null would undo the
     * empty-list default set in the constructor.
     */
    public void setDevices(RealmList<ModelDevice> devices) {
        realmSet$devices(devices);
    }

    public ModelProfile getModelProfile() {
        return realmGet$modelProfile();
    }

    public void setModelProfile(ModelProfile modelProfile) {
        realmSet$modelProfile(modelProfile);
    }

    public void setFavouriteAddresses(RealmList<ModelFavouriteAddress> favouriteAddresses) {
        realmSet$favouriteAddresses(favouriteAddresses);
    }

    public void setFavouriteStations(RealmList<ModelFavouriteStation> favouriteStations) {
        realmSet$favouriteStations(favouriteStations);
    }

    public String getDetourdistanceid() {
        return realmGet$detourdistanceid();
    }

    public ModelUserProfile(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // All five lists start empty, so getters never return null on a new instance; for example,
        // getDevices().add(device) works right after construction. Gson, which uses this no-arg
        // constructor, leaves a list empty when its key is absent from the JSON.
        realmSet$favouriteAddresses(new RealmList<>());
        realmSet$favouriteStations(new RealmList<>());
        realmSet$filterbrands(new RealmList<>());
        realmSet$filterFuelTypes(new RealmList<>());
        realmSet$devices(new RealmList<>());
    }

    @Override
    public String realmGet$action() {
        return action;
    }

    @Override
    public String realmGet$detourdistanceid() {
        return detourdistanceid;
    }

    @Override
    public RealmList realmGet$devices() {
        return devices;
    }

    @Override
    public RealmList realmGet$favouriteAddresses() {
        return favouriteAddresses;
    }

    @Override
    public RealmList realmGet$favouriteStations() {
        return favouriteStations;
    }

    @Override
    public RealmList realmGet$filterFuelTypes() {
        return filterFuelTypes;
    }

    @Override
    public RealmList realmGet$filterbrands() {
        return filterbrands;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public ModelProfile realmGet$modelProfile() {
        return modelProfile;
    }

    @Override
    public ModelNearMeRequest realmGet$modelWindow() {
        return modelWindow;
    }

    @Override
    public boolean realmGet$sharelocation() {
        return sharelocation;
    }

    @Override
    public void realmSet$action(String action) {
        this.action = action;
    }

    @Override
    public void realmSet$detourdistanceid(String detourdistanceid) {
        this.detourdistanceid = detourdistanceid;
    }

    @Override
    public void realmSet$devices(RealmList devices) {
        this.devices = devices;
    }

    @Override
    public void realmSet$favouriteAddresses(RealmList favouriteAddresses) {
        this.favouriteAddresses = favouriteAddresses;
    }

    @Override
    public void realmSet$favouriteStations(RealmList favouriteStations) {
        this.favouriteStations = favouriteStations;
    }

    @Override
    public void realmSet$filterFuelTypes(RealmList filterFuelTypes) {
        this.filterFuelTypes = filterFuelTypes;
    }

    @Override
    public void realmSet$filterbrands(RealmList filterbrands) {
        this.filterbrands = filterbrands;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$modelProfile(ModelProfile modelProfile) {
        this.modelProfile = modelProfile;
    }

    @Override
    public void realmSet$modelWindow(ModelNearMeRequest modelWindow) {
        this.modelWindow = modelWindow;
    }

    @Override
    public void realmSet$sharelocation(boolean sharelocation) {
        this.sharelocation = sharelocation;
    }

    public void setDetourdistanceid(String detourdistanceid) {
        realmSet$detourdistanceid(detourdistanceid);
    }
}
