/*
 * Shows a saved station's details with a map and live prices. loadStation reads the station from
 * Realm by id. onViewCreated then requests its prices from the API on the io scheduler, and on the
 * main thread populateFuelPrices builds one row per fuel and picks out the favourite fuel's price
 * before populateMap draws a priced brand marker. The populateMap(GoogleMap, Object) override
 * keeps the map and centres it on the station, and the marker method waits for that map if needed.
 * The favourite toggle adds or removes the station with a cap of 14, and onDetach cancels a
 * pending price request.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import errors.ErrorHandler;

import app.pelralix.ApiClient;
import app.pelralix.AppUtils;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationPriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationPriceResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.List;
import java.util.Locale;

import retrofit2.Response;

public class FragmentFavouriteStationDetails extends BaseFragmentDetailsWithMap {

    /**
     * Held so onDetach can cancel the price request while it is still running.
     */
    public Subscription subscription;
    /**
     * Assigned only in loadStation; onViewCreated reads its code, so it must already be set by
     * then.
     */
    public ModelStationItem station;
    /**
     * Set by populateMap(GoogleMap, Object) or by the getMapAsync callback in populateMap(); null
     * until one of them runs.
     */
    public GoogleMap googleMap;

    @Override
    public boolean isLocationEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby_station;
    }

    @Override
    public void onDetach() {
        // Unsubscribing here stops the callbacks from running against a fragment that is no longer
        // attached.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Scheduler scheduler = Schedulers.io();
        // Network work runs on the io scheduler and results arrive on the main thread, which the
        // view updates in the callbacks need.
        subscription = ApiClient.createApiService().getStationWithOrder(
                station.getCode())
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(scheduler)
                .subscribe(new Action1<Response<ModelStationPriceResponse>>() {
                    @Override
                    public void call(Response<ModelStationPriceResponse> response) {
                        // A failed HTTP status, an empty body or a fragment already removed leaves
                        // the screen unchanged.
                        if (response.isSuccessful() && isAdded()) {
                            ModelStationPriceResponse stationPriceResponse =
                                    response.body();
                            if (stationPriceResponse == null)
                                return;
                            populateFuelPrices(stationPriceResponse.getPrices());
                            // Must follow populateFuelPrices, because the marker reads the price
                            // and favouritePriceFound set there.
                            populateMap();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // Errors after the fragment has gone are dropped; otherwise the spinner is
                        // hidden and ErrorHandler reports the error against the parent activity.
                        if (getParentActivity() == null || !isAdded())
                            return;
                        showProgress(false);
                        ErrorHandler.handle(error, getParentActivity());
                    }
                });
    }

    @Override
    public Object loadStation(String stationId) {
        // Matches on the "id" field; findFirst returns null when nothing matches, and station
        // becomes null as well.
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<ModelStationItem> query = realm.where(ModelStationItem.class)
                .equalTo("id", stationId);
        station = query.findFirst();
        return station;
    }


    /**
     * Marker label: "free" for an EV favourite priced at or below 0, the price to one decimal when
     * above 0 (e.g. 189.9), otherwise "not available". This needs googleMap set by onMapReady;
     * prices that come before it wait for the map.
     */
    private void populateMap() {
        // Without a parent activity there is nothing to inflate the marker with, so nothing is
        // drawn.
        if (getParentActivity() == null)
            return;
        if (googleMap == null) {
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapFragment))
                    .getMapAsync(map -> { googleMap = map; populateMap(); });
            return;
        }

        // The inflated marker layout, with brand icon and price, is rendered into a bitmap by
        // IconGenerator.
        IconGenerator iconFactory = new IconGenerator(getParentActivity());
        View customMarker = getParentActivity().getLayoutInflater()
                .inflate(R.layout.pelralix_marker, null, false);
        ImageView imgMarkerIcon = customMarker.findViewById(R.id.imgMarkerIcon);
        imgMarkerIcon.setImageDrawable(AppUtils.getFuelBrandIcon(requireActivity(),
                station.getBrand()));
        TextView txtMarkerPrice = customMarker.findViewById(R.id.txtMarkerPrice);

        // favouritePriceFound is true only when populateFuelPrices matched the favourite fuel type.
        if (favouritePriceFound && AppSettings.getFavFuelType().getCode().contentEquals("EV")
                && price <= 0f) {
            txtMarkerPrice.setText(R.string.free);
        } else if (favouritePriceFound && price > 0f) {
            txtMarkerPrice.setText(String.format(Locale.ENGLISH, "%.1f", price));
        } else {
            txtMarkerPrice.setText(R.string.not_available);
        }

        iconFactory.setContentView(customMarker);

        MarkerOptions markerOptions = new MarkerOptions();
        // Latitude and longitude are stored as strings; a non-numeric value makes parseDouble
        // throw NumberFormatException.
        markerOptions.position(new LatLng(Double.parseDouble(station.getLatitude()), Double
                .parseDouble(station.getLongitude())));
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon()));
        // Anchoring at (0.5, 1.0) puts the bottom centre of the icon on the station, so the marker
        // points at it.
        markerOptions.anchor(0.5f, 1.0f);
        googleMap.addMarker(markerOptions);
    }


    /**
     * Adds one row per price and picks out the favourite fuel's price. price is reset to 0 here,
     * but favouritePriceFound is only ever set, never cleared.
     */
    private void populateFuelPrices(List<ModelStationPriceItem> priceList) {
        // One Realm instance serves every fuel-type lookup in the loop and is closed at the end.
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        layoutPrices.setVisibility(View.VISIBLE);
        layoutFavPrice.setVisibility(View.VISIBLE);
        // The spinner is hidden and the price layouts are shown before the parent-activity check,
        // so they change even when no rows are added.
        showProgress(false);
        price = 0f;
        boolean isEvFuel = false;
        if (getParentActivity() == null)
            return;
        for (ModelStationPriceItem priceItem : priceList) {
            View view = getParentActivity().getLayoutInflater().inflate(R.layout.view_station_priceitem, null, false);
            // Each price's fuel code is looked up in the Realm reference data for its display
            // name, which is read straight from the match.
            RealmQuery<ModelFuelTypeItem> fuelTypeItemRealmQuery = realm.where(ModelFuelTypeItem.class)
                    .equalTo("code", priceItem.getFuelType());
            ModelFuelTypeItem fuelTypeItem = fuelTypeItemRealmQuery.findFirst();
            String fuelTypeName = fuelTypeItem.getName();
            TextView tagTextView = view.findViewById(R.id.txtFuelType);
            tagTextView.setText(String.format(Locale.ENGLISH, "%s (%s)", fuelTypeName, priceItem.getFuelType()));

            // An EV price at or below 0 shows "free"; any other price shows one decimal, e.g.
            // 179.86 shows "179.9".
            if (priceItem.getFuelType().contentEquals("EV") &&
                    priceItem.getPrice() <= 0f) {
                ((TextView) view.findViewById(R.id.txtFuelPrice))
                        .setText(R.string.free);
            } else {
                ((TextView) view.findViewById(R.id.txtFuelPrice))
                        .setText(String.format(Locale.ENGLISH, "%.1f", priceItem.getPrice()));
            }
            layoutPrices.addView(view);
            // When several rows match, each later match overwrites price, the fuel-type label and
            // isEvFuel, so the last one wins.
            if (fuelType.contains(priceItem.getFuelType())) {
                price = priceItem.getPrice();
                txtFuelType.setText(String.format(Locale.ENGLISH, "%s (%s)", fuelTypeName,
                        priceItem.getFuelType()));
                isEvFuel = priceItem.getFuelType().contentEquals("EV");
                favouritePriceFound = true;
            }
        }
        // The favourite line follows the same rule as the rows: an EV favourite at or below 0
        // reads "free", otherwise one decimal; with no match it reads "not available".
        if (favouritePriceFound) {
            if (isEvFuel && price <= 0f)
                txtFavFuelPrice.setText(R.string.free);
            else
                txtFavFuelPrice.setText(String.format(Locale.ENGLISH, "%.1f", price));
        } else {
            txtFavFuelPrice.setText(R.string.not_available);
        }
        realm.close();
    }


    @OnClick(R.id.layoutAddFavourite)
    public void addFavourite() {
        // The spinner is shown first and hidden by whichever branch or callback ends the action.
        showProgress(true);
        if (station.isFavourite()) {
            // The toast and the icon change happen only once removal succeeds.
            PelraLixApplication.removeFavouriteStation(station.getId(), new AppSettings.RealmTransactionCallBack() {
                @Override
                public void onRealmTransactionSuccess() {
                    showProgress(false);
                    Toast.makeText(getParentActivity(), "Removed from Favourite", Toast.LENGTH_SHORT).show();
                    updateFavouriteIcon(false);
                }

                @Override
                public void onRealmTransactionError() {
                    showProgress(false);
                }
            });
        } else {
            ModelUserProfile userProfile = AppSettings.getUserProfile();
            // Adding is allowed only when a profile exists and its favourite list holds fewer than
            // 14 entries, e.g. 13 saved allows the 14th, while 14 saved shows the limit message; a
            // missing profile or list also shows it.
            if (userProfile != null && userProfile.getFavouriteStations() != null &&
                    userProfile.getFavouriteStations().size() < 14) {
                // The station is marked before saving, and the "Added as Favourite" toast appears
                // as soon as the save starts, before its callback reports success or error.
                station.addAsFavourite();
                PelraLixApplication.saveFavouriteStations(new AppSettings.RealmTransactionCallBack() {
                    @Override
                    public void onRealmTransactionSuccess() {
                        showProgress(false);
                        updateFavouriteIcon(true);
                    }

                    @Override
                    public void onRealmTransactionError() {
                        showProgress(false);
                    }
                });
                Toast.makeText(getParentActivity(), "Added as Favourite", Toast.LENGTH_SHORT).show();
            } else {
                showProgress(false);
                Toast.makeText(getParentActivity(), "Maximum limit for Favourite stations reached",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void populateMap(GoogleMap googleMap, Object object) {
        // Expects a ModelStationItem; a null item leaves googleMap unset, so the marker code then
        // fetches the map itself. Zoom 17 frames the station closely.
        ModelStationItem item = (ModelStationItem) object;
        if (item != null) {
            this.googleMap = googleMap;
            this.googleMap.moveCamera(CameraUpdateFactory
                    .newLatLngZoom(new LatLng(Double.parseDouble(item.getLatitude()), Double
                            .parseDouble(item.getLongitude())), 17f));
        }
    }

}
