/*
 * One day's opening hours for a charging station, filled by Gson from keys such as Day, DayOrder,
 * StartTime and Status, or built directly through the constructor.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.chargefox;

import com.google.gson.annotations.SerializedName;

public class EvChargingStationTradingHoursModel {

    /**
     * Arguments go isOpen24Hours before isOpenNow and endTime before startTime, which differs from
     * the field layout, so positional callers must follow this signature or they swap times or
     * flags.
     */
    public EvChargingStationTradingHoursModel(
            String day, int dayOrder, boolean isOpen24Hours, boolean isOpenNow,
            boolean isClose, String endTime, String startTime, String status) {
        this.day = day;
        this.dayOrder = dayOrder;
        this.isOpenNow = isOpenNow;
        this.isOpen24Hours = isOpen24Hours;
        this.isClose = isClose;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @SerializedName("Day")
    public String day;

    @SerializedName("DayOrder")
    public int dayOrder;

    /**
     * Start and end times stay as the JSON strings; nothing here parses or compares them.
     */
    @SerializedName("EndTime")
    public String endTime;

    @SerializedName("IsOpen24Hours")
    public boolean isOpen24Hours;

    @SerializedName("StartTime")
    public String startTime;

    @SerializedName("Status")
    public String status;

    @SerializedName("IsClose")
    public boolean isClose;

    @SerializedName("IsOpenNow")
    public boolean isOpenNow;

    public String getDay() {
        return day;
    }

    public int getDayOrder() {
        return dayOrder;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean getIsOpen24Hours() {
        return isOpen24Hours;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public boolean isClose() {
        return isClose;
    }

    public boolean isOpenNow() {
        return isOpenNow;
    }
}
