/*
 * Opens a station's detail screen when its fuel entry is tapped. It reaches the host through the
 * price item's callback, cast to StationDetailAdapter, whose listener is cast to FragmentNearMe;
 * that fragment's context is cast to StationNavigator.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.view.View;

import androidx.fragment.app.Fragment;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;

import app.adapter.StationDetailAdapter;

import navigation.StationNavigator;

public class StationFuelClickListener implements View.OnClickListener {

        public final ModelStationDetailItem stationDetail;
        public final ViewPriceItem priceItem;

        public StationFuelClickListener(ViewPriceItem priceItem, ModelStationDetailItem stationDetail) {
            this.priceItem = priceItem;
            this.stationDetail = stationDetail;
        }

        @Override
        public void onClick(View v) {
            // The tap is ignored when the adapter has no listener or the station detail is null.
            StationDetailAdapter.StationDetailListener listener = ((StationDetailAdapter) priceItem.callback).listener;
            if (listener != null) {
                Fragment fragment = (FragmentNearMe) listener;
                if (stationDetail != null) {
                    ((StationNavigator) fragment.requireContext()).openStationDetail(stationDetail.getDisplayFuelType(), stationDetail.getServiceStationId(), stationDetail.getDistance());
                }
            }
        }
    }
