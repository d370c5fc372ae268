package au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Google Directions answer: up to three routes (alternatives=true) and the status ("OK",
 * "ZERO_RESULTS", "NOT_FOUND" ...).
 */
public class ModelGoogleResponse {

    @SerializedName( "routes" )
    private List<ModelRoute> routes;

    @SerializedName( "status" )
    private String status;

    public List<ModelRoute> getRoutes() {
        return routes;
    }

    public String getStatus() {
        return status;
    }
}
