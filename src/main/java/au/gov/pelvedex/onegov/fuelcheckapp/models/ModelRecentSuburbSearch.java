/*
 * Records a place the user picked from Google Places as a recent suburb search, stored in Realm
 * under the place id. build copies the fields from a Place and sets createdAt to the current time.
 * Latitude and longitude stay at 0 when the place has no coordinates.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models;

import com.google.android.libraries.places.api.model.Place;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class ModelRecentSuburbSearch extends RealmObject {


    private String address;
    private String name;
    private double latitude;
    private double longitude;
    @PrimaryKey
    private String googlePlaceId;

    public ModelRecentSuburbSearch() {
    }

    /**
     * createdAt is set only by build, and this class has no getter for it.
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
     * build fills this same object and returns it, so a call can follow the constructor directly.
     */
    public ModelRecentSuburbSearch build(Place place) {
        this.address = place.getAddress();
        this.name = place.getName();
        // Checking for coordinates first prevents a place with no location from throwing when its
        // latitude is read.
        if (place.getLatLng() != null) {
            this.latitude = place.getLatLng().latitude;
            this.longitude = place.getLatLng().longitude;
        }
        this.googlePlaceId = place.getId();
        this.createdAt = new Date();
        return this;
    }
}
