/*
 * Holds one EV charging connector type from the reference data JSON, with an id, a description and
 * a standard, and can be stored in Realm. Every public getter and setter goes through the matching
 * realmGet$ or realmSet$ accessor. On a managed Realm proxy those calls act on the stored values;
 * on a plain instance they read and write the fields directly.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_EvChargingConnectorTypeItemRealmProxyInterface;

public class EvChargingConnectorTypeItem extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_EvChargingConnectorTypeItemRealmProxyInterface {

    @SerializedName("id")
    public int id;

    @SerializedName("description")
    public String description;

    @SerializedName("standard")
    public String standard;

    // Default constructor
    public EvChargingConnectorTypeItem() {
        // The Realm context is attached first, and only when this is a managed proxy. Then
        // standard starts as an empty string, so an instance built through this constructor from
        // JSON that lacks "standard" returns empty rather than null from getStandard.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // Set default values for fields
        realmSet$standard("");

    }



    public String getDescription() {
        return realmGet$description();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getStandard() {
        return realmGet$standard();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public void setStandard(String standard) {
        realmSet$standard(standard);
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$standard() {
        return standard;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$standard(String standard) {
        this.standard = standard;
    }
}
