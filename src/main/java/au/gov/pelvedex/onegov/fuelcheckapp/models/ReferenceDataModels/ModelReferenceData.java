/*
 * Top-level shape of the reference data JSON. Each SerializedName field maps one section to a list
 * wrapper, and the wrapper's items carry the actual records. This is a plain object, not a
 * RealmObject. The getters return the wrappers unchanged, so a section missing from the JSON comes
 * back null.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class ModelReferenceData {

    /**
     * A fresh random UUID string is assigned every time an instance is constructed.
     */
    public String id = UUID.randomUUID().toString();

    @SerializedName("fueltypes")
    public ModelFuelTypeList fueltypes;

    @SerializedName("brands")
    public ModelBrandList brands;

    @SerializedName("servicestations")
    public ModelStationList stations;

    @SerializedName("sortfields")
    public ModelSortFieldList sortfields;

    @SerializedName("trendperiods")
    public ModelTrendPeriodList trendperiods;

    @SerializedName("detourdistance")
    public ModelDetourDistanceList modelDetourDistances;

    @SerializedName("evchargingconnectortypes")
    public ModelEvChargingConnectorTypesList modelEvChargingConnectorTypesList;

    public ModelBrandList getBrands() {
        return brands;
    }
    public ModelDetourDistanceList getDetourDistances() {return  modelDetourDistances; }

    public ModelFuelTypeList getFueltypes() {
        return fueltypes;
    }

    public ModelSortFieldList getSortfields() { return sortfields; }

    public ModelStationList getStations() {
        return stations;
    }

    public ModelTrendPeriodList getTrendperiods() { return trendperiods; }

    public ModelEvChargingConnectorTypesList getEvChargingConnectorTypesList() { return modelEvChargingConnectorTypesList; }
}
