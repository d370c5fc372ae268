/*
 * Stores one latitude and longitude pair as a Realm object filled by Gson, with boxed Double
 * fields that stay null until set.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ModelLatLng extends RealmObject {
    @SerializedName( "latitude" )
    public Double latitude;

    @SerializedName( "longitude" )
    public Double longitude;

    /**
     * Returns null, not zero, when no latitude was set, so unboxing the result to a double would
     * then throw.
     */
    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void realmSet$latitude(Double latitude) {
        this.latitude = latitude;
    }

    public void realmSet$longitude(Double longitude) {
        this.longitude = longitude;
    }
}
