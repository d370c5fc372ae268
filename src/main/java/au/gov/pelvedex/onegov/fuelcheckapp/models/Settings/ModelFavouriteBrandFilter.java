/*
 * Stores one brand the user filters on, keyed by id, and resolves its brand id to a full brand
 * item. Getters read through the realmGet$ accessors so that a managed instance returns stored
 * values.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.Settings;


import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelBrandItem;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.internal.RealmObjectProxy;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelFavouriteBrandFilterRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class ModelFavouriteBrandFilter extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelFavouriteBrandFilterRealmProxyInterface {

    @PrimaryKey
    @SerializedName("id")
    public String id;

    public ModelFavouriteBrandFilter() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getBrandId() {
        return realmGet$brandId();
    }

    /**
     * Opens the default Realm, takes the first brand whose id equals getBrandId(), and returns
     * null if none matches. A match is detached with copyFromRealm before close, because a managed
     * object stops being usable once its Realm closes. The caller gets a standalone copy that
     * later database changes do not update.
     */
    public ModelBrandItem getBrandObject(){
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<ModelBrandItem> query = realm.where(ModelBrandItem.class);
        query.equalTo("id", getBrandId());
        ModelBrandItem brandItem = query.findFirst();
        if (brandItem != null) {
            brandItem = realm.copyFromRealm(brandItem);
        }
        realm.close();
        return brandItem;
    }

    @SerializedName("brandid")
    public String brandId;

    @Override
    public String realmGet$brandId() {
        return brandId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$brandId(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
}
