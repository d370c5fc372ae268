package au.gov.pelvedex.onegov.fuelcheckapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the top-prices call: the cheapest stations in the order the request asked for, and the
 * dearest, dearest first.
 */
public class ModelTopPriceList {

    @SerializedName("leastexpensive")
    public List<ModelTopPriceItem> leastExpensiveItems;

    @SerializedName("mostexpensive")
    public List<ModelTopPriceItem> mostExpensiveItems;

    public List<ModelTopPriceItem> getLeastExpensiveItems() {
        return leastExpensiveItems;
    }

    public List<ModelTopPriceItem> getMostExpensiveItems() {
        return mostExpensiveItems;
    }
}
