package au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip;

import com.google.gson.annotations.SerializedName;

/**
 * Window of a near-me or trip answer: the corners of the area holding the stations returned.
 * Parsed only, unlike the Realm-backed ModelWindowNearMe sent in requests.
 */
public class ModelWindowResponse {

    @SerializedName( "topright" )
    private ModelLatLng topright;

    @SerializedName( "bottomleft" )
    private ModelLatLng bottomleft;

    /**
     * Each corner is created on first access, so this getter never returns null. A new ModelLatLng
     * has null coordinates.
     */
    public ModelLatLng getBottomleft() {
        if( bottomleft == null )
            bottomleft = new ModelLatLng();

        return bottomleft;
    }

    public ModelLatLng getTopright() {
        if( topright == null )
            topright = new ModelLatLng();

        return topright;
    }
}
