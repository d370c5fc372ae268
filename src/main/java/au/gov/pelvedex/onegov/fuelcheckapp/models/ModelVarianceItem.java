/*
 * Holds price variance figures that Gson reads from JSON with capitalized keys. It is not a Realm
 * object, and its private fields can be read only through getters. No figure is computed here: the
 * price, the minimum, the maximum and the variance are all returned exactly as they were parsed.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models;

import com.google.gson.annotations.SerializedName;

public class ModelVarianceItem {
    /**
     * Gson matches these names case-sensitively, so the capital first letters must stay as they
     * are, unlike the lowercase keys used by the other models.
     */
    @SerializedName("MaximumPrice")
    private double maximumPrice;

    /**
     * Each extreme has two forms: the raw "When" value and a separate "WhenString" value, both
     * read as strings.
     */
    @SerializedName("MaximumWhen")
    private String maximumWhen;

    @SerializedName("MaximumWhenString")
    private String maximumWhenString;

    @SerializedName("MinDay")
    private String minDay;

    @SerializedName("MinimumPrice")
    private double minimumPrice;

    @SerializedName("MinimumWhen")
    private String minimumWhen;

    @SerializedName("MinimumWhenString")
    private String minimumWhenString;

    @SerializedName("Period")
    private String period;

    @SerializedName("Price")
    private double price;

    /**
     * The variance is taken from the JSON and is never derived from the other prices in this
     * class.
     */
    @SerializedName("Variance")
    private double variance;

    public double getMaximumPrice() {
        return maximumPrice;
    }

    public String getMaximumWhen() {
        return maximumWhen;
    }

    public String getMaximumWhenString() {
        return maximumWhenString;
    }

    public String getMinDay() {
        return minDay;
    }

    public double getMinimumPrice() {
        return minimumPrice;
    }

    public String getMinimumWhen() {
        return minimumWhen;
    }

    public String getMinimumWhenString() {
        return minimumWhenString;
    }

    public String getPeriod() {
        return period;
    }

    public double getPrice() {
        return price;
    }

    public double getVariance() {
        return variance;
    }
}
