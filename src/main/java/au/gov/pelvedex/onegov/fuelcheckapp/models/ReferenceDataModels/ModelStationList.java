/*
 * Wraps the "items" array of service stations. Unlike the other wrappers, it has a setter, so the
 * list can be replaced after parsing, and getItems returns it as it is.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

public class ModelStationList {

    @SerializedName("items")
    public RealmList<ModelStationItem> items;

    public ModelStationList(){}

    public RealmList<ModelStationItem> getItems () { return items; }

    public void setItems(RealmList<ModelStationItem> items) {
        this.items = items;
    }
}
