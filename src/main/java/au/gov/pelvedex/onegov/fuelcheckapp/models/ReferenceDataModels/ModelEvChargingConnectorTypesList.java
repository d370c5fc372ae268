/*
 * Wraps the "items" array of EV connector types in a plain java List rather than a RealmList;
 * getItems returns it unchanged, or null when absent.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModelEvChargingConnectorTypesList {

    @SerializedName("items")
    public List<EvChargingConnectorTypeItem> items;

    // Getter
    public List<EvChargingConnectorTypeItem> getItems() {
        return items;
    }
}
