package au.gov.pelvedex.onegov.fuelcheckapp.models;

import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;

/**
 * One station of the top-prices answer: its code, the fuel and price, and its distance in km from
 * the request's point (0 for a state-wide request).
 */
public class ModelTopPriceItem {

    @SerializedName("stationcode")
    public int stationcode;

    @SerializedName("fueltype")
    public String fueltype;

    @SerializedName("price")
    public double price;

    @SerializedName("distance")
    public double distance;

    public int getStationCode() {
        return stationcode;
    }

    public String getFueltype() {
        return fueltype;
    }

    public double getPrice() {
        return price;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * The stored reference station with this code, as an unmanaged copy, or null when the
     * reference data has no such station.
     */
    public ModelStationItem getStationItem() {
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        ModelStationItem station = realm.where(ModelStationItem.class).equalTo("code", stationcode).findFirst();
        if (station != null) {
            station = realm.copyFromRealm(station);
        }
        realm.close();
        return station;
    }
}
