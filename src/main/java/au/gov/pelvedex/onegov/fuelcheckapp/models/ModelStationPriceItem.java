/*
 * Holds one price row for a station, filled by Gson and storable in Realm. It has no primary key,
 * so equal rows can be stored more than once, and it is read through getters only.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;

/*
 * Realm Model
 **/
public class ModelStationPriceItem extends RealmObject {
    @SerializedName("fueltype")
    public String fueltype;
    /**
     * The price is parsed as a number here, while ModelPriceItem keeps its price as a string.
     */
    @SerializedName("price")
    public double price;
    @SerializedName("lastupdated")
    public Date lastupdated;
    /**
     * The display order is kept as a string, so sorting on it compares text, not numbers.
     */
    @SerializedName("displayorder")
    public String displayorder;

    public ModelStationPriceItem() {
    }

    public String getDisplayorder() {
        return displayorder;
    }

    public String getFuelType() {
        return fueltype;
    }

    public Date getLastupdated() {
        return lastupdated;
    }

    public double getPrice() {
        return price;
    }


}
