/*
 * Holds one fuel type from the reference data JSON, storable in Realm, with a code, an id, a
 * description, a display order and an active flag. Every getter goes through its matching
 * realmGet$ accessor, so a managed proxy serves stored values. There are no public setters, so
 * values arrive from JSON or through the realmSet$ accessors.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelFuelTypeItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ModelFuelTypeItem extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelFuelTypeItemRealmProxyInterface {

    @SerializedName("code")
    public String code;

    @SerializedName("id")
    public String id;

    @SerializedName("description")
    public String description;

    /**
     * Exposed through getDisplayorder; this class does no sorting with it.
     */
    @SerializedName("displayorder")
    public int displayorder;

    @SerializedName("isactive")
    public boolean isactive;

    public ModelFuelTypeItem() {
        // Attaches the Realm context only when this is a managed proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCode(){
        return realmGet$code();
    }

    public String getDescription(){
        return realmGet$description();
    }

    public int getDisplayorder () { return realmGet$displayorder(); }

    public String getId(){
        return  realmGet$id();
    }

    /**
     * Reports the isactive flag as received; it is false when the JSON omitted the field, since
     * that is Java's default for boolean.
     */
    public boolean isactive() {
        return realmGet$isactive();
    }

    /**
     * Returns the description, so getName and getDescription always give the same value.
     */
    public String getName() {return realmGet$description(); }

    @Override
    public String realmGet$code() {
        return code;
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
    public void realmSet$code(String code) {
        this.code = code;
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
