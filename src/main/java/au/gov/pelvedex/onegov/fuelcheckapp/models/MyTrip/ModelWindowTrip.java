/*
 * Holds the bounding window of a trip request as top-right and bottom-left ModelLatLng corners in
 * a Realm object, with getters that create an empty corner on first access.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ModelWindowTrip extends RealmObject {
    public String id;

    @SerializedName( "topright" )
    public ModelLatLng topright;

    @SerializedName( "bottomleft" )
    public ModelLatLng bottomleft;

    /**
     * The created corner has null latitude and longitude until the caller sets them.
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
