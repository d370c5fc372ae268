package au.gov.pelvedex.onegov.fuelcheckapp.models;

import com.google.gson.annotations.SerializedName;

/**
 * One point of the trend chart: the state average price of a day (periods "Week" and "Month") or
 * of a month (period "Year"), with its axis labels. Keys are capitalised like ModelVarianceItem's.
 */
public class ModelAveragePriceItem {

    @SerializedName("Period")
    private String period;

    @SerializedName("Price")
    private float price;

    /** The day or month start as "yyyy-MM-dd". */
    @SerializedName("Captured")
    private String captured;

    /** Day label, e.g. "12/05". */
    @SerializedName("CapturedDate")
    private String capturedDate;

    /** Month label, e.g. "May". */
    @SerializedName("DisplayCaptured")
    private String displayCaptured;

    public String getPeriod() {
        return period;
    }

    public float getPrice() {
        return price;
    }

    public String getCaptured() {
        return captured;
    }

    public String getCapturedDate() {
        return capturedDate;
    }

    public String getDisplayCaptured() {
        return displayCaptured;
    }
}
