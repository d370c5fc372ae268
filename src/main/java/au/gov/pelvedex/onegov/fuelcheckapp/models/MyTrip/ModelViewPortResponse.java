package au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip;

import com.google.gson.annotations.SerializedName;

/**
 * Viewport of a near-me or trip answer (centre plus deltax/deltay in degrees); parsed only, unlike
 * the Realm-backed ModelViewPort sent in requests.
 */
public class ModelViewPortResponse {
    @SerializedName( "deltax" )
    private Double deltax;

    @SerializedName( "deltay" )
    private Double deltay;

    @SerializedName( "latitude" )
    private Double latitude;

    @SerializedName( "longitude" )
    private Double longitude;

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
