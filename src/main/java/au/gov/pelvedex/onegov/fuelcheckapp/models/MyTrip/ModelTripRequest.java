/*
 * Builds a trip price request as a Realm object: profile id, aspect ratio, the route polyline
 * string, flags for including stations in the window, alternate fuels and pricing, the bounding
 * window, the viewport and the fuel types to filter on. Gson writes each field under the key in
 * its SerializedName.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip;

import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteFuelTypeFilter;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ModelTripRequest extends RealmObject {
    @SerializedName( "profileid" )
    public String profileid;

    @SerializedName( "aspectratio" )
    public float aspectratio;

    @SerializedName( "polyline" )
    public String polyline;

    @SerializedName( "includestationsinwindow" )
    public boolean includestationsinwindow;

    @SerializedName( "includealternatefuels" )
    public boolean includealternatefuels;

    @SerializedName( "includepricing" )
    public boolean includepricing;

    @SerializedName( "window" )
    public ModelWindowTrip window;

    @SerializedName( "viewport" )
    public ModelViewPort viewport;

    @SerializedName( "filterfueltypes" )
    public RealmList<ModelFavouriteFuelTypeFilter> filterfueltypes;

    public float getAspectratio() {
        return aspectratio;
    }

    public String getProfileid() {
        return profileid;
    }

    public boolean isIncludealternatefuels() {
        return includealternatefuels;
    }

    public boolean isIncludestationsinwindow() {
        return includestationsinwindow;
    }

    /**
     * Creates an empty ModelWindowTrip on first read, so callers can set its corners without a
     * null check.
     */
    public ModelWindowTrip getWindow() {
        if( window == null )
            window = new ModelWindowTrip();

        return window;
    }

    /**
     * Unlike getWindow, this returns null when no viewport has been set.
     */
    public ModelViewPort getViewport() {
        return viewport;
    }
}
