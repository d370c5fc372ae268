package au.gov.pelvedex.onegov.fuelcheckapp.models.Settings;

import androidx.fragment.app.l_2;

import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelBrandItem;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.internal.RealmObjectProxy;
import io.realm.n2_2;

/**
 * A brand picked as a filter. Only the brand id is stored, and the brand itself is looked up in
 * reference data when it is asked for.
 */
public class ModelFavouriteBrandFilter extends RealmObject implements n2_2 {

    @SerializedName("id")
    public String id;

    public ModelFavouriteBrandFilter() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).b();
        }
    }

    public String getBrandId() {
        return realmGet$brandId();
    }

    /**
     * Opens a realm just for this lookup and closes it before returning, so each call pays for one
     * open and one close.
     */
    public ModelBrandItem getBrandObject(){
        Realm realm = l_2.i();
        RealmQuery<ModelBrandItem> query = new RealmQuery<>(realm, ModelBrandItem.class);
        query.d("id", getBrandId());
        ModelBrandItem brandItem = query.f();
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
