/*
 * Represents one favourite station entry with a display price, fuel type label, order, numeric
 * price and status, and links it by station id to a full station item. Values arrive through Gson
 * keys such as stationid and displayprice. They are read back through realmGet$ accessors so that
 * a managed instance serves stored data. Display code can ask whether the entry is for electric
 * charging and get a price string adjusted for that case.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.Settings;


import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.internal.RealmObjectProxy;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelFavouriteStationRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.util.Objects;

public class ModelFavouriteStation extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelFavouriteStationRealmProxyInterface {
    public ModelFavouriteStation() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    @PrimaryKey
    @SerializedName("id")
    public String id;

    /**
     * Id of the station item that getStationObject looks up; it is separate from id, which keys
     * this favourite entry itself.
     */
    @SerializedName("stationid")
    public String stationid;
    /**
     * Returns the stored price text unchanged; getDisplayPrice below applies the EV rule.
     */
    public String getDisplayprice() {
        return realmGet$displayprice();
    }

    @SerializedName("displayprice")
    public String displayprice;
    public String getDisplayFuelType() {
        return realmGet$displayFuelType();
    }

    @SerializedName("displayFuelType")
    public String displayFuelType;

    /**
     * Read back by getDisplayorder; this class does no sorting of its own.
     */
    @SerializedName("displayorder")
    public int displayorder;

    @SerializedName("price")
    public double price;

    public double getPrice() {
        return realmGet$price();
    }

    /**
     * Objects.equals makes a null fuel type label count as not EV instead of throwing, and the
     * match is case-sensitive, so "ev" gives false.
     */
    public boolean isEVStation(){
        return Objects.equals(getDisplayFuelType(), "EV") ;
    }
    /**
     * Blanks the text only when all three conditions hold: EV station, price not null, and price
     * exactly "Free". So EV with "Free" gives "", EV with "0.35" gives "0.35", and a non-EV entry
     * with "Free" still gives "Free". The null check before equals keeps an EV entry with no price
     * from throwing; such an entry returns null.
     */
    public String getDisplayPrice(){
        if(isEVStation() && realmGet$displayprice() != null &&  realmGet$displayprice().equals("Free"))
            return "";
        return realmGet$displayprice();
    }

    public int getStatus() {
        return realmGet$status();
    }

    @SerializedName("status")
    public int status;

    public int getDisplayorder(){
        return realmGet$displayorder();
    }
    public String getStationid() {
        return realmGet$stationid();
    }

    /**
     * Returns null when no station has this id. Otherwise the found item goes through copyFromRealm before
     * the realm is closed.
     */
    public ModelStationItem getStationObject(){
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        ModelStationItem favouriteStation = null;
        RealmQuery<ModelStationItem> query = realm.where(ModelStationItem.class);
        query.equalTo("id", getStationid());
        ModelStationItem stationItem = query.findFirst();
        if(stationItem !=null) {
            favouriteStation = realm.copyFromRealm( stationItem);
        }
        realm.close();
        return favouriteStation;
    }

    @Override
    public String realmGet$displayFuelType() {
        return displayFuelType;
    }

    @Override
    public int realmGet$displayorder() {
        return displayorder;
    }

    @Override
    public String realmGet$displayprice() {
        return displayprice;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public double realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$stationid() {
        return stationid;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$displayFuelType(String displayFuelType) {
        this.displayFuelType = displayFuelType;
    }

    @Override
    public void realmSet$displayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    @Override
    public void realmSet$displayprice(String displayprice) {
        this.displayprice = displayprice;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$price(double price) {
        this.price = price;
    }

    @Override
    public void realmSet$stationid(String stationid) {
        this.stationid = stationid;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    public void setStationid(String stationid) {
        realmSet$stationid(stationid);
    }
}
