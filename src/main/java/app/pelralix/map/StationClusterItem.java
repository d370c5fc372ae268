/*
 * Wraps a station for the map's clustering library, building its LatLng once from the station's
 * latitude and longitude.
 */
package app.pelralix.map;

import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A near-me station on the clustered map, at the station's coordinates.
 */
public class StationClusterItem implements ClusterItem {

    public final ModelStationDetailItem station;
    /**
     * Not recomputed, so getPosition keeps returning the coordinates the station had when this
     * item was made.
     */
    public final LatLng position;

    public StationClusterItem(ModelStationDetailItem station) {
        this.station = station;
        this.position = new LatLng(station.getLatitude(), station.getLongitude());
    }

    @Override
    public LatLng getPosition() {
        return position;
    }
}
