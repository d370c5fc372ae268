/*
 * Holds one detour distance option from reference data, with an id, a description and a numeric
 * value, and can be stored in Realm. The public getters are read-only and go through the realmGet$
 * accessors. A managed proxy therefore serves its stored values, while a plain instance returns
 * its own fields.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelDetourDistanceRealmProxyInterface;

public class ModelDetourDistance extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelDetourDistanceRealmProxyInterface {

    @SerializedName("id")
    public String id;

    @SerializedName("description")
    public String description;

    /**
     * Parsed as a float. This class does not fix the unit of the distance.
     */
    @SerializedName("value")
    public float value;

    public ModelDetourDistance() {
        // Attaches the Realm context only when this is a managed proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public float getValue(){
        return  realmGet$value();
    }

    public String getDescription(){
        return realmGet$description();
    }

    public String getId(){
        return  realmGet$id();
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
    public float realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$value(float value) {
        this.value = value;
    }

}
