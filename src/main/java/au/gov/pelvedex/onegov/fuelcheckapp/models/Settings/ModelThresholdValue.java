/*
 * Stores a price threshold for one fuel type, keyed by id, with a float price and the id of the
 * fuel type it applies to. Getters read through the realmGet$ accessors so that a managed instance
 * yields stored values. The class can also resolve a fuel type id to its full fuel type item.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.Settings;


import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.internal.RealmObjectProxy;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelThresholdValueRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class ModelThresholdValue extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelThresholdValueRealmProxyInterface {

    @SerializedName("price")
    public float price;

    @SerializedName("fueltypeid")
    public String fuelTypeId;

    public ModelThresholdValue() {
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

    public float getPrice() {
        return realmGet$price();
    }

    public String getFuelTypeId() {
        return realmGet$fuelTypeId();
    }


    /**
     * Looks up the fuel type of the argument, not of this instance, so a caller can pass any
     * threshold. It returns null when no item has that id, with no fallback. A match is detached
     * with copyFromRealm before the Realm closes so it stays usable. The displayorder sort only
     * decides which row wins if several share the id.
     */
    public ModelFuelTypeItem getFuelTypeObject(ModelThresholdValue thresholdValue){
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<ModelFuelTypeItem> query = realm.where(ModelFuelTypeItem.class);
        query.sort("displayorder", Sort.ASCENDING);
        query.equalTo("id", thresholdValue.getFuelTypeId());
        ModelFuelTypeItem fuelTypeItem = query.findFirst();
        if (fuelTypeItem != null) {
            fuelTypeItem = realm.copyFromRealm(fuelTypeItem);
        }
        realm.close();
        return fuelTypeItem;

    }

    @Override
    public String realmGet$fuelTypeId() {
        return fuelTypeId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public float realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$fuelTypeId(String fuelTypeId) {
        this.fuelTypeId = fuelTypeId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$price(float price) {
        this.price = price;
    }
}
