/*
 * Holds one sort option from reference data, made of a code and a display name, and can be stored
 * in Realm. Its getters and setters go through the realmGet$ and realmSet$ accessors, so they act
 * on stored values when this is a managed proxy.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelSortFieldItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ModelSortFieldItem extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelSortFieldItemRealmProxyInterface {

    @SerializedName("code")
    public String code;

    /**
     * The JSON key is "name" but the value lands in description; getName and setName read and
     * write this field.
     */
    @SerializedName("name")
    public String description;

    public ModelSortFieldItem() {
        // Attaches the Realm context only when this is a managed proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCode(){
        return realmGet$code();
    }


    public String getName() {return realmGet$description(); }

    public void setCode(String code) {
        this.realmSet$code(code);
    }

    public void setName(String name) { this.realmSet$description(name); }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

}
