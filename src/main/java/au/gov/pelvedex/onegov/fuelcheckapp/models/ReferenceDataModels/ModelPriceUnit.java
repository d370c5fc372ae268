/*
 * Holds one price unit entry with an id and a description, and can be stored in Realm. Only the
 * description has a public getter, which reads through realmGet$description so that a managed
 * proxy serves the stored value. The id is reachable only through its accessors.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelPriceUnitRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ModelPriceUnit extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelPriceUnitRealmProxyInterface {

    @SerializedName("description")
    public String description;

    @SerializedName("id")
    public String id;

    public ModelPriceUnit() {
        // Attaches the Realm context only when this is a managed proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDescription() {
        return realmGet$description();
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

}
