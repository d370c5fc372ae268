package au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Answer of the waypoints call: the stations within the detour distance of the trip's route,
 * in route order, with the same station shape and window as a near-me answer. savings is the
 * spread between the dearest and the cheapest price found for the fuel, in cents.
 */
public class ModelTripStationResponse {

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

    @SerializedName( "window" )
    private ModelWindowResponse window;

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

    public ArrayList<ModelStationDetailItem> getServicestations() {
        return servicestations;
    }

    public ModelViewPortResponse getViewport() {
        return viewport;
    }

    public ModelWindowResponse getWindow() {
        return window;
    }
}
