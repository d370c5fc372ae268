package au.gov.pelvedex.onegov.fuelcheckapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A station's hours on one day of the week, same keys as the EV stations' trading hours. Status is
 * the hours as shown, e.g. "6:00 AM - 10:00 PM" or "24 Hours"; IsOpenNow is computed by the server
 * at the time of the answer. Serializable because ModelStationDetailItem, which holds a list of
 * these, is passed in bundles.
 */
public class ModelStationTradingHour implements Serializable {

    @SerializedName("Day")
    private String day;

    @SerializedName("DayOrder")
    private int dayOrder;

    @SerializedName("StartTime")
    private String startTime;

    @SerializedName("EndTime")
    private String endTime;

    @SerializedName("Status")
    private String status;

    @SerializedName("IsOpenNow")
    private boolean isOpenNow;

    @SerializedName("IsOpen24Hours")
    private boolean isOpen24Hours;

    public String getDay() {
        return day;
    }

    public int getDayOrder() {
        return dayOrder;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public boolean isOpenNow() {
        return isOpenNow;
    }

    public boolean isOpen24Hours() {
        return isOpen24Hours;
    }
}
