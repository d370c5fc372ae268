/*
 * Pairs a fuel type with its price, read by Gson from FuelType and Price or set through the
 * constructor.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.chargefox;

import com.google.gson.annotations.SerializedName;

public class EvChargingStationModelPrice {

    public EvChargingStationModelPrice(String fuelType, double price) {
        this.fuelType = fuelType;
        this.price = price;
    }

    @SerializedName("FuelType")
    public String fuelType;

    @SerializedName("Price")
    public double price;

    /**
     * Uses String.valueOf on the double, so 30 gives "30.0" and 23.45 gives "23.45", with no
     * rounding or currency sign.
     */
    public String getDisplayPrice() {
        return String.valueOf(price);
    }

    public String getFuelType() {
        return fuelType;
    }

    public double getPrice() {
        return price;
    }
}
