/*
 * Holds one trend period option from reference data, a period value with its description, and can
 * be stored in Realm. Both getters read through the realmGet$ accessors, so a managed proxy
 * returns stored values and a plain instance returns its own fields.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelTrendPeriodItemRealmProxyInterface;

public class ModelTrendPeriodItem extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelTrendPeriodItemRealmProxyInterface {

    /**
     * Kept as the string received; nothing in this class parses it.
     */
    @SerializedName("period")
    public String period;

    @SerializedName("description")
    public String description;

    public ModelTrendPeriodItem() {
        // Attaches the Realm context only when this is a managed proxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getDescription(){
        return realmGet$description();
    }

    public String getPeriod(){
        return realmGet$period();
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$period() {
        return period;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$period(String period) {
        this.period = period;
    }

}
