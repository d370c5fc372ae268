package au.gov.pelvedex.onegov.fuelcheckapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the trends call for one fuel type: the chart points (periods "Week", "Month", "Year")
 * and the summary per period ("Day", "Week", "Month", "Year").
 */
public class ModelTrendList {

    @SerializedName("FuelTypeCode")
    private String fuelTypeCode;

    @SerializedName("AveragePrices")
    private List<ModelAveragePriceItem> averagePriceItems;

    @SerializedName("Variances")
    private List<ModelVarianceItem> varianceItems;

    public String getFuelTypeCode() {
        return fuelTypeCode;
    }

    public List<ModelAveragePriceItem> getAveragePriceItems() {
        return averagePriceItems;
    }

    public List<ModelVarianceItem> getVarianceItems() {
        return varianceItems;
    }
}
