package views;

/**
 * A screen showing one station, as the report dialog of StationActions.showReportDialog sees it:
 * each item of the dialog asks the screen to send its own report.
 */
public interface StationDetailsView {

    void reportIncorrectAddress();

    void reportStationClosed();

    void reportFuelMismatch();
}
