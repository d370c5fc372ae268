/*
 * Holds a station's response for a day, with its price rows and trading hours, as mapped by Gson.
 * It is not a Realm object. isEVStation is the only method that derives a value.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class ModelStationPriceResponse {
    @SerializedName("day")
    public String day;

    @SerializedName("prices")
    public List<ModelStationPriceItem> prices;

    @SerializedName("tradinghours")
    public List<ModelStationTradingHour> tradingHours;

    public ModelStationPriceResponse() {
    }

    public String getDay() {
        return day;
    }

    public List<ModelStationPriceItem> getPrices() {
        return prices;
    }

    public List<ModelStationTradingHour> getTradingHours() {
        return tradingHours;
    }

    /**
     * The result is true only when there is exactly one price and its fuel type is "EV". A null or
     * empty list gives false, and so do two prices even if one is EV. Objects.equals returns false
     * rather than throwing when the fuel type is null.
     */
    public Boolean isEVStation() {
        return prices != null && prices.size() == 1 && Objects.equals(prices.get(0).fueltype, "EV");
    }
}
