/*
 * Handles the price lookup for a favourite station and opens the matching screen. From the
 * response's price list it chooses between the EV flow, reached through the host context as a
 * StationSelectionListener, and StationDetailsActivity for other fuels; the station code and fuel
 * type captured at construction go to whichever is chosen.
 */
package app.pelralix.ui;

import android.content.Intent;
import android.os.Bundle;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentFavourites;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationPriceResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.StationDetailsActivity;

import listeners.StationSelectionListener;

import retrofit2.Response;

import rx.functions.Action1;

import java.util.Objects;

public final class FavouriteStationOpener implements Action1 {
    public final FragmentFavourites fragment;
    public final String fuelType;
    public final int stationCode;

    public FavouriteStationOpener(FragmentFavourites fragment, String fuelType, int stationCode) {
        this.fragment = fragment;
        this.fuelType = fuelType;
        this.stationCode = stationCode;
    }

    @Override
    public final void call(Object object) {
        Response resp = (Response) object;
        Objects.requireNonNull(fragment);
        // Nothing happens when isSuccessful() is false or the body is null.
        if (resp.isSuccessful() && resp.body() != null) {
            ModelStationPriceResponse body = (ModelStationPriceResponse) resp.body();
            // hasEv is true when any price entry carries the fuel type "EV".
            boolean hasEv = body.getPrices().stream().anyMatch(price -> Objects.equals(price.getFuelType(), "EV"));
            // EV wins when the favourite itself is EV or the station sells nothing else: prices
            // [EV] with fuelType "U91" open the EV flow, while [EV, U91] with "U91" open station
            // details.
            if (hasEv && (Objects.equals(fuelType, "EV") || body.getPrices().size() == 1)) {
                // The cast throws unless the fragment's context implements
                // StationSelectionListener.
                StationSelectionListener evListener = (StationSelectionListener) fragment.requireContext();
                evListener.onStationSelected("EV", stationCode, -1.0);
            } else {
                Bundle bundle = new Bundle();
                // Bundle keys are resource ids turned into strings, so the reading side must build
                // the same keys.
                bundle.putInt(String.valueOf(R.id.STATION_CODE), stationCode);
                bundle.putString(String.valueOf(R.id.FAV_FUEL_TYPE), fuelType);
                // Distance -1 goes to both screens when opening from a favourite.
                bundle.putDouble(String.valueOf(R.id.STATION_DISTANCE), -1);
                Intent intent = new Intent(fragment.requireContext(), StationDetailsActivity.class);
                intent.putExtras(bundle);
                fragment.requireActivity().startActivity(intent);
            }
        }
    }
}
