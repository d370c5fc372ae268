/*
 * Handles the choices in an EV charging station's report dialog by passing the station's name,
 * address, id and brand to StationActions. Item 0 reports an incorrect address and item 1 reports
 * a closed station; any other index does nothing. The station is read from the activity at the
 * moment of the click, not when the listener is built.
 */
package app.pelralix;

import android.content.DialogInterface;

import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.EvChargingStationDetailsActivity;

import app.listeners.StationItemClickListener;

public class EvDetailsClickListener implements DialogInterface.OnClickListener {

    public final StationItemClickListener view;

    public EvDetailsClickListener(StationItemClickListener view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        switch (item) {
            case 0:
                if (view != null) {
                    // The cast requires the listener's view to be an
                    // EvChargingStationDetailsActivity; any other StationItemClickListener throws
                    // ClassCastException here. The station must be non-null and pass isValid
                    // before any of its fields are read.
                    EvChargingStationDetailsActivity activity = (EvChargingStationDetailsActivity) view;
                    if (activity.station != null && activity.station.isValid()) {
                        StationActions.reportIncorrectAddress(activity,
                                activity.station.getName(),
                                activity.station.getAddress(),
                                activity.station.getId(),
                                activity.station.getBrand());
                    }
                }
                break;
            case 1:
                if (view != null) {
                    EvChargingStationDetailsActivity activity = (EvChargingStationDetailsActivity) view;
                    if (activity.station != null && activity.station.isValid()) {
                        StationActions.reportStationClosed(activity,
                                activity.station.getName(),
                                activity.station.getAddress(),
                                String.valueOf(activity.station.getId()),
                                activity.station.getBrand());
                    }
                }
                break;
        }
    }
}
