/*
 * Wraps the "items" array of brands; getItems returns that RealmList as it is, or null when the
 * JSON had no items.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

public class ModelBrandList {

    @SerializedName("items")
    public RealmList<ModelBrandItem> items;

    public RealmList<ModelBrandItem> getItems () { return items; }
}
