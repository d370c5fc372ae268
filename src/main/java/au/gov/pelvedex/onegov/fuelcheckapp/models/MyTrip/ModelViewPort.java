/*
 * Holds a map viewport for a trip request as a Realm object with latitude, longitude, deltax and
 * deltay, each a boxed Double that stays null until set.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ModelViewPort extends RealmObject {
    @SerializedName( "deltax" )
    public Double deltax;

    @SerializedName( "deltay" )
    public Double deltay;

    @SerializedName( "latitude" )
    public Double latitude;

    @SerializedName( "longitude" )
    public Double longitude;

    /**
     * Returns null rather than zero when deltax is unset.
     */
    public Double getDeltax() {
        return deltax;
    }

    public Double getDeltay() {
        return deltay;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
