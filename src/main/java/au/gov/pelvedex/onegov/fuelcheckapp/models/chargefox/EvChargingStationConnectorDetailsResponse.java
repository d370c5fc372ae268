/*
 * Holds one connector entry of a charging station, filled by Gson from the keys TypeId, Total and
 * standard, with plain getters and setters over the public fields.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.chargefox;

import com.google.gson.annotations.SerializedName;

public class EvChargingStationConnectorDetailsResponse {

    /**
     * Sets only typeId and total, so standard stays null until setStandard is called.
     */
    public EvChargingStationConnectorDetailsResponse(int typeId, int total) {
        this.typeId = typeId;
        this.total = total;
    }

    @SerializedName("TypeId")
    public int typeId;

    @SerializedName("Total")
    public int total;

    /**
     * Unlike the other two keys this one is lowercase, and Gson matches names exactly.
     */
    @SerializedName("standard")
    public String standard;

    public String getStandard() {
        return standard;
    }

    public int getTotal() {
        return total;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
