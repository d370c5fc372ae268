package callbacks;

/**
 * The activity hosting a station's bottom sheet: opens the station's detail screen when the
 * sheet's collapsed row is tapped (FragmentDetailsBottomSheet.onClickCollapsedState).
 */
public interface StationDetailsListener {

    void onShowStationDetails(String fuelType, int serviceStationId, double distance);
}
