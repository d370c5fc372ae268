/*
 * Holds one fuel price for a station and fuel type, filled by Gson and stored in Realm. Its
 * primary key is not part of the JSON, so createPrimaryKey must run before the item is stored.
 * getStationItem joins the item to its station by looking up the station code in the default
 * Realm.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models;


import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Locale;

/*
 * Realm Model
 **/
public class ModelPriceItem extends RealmObject {
    @PrimaryKey
    public String key;
    @SerializedName("stationcode")
    public int stationCode;
    @SerializedName("fueltype")
    public String fueltype;
    @SerializedName("price")
    public String price;
    @SerializedName("lastupdated")
    public Date lastupdated;

    public ModelPriceItem() {
    }

    public void createPrimaryKey() {
        // The key is the station code followed directly by the fuel type, so station 123 with fuel
        // type "U91" gives "123U91".
        key = String.format(Locale.ENGLISH, "%s%s", stationCode, fueltype);
    }

    public String getFueltype() {
        return fueltype;
    }

    public Date getLastupdated() {
        return lastupdated;
    }

    public String getPrice() {
        return price;
    }

    public int getStationCode() {
        return stationCode;
    }

    public ModelStationItem getStationItem() {

        // The Realm instance is not closed here. findFirst returns null when no station has this
        // code.
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<ModelStationItem> query = realm.where(ModelStationItem.class);
        query.equalTo("code", stationCode);
        ModelStationItem modelStationItem = query.findFirst();
        return modelStationItem;
    }
}
