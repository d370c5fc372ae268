/*
 * Wraps the "items" array of trend periods; getItems returns that RealmList unchanged, or null
 * when the JSON lacked it.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

public class ModelTrendPeriodList {

    @SerializedName("items")
    public RealmList<ModelTrendPeriodItem> items;

    public RealmList<ModelTrendPeriodItem> getItems(){ return  items; }
}
