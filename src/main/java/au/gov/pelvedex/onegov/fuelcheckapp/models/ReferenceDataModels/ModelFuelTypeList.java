/*
 * Wraps the "items" array of fuel types; getItems returns that RealmList as it is, or null when
 * the JSON lacked it.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

public class ModelFuelTypeList {

    @SerializedName("items")
    public RealmList<ModelFuelTypeItem> items;

    public RealmList<ModelFuelTypeItem> getItems() {
        return items;
    }
}
