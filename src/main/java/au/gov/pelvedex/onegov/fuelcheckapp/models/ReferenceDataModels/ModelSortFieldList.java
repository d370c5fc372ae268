/*
 * Wraps the "items" array of sort options. The list is private and reached only through getItems,
 * which returns null when the JSON lacked it.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

public class ModelSortFieldList {

    @SerializedName("items")
    private RealmList<ModelSortFieldItem> items;

    public RealmList<ModelSortFieldItem> getItems() {
        return items;
    }
}
