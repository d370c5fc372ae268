package navigation;

/**
 * The activity that opens a station's detail screen for a tapped price row (MainActivity).
 */
public interface StationNavigator {

    void openStationDetail(String fuelType, int stationCode, double distance);
}
