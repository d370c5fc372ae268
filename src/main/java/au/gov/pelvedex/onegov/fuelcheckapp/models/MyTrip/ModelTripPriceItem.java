package au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One fuel price of a near-me or trip station (ModelStationDetailItem "Prices"); keys capitalised
 * like the station's. Serializable with its station.
 */
public class ModelTripPriceItem implements Serializable {

    @SerializedName( "FuelType" )
    private String fuelType;

    @SerializedName( "Price" )
    private double price;

    @SerializedName( "DisplayPrice" )
    private String displayPrice;

    /** "dd/MM/yyyy HH:mm:ss". */
    @SerializedName( "LastUpdated" )
    private String lastUpdated;

    public String getFuelType() {
        return fuelType;
    }

    public double getPrice() {
        return price;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }
}
