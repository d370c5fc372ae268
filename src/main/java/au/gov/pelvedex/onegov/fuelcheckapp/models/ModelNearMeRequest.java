/*
 * Describes a request for stations near a point, with Gson mapping each field to a lowercase JSON
 * key and Realm storing it. profileid is the primary key, so Realm holds at most one stored
 * request per profile id. The request carries a position, a list of fuel type filters, a window
 * object and three boolean switches. Plain getters read the position, profile id and window, and
 * the methods named with a dollar sign assign each field directly with no checks.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models;

import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelWindowNearMe;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteFuelTypeFilter;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ModelNearMeRequest extends RealmObject {
    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    /**
     * As the primary key, profileid must be unique among stored requests.
     */
    @PrimaryKey
    @SerializedName("profileid")
    public String profileid;

    /**
     * Each element is a Realm object in its own right, and the list keeps the order in which they
     * were added.
     */
    @SerializedName("filterfueltypes")
    public RealmList<ModelFavouriteFuelTypeFilter> filterfueltypes;

    @SerializedName("window")
    public ModelWindowNearMe window;

    /**
     * The three boolean switches stay false unless they are set, since that is the Java default
     * for a boolean field.
     */
    @SerializedName("includealternatefuels")
    public boolean includealternatefuels;

    @SerializedName("includestationsinwindow")
    public boolean includestationsinwindow;

    @SerializedName("includepricing")
    public boolean includepricing;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProfileid() {
        return profileid;
    }

    public ModelWindowNearMe getWindow() {
        return window;
    }

    public void realmSet$profileid(String profileid) {
        this.profileid = profileid;
    }

    /**
     * This is the only accessor for the filter list and returns the stored list itself rather than
     * a copy.
     */
    public RealmList<ModelFavouriteFuelTypeFilter> realmGet$filterfueltypes() {
        return filterfueltypes;
    }

    public void realmSet$filterfueltypes(RealmList<ModelFavouriteFuelTypeFilter> filterfueltypes) {
        this.filterfueltypes = filterfueltypes;
    }

    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    public void realmSet$includepricing(boolean includepricing) {
        this.includepricing = includepricing;
    }

    public void realmSet$includealternatefuels(boolean includealternatefuels) {
        this.includealternatefuels = includealternatefuels;
    }

    public void realmSet$includestationsinwindow(boolean includestationsinwindow) {
        this.includestationsinwindow = includestationsinwindow;
    }

    public void realmSet$window(ModelWindowNearMe window) {
        this.window = window;
    }
}
