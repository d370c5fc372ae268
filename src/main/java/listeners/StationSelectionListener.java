package listeners;

/**
 * The activity that opens a favourite station picked from the list (FavouriteStationOpener):
 * MainActivity, which opens it as navigation.StationNavigator does.
 */
public interface StationSelectionListener {

    void onStationSelected(String fuelType, int stationCode, double distance);
}
