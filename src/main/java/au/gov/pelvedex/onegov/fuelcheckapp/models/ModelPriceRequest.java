package au.gov.pelvedex.onegov.fuelcheckapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of the top-prices and trends calls. Coordinates are strings; an empty or missing
 * pair asks for the whole state. brand holds brand names (descriptions), empty for every brand.
 */
public class ModelPriceRequest {

    @SerializedName("fueltype")
    public String fueltype;

    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;

    @SerializedName("brand")
    public List<String> brand = new ArrayList<>();

    /** "price" or "distance". */
    @SerializedName("sortby")
    public String sortby;

    @SerializedName("sortascending")
    public boolean sortascending;

    @SerializedName("namedlocation")
    public String namedlocation;

    public ModelPriceRequest() {
    }

    public void setFueltype(String fueltype) {
        this.fueltype = fueltype;
    }
}
