/*
 * Holds one fuel brand from the reference data JSON, can be stored in Realm, and reports whether
 * the brand is a favourite. The getters read through the realmGet$ accessors. isFavourite opens
 * its own Realm instance on the default configuration and looks the brand up among
 * ModelFavouriteBrandFilter records by brandId. displayorder has no public getter and is reached
 * only through its accessors.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;


import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteBrandFilter;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.internal.RealmObjectProxy;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelBrandItemRealmProxyInterface;

public class ModelBrandItem extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelBrandItemRealmProxyInterface {

    @SerializedName("id")
    public String id;

    @SerializedName("description")
    public String description;

    @SerializedName("displayorder")
    public int displayorder;

    @SerializedName("isactive")
    public boolean isactive;

    public ModelBrandItem() {
        // Attaches the Realm context only when this is a managed proxy; a plain instance skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getId() {
        return realmGet$id();
    }

    /**
     * Returns true when at least one ModelFavouriteBrandFilter row in the default Realm has
     * brandId equal to this brand's id, and false when none match. The boolean is taken before
     * close, because objects from a closed Realm can no longer be read. The close then releases
     * the instance that getInstance opened.
     */
    public boolean isFavourite(){
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());

        RealmQuery<ModelFavouriteBrandFilter> query = realm.where(ModelFavouriteBrandFilter.class);
        query.equalTo("brandId", getId());
        ModelFavouriteBrandFilter favouriteBrand = query.findFirst();
        boolean result = favouriteBrand != null;
        realm.close();
        return result;
    }

    public boolean isactive() {
        return realmGet$isactive();
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$displayorder() {
        return displayorder;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isactive() {
        return isactive;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$displayorder(int displayorder) {
        this.displayorder = displayorder;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isactive(boolean isactive) {
        this.isactive = isactive;
    }

}
