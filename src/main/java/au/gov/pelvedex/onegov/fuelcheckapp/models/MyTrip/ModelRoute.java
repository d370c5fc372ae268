package au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One Directions route: its summary, its encoded overview polyline (what the waypoints request
 * sends as "polyline") and its legs with distance and duration.
 */
public class ModelRoute {

    @SerializedName( "summary" )
    private String summary;

    @SerializedName( "overview_polyline" )
    private Polyline overviewPolyline;

    @SerializedName( "legs" )
    private List<Leg> legs;

    public String getSummary() {
        return summary;
    }

    /** The encoded overview polyline, or null when the route has none. */
    public String getPolyline() {
        return overviewPolyline == null ? null : overviewPolyline.points;
    }

    public List<Leg> getLegs() {
        return legs;
    }

    public static class Polyline {
        @SerializedName( "points" )
        public String points;
    }

    public static class Leg {
        @SerializedName( "distance" )
        public TextValue distance;

        @SerializedName( "duration" )
        public TextValue duration;

        @SerializedName( "start_address" )
        public String startAddress;

        @SerializedName( "end_address" )
        public String endAddress;
    }

    /** A Directions quantity: display text ("12.3 km", "15 mins") and value (metres, seconds). */
    public static class TextValue {
        @SerializedName( "text" )
        public String text;

        @SerializedName( "value" )
        public long value;
    }
}
