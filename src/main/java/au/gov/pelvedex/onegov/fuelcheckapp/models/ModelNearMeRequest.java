package au.gov.pelvedex.onegov.fuelcheckapp.models;

import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelWindowNearMe;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteFuelTypeFilter;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Request body for the near-me query, sent with the lower-case keys below. As a RealmObject it can
 * also be stored.
 */
public class ModelNearMeRequest extends RealmObject {
    @SerializedName("latitude")
    public double latitude;

    @SerializedName("longitude")
    public double longitude;

    @SerializedName("profileid")
    public String profileid;

    @SerializedName("filterfueltypes")
    public RealmList<ModelFavouriteFuelTypeFilter> filterfueltypes;

    @SerializedName("window")
    public ModelWindowNearMe window;

    /**
     * These three flags are sent as false unless set before serialising.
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

}
