/*
 * Gson target for one charging station's detail record. Each public field takes the JSON key named
 * in its SerializedName, and three lists nest the connector, price and trading-hours classes from
 * this package. There are getters only, so after parsing, other code reads values through them or
 * writes the public fields directly.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.chargefox;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EvChargingStationDetailResponse {

    @SerializedName("AdditionalInfo")
    public String additionalInfo;

    @SerializedName("Address")
    public String address;

    @SerializedName("Brand")
    public String brand;

    @SerializedName("BrandId")
    public String brandId;

    /**
     * Null, not empty, when the JSON has no Connectors key, so code iterating it must check first.
     */
    @SerializedName("Connectors")
    public List<EvChargingStationConnectorDetailsResponse> connectors;

    @SerializedName("Day")
    public String day;

    @SerializedName("DisplayFuelType")
    public String displayFuelType;

    @SerializedName("DisplayPrice")
    public String displayPrice;

    /**
     * Lat and Long map to primitive doubles, so a missing key reads as 0.0 rather than null, and
     * 0.0 is still a valid coordinate.
     */
    @SerializedName("Lat")
    public double latitude;

    @SerializedName("Long")
    public double longitude;

    @SerializedName("MaxElectricPower")
    public int maxElectricPower;

    @SerializedName("MaxPrice")
    public String maxPrice;

    @SerializedName("MinPrice")
    public String minPrice;

    @SerializedName("Name")
    public String name;

    /**
     * Price is numeric, while DisplayPrice, MinPrice and MaxPrice stay as the strings the JSON
     * sends.
     */
    @SerializedName("Price")
    public double price;

    @SerializedName("Prices")
    public List<EvChargingStationModelPrice> prices;

    /**
     * ServiceStationID is an int and StationId a String; they are separate keys, and neither is
     * derived from the other here.
     */
    @SerializedName("ServiceStationID")
    public int serviceStationID;

    @SerializedName("StationId")
    public String stationId;

    /**
     * The key is all lowercase, unlike the others, and Gson matches names exactly, so a
     * "TradingHours" key would leave this list null.
     */
    @SerializedName("tradinghours")
    public List<EvChargingStationTradingHoursModel> tradingHours;

    @SerializedName("Url")
    public String url;

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandId() {
        return brandId;
    }

    public List<EvChargingStationConnectorDetailsResponse> getConnectors() {
        return connectors;
    }

    public String getDay() {
        return day;
    }

    public String getDisplayFuelType() {
        return displayFuelType;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMaxElectricPower() {
        return maxElectricPower;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public List<EvChargingStationModelPrice> getPrices() {
        return prices;
    }

    public int getServiceStationID() {
        return serviceStationID;
    }

    public String getStationId() {
        return stationId;
    }

    public List<EvChargingStationTradingHoursModel> getTradingHours() {
        return tradingHours;
    }

    public String getUrl() {
        return url;
    }
}
