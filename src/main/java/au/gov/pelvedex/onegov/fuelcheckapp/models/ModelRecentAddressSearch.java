/*
 * Records a place the user picked from Google Places as a recent address search, stored in Realm
 * under the place id. build copies the fields from a Place and stamps createdAt with the current
 * time. Latitude and longitude stay at 0 when the place has no coordinates.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models;

import com.google.android.libraries.places.api.model.Place;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class ModelRecentAddressSearch extends RealmObject {


    private String address;
    private String name;
    private double latitude;
    private double longitude;
    @PrimaryKey
    private String googlePlaceId;

    public ModelRecentAddressSearch() {
    }

    /**
     * createdAt is written by build, but this class has no getter for it.
     */
    private Date createdAt;


    public String getAddress() {
        return address;
    }

    public String getGooglePlaceId() {
        return googlePlaceId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }


    /**
     * build fills this object in place and returns it, so it can be chained straight after the
     * constructor.
     */
    public ModelRecentAddressSearch build(Place place) {
        this.address = place.getAddress();
        this.name = place.getName();
        // Without this check, a place with no coordinates would throw when its latitude is read.
        if (place.getLatLng() != null) {
            this.latitude = place.getLatLng().latitude;
            this.longitude = place.getLatLng().longitude;
        }
        this.googlePlaceId = place.getId();
        this.createdAt = new Date();
        return this;
    }
}
