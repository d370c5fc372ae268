package au.gov.pelvedex.onegov.fuelcheckapp.models.Settings;

import androidx.activity.result.c_2;
import androidx.fragment.app.l_2;

import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.internal.RealmObjectProxy;
import io.realm.p2_2;

/**
 * A fuel type picked as a filter, stored by id only.
 */
public class ModelFavouriteFuelTypeFilter extends RealmObject implements p2_2 {

    @SerializedName("id")
    public String id;

    public ModelFavouriteFuelTypeFilter() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).b();
        }
    }

    public String getFuelTypeId() {
        return realmGet$fuelTypeId();
    }

    /**
     * Looks up the fuel type with the stored id. When that gives null, the first fuel type by
     * display order is used instead. A stale or null id still yields a fuel type whenever any are
     * stored.
     */
    public ModelFuelTypeItem getFuelTypeObject(){
            Realm realm = l_2.i();
            RealmQuery<ModelFuelTypeItem> query = new RealmQuery<>(realm, ModelFuelTypeItem.class);
            query.d("id", getFuelTypeId());
            ModelFuelTypeItem fuelTypeItem = query.f();
            if(fuelTypeItem == null) {
                // Fall back to the first fuel type by display order
                RealmQuery<ModelFuelTypeItem> typeItemRealmQuery = c_2.e(realm, realm, ModelFuelTypeItem.class);
                typeItemRealmQuery.a.d();
                typeItemRealmQuery.h("displayorder", Sort.ASCENDING);
                fuelTypeItem = typeItemRealmQuery.f();
            }
        // Closed once on both paths, after the fallback query, which still needs the realm open.
        realm.close();
            return fuelTypeItem;

    }

    @SerializedName("fueltypeid")
    public String fuelTypeId;

    @Override
    public String realmGet$fuelTypeId() {
        return fuelTypeId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$fuelTypeId(String fuelTypeId) {
        this.fuelTypeId = fuelTypeId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
}
