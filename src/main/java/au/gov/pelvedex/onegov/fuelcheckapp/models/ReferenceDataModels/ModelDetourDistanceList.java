/*
 * Wraps the "items" array of detour distance options; getItems returns that RealmList unchanged,
 * or null when the JSON had no items.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

public class ModelDetourDistanceList {

    @SerializedName("items")
    public RealmList<ModelDetourDistance> items;

    public RealmList<ModelDetourDistance> getItems() {
        return items;
    }
}
