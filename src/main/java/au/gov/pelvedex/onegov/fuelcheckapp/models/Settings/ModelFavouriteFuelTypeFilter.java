/*
 * Stores one preferred fuel type filter, keyed by id, and resolves its fuel type id to a full fuel
 * type item. Setters and getters pass through the realmGet$ and realmSet$ accessors, so a managed
 * instance reads and writes its stored row.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.Settings;


import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.internal.RealmObjectProxy;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelFavouriteFuelTypeFilterRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class ModelFavouriteFuelTypeFilter extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelFavouriteFuelTypeFilterRealmProxyInterface {

    @PrimaryKey
    @SerializedName("id")
    public String id;

    public ModelFavouriteFuelTypeFilter() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFuelTypeId() {
        return realmGet$fuelTypeId();
    }

    /**
     * Unlike the brand lookup, this one falls back instead of returning null when the id matches
     * nothing: it takes the item with the lowest displayorder. For example, ids "A" (order 2) and
     * "B" (order 1) with no match give "B". Null comes back only when no fuel type items are
     * stored at all. The result is copied out before the Realm closes so it stays readable
     * afterward.
     */
    public ModelFuelTypeItem getFuelTypeObject(){
            Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
            RealmQuery<ModelFuelTypeItem> query = realm.where(ModelFuelTypeItem.class);
            query.equalTo("id", getFuelTypeId());
            ModelFuelTypeItem fuelTypeItem = query.findFirst();
            if(fuelTypeItem == null) {
                // Fall back to the first fuel type by display order
                RealmQuery<ModelFuelTypeItem> typeItemRealmQuery = realm.where(ModelFuelTypeItem.class);
                typeItemRealmQuery.sort("displayorder", Sort.ASCENDING);
                fuelTypeItem = typeItemRealmQuery.findFirst();
            }
            if(fuelTypeItem != null) {
                fuelTypeItem = realm.copyFromRealm(fuelTypeItem);
            }
        // Close runs on both the direct-match and fallback paths, balancing the getInstance call
        // above.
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

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setFuelTypeId(String fuelTypeId) {
        realmSet$fuelTypeId(fuelTypeId);
    }
}
