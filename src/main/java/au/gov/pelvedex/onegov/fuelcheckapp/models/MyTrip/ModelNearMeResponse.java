/*
 * Carries the parsed result of a near-me or trip price search: aspect ratio, detour distance, fuel
 * type id, savings, the list of service stations, and the viewport and window returned with them.
 * Gson fills the private fields through their SerializedName keys, and the class offers only
 * getters, so its values come from parsing alone.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Parsed only, not stored in Realm. Viewport and window use the ModelViewPortResponse and
 * ModelWindowResponse types, not the Realm-backed ModelViewPort and ModelWindowNearMe.
 */
public class ModelNearMeResponse  {
    /**
     * Set to a random UUID string whenever an instance is constructed; no getter exposes it here.
     */
    private String id = UUID.randomUUID().toString();

    @SerializedName( "aspectratio" )
    private float aspectratio;

    @SerializedName( "detourdistance" )
    private double detourdistance;

    @SerializedName( "fueltypeid" )
    private String fueltypeid;

    @SerializedName( "savings" )
    private double savings;

    @SerializedName( "servicestations" )
    private ArrayList<ModelStationDetailItem> servicestations;

    @SerializedName( "viewport" )
    private ModelViewPortResponse viewport;

    public ModelViewPortResponse getViewport() {
        return viewport;
    }

    @SerializedName( "window" )
    private ModelWindowResponse window;

    /**
     * Primitive fields such as this read 0 when their key is absent from the JSON, while object
     * fields stay null.
     */
    public float getAspectratio() {
        return aspectratio;
    }

    public double getDetourdistance() {
        return detourdistance;
    }

    public String getFueltypeid() {
        return fueltypeid;
    }

    public double getSavings() {
        return savings;
    }

    /**
     * Returns the parsed list itself, or null if the response had no servicestations key.
     */
    public ArrayList<ModelStationDetailItem> getServicestations() {
        return servicestations;
    }
    public ModelWindowResponse getWindow() {
        return window;
    }
}
