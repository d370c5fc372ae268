package au.gov.pelvedex.onegov.fuelcheckapp.models.Settings;

import androidx.fragment.app.l_2;

import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.internal.RealmObjectProxy;
import io.realm.x2_2;

/**
 * Alert threshold for one fuel type. Price is a float here, while ModelFavouriteStation keeps its
 * price as a double.
 */
public class ModelThresholdValue extends RealmObject implements x2_2 {

    @SerializedName("price")
    public float price;

    @SerializedName("fueltypeid")
    public String fuelTypeId;

    public ModelThresholdValue() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).b();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    @SerializedName("id")
    public String id;

    public float getPrice() {
        return realmGet$price();
    }

    public String getFuelTypeId() {
        return realmGet$fuelTypeId();
    }


    /**
     * Reads the fuel type id from the argument, not from this object, so callers must pass the
     * value whose fuel type they want. The realm is opened and closed within the call.
     */
    public ModelFuelTypeItem getFuelTypeObject(ModelThresholdValue thresholdValue){
        Realm realm = l_2.i();
        RealmQuery<ModelFuelTypeItem> query = new RealmQuery<>(realm, ModelFuelTypeItem.class);
        query.a.d();
        query.h("displayorder", Sort.ASCENDING);
        query.d("id", thresholdValue.getFuelTypeId());
        ModelFuelTypeItem fuelTypeItem = query.f();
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
