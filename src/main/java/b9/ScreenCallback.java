/*
 * Routes asynchronous results from Retrofit/RxJava, Google Play services tasks and a Material
 * slider into screen objects, choosing the handling by kind and writing straight into the target's
 * public views and fields. call receives a Retrofit Response: kind 3 lists a trip's route choices,
 * kind 5 fills the charging-station details screen, and any other kind fills the fuel-station
 * details screen, which may itself start one charging-station request per EV price. onSuccess
 * turns a fetched Place into a result for the search screen's target fragment, getFormattedValue
 * labels detour-slider positions, and onFailure recovers from a failed splash step, location
 * request or settings call. Both details branches follow the same order: reset the price state,
 * name each price through a Realm fuel-type lookup, place a map marker once the map is ready, then
 * build the trading-hours rows and today's status before calling updateTradingHoursStatus(false).
 */
package b9;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.adapter.AddressAutocompleteAdapter;
import app.pelralix.ApiClient;
import app.pelralix.ui.BaseLocationFragment;
import app.ui.adapter.EvDetailsView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.SplashActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentAppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentMyTrip;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentSearchAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationPriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationPriceResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationTradingHour;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelGoogleResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelRoute;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelDetourDistance;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.chargefox.EvChargingStationDetailResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.chargefox.EvChargingStationModelPrice;
import au.gov.pelvedex.onegov.fuelcheckapp.models.chargefox.EvChargingStationTradingHoursModel;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.EvChargingStationDetailsActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.StationDetailsActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.material.slider.LabelFormatter;
import com.newrelic.agent.android.NewRelic;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import errors.ErrorHandler;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;

/**
 * One object serves many callback interfaces. kind selects the behaviour, and target is the object it
 * acts on; target's type must match kind or the cast in that branch fails.
 */
public final class ScreenCallback implements OnFailureListener, Action1,
        OnSuccessListener, LabelFormatter {
    /**
     * Read by call, onSuccess and onFailure to pick a branch; getFormattedValue ignores it. It is
     * fixed at construction, so one instance keeps a single role for its whole life.
     */
    public final int kind;
    /**
     * The screen or list that the chosen branch reads and writes. Each branch casts it, so a
     * target that does not match kind fails with a ClassCastException only when the callback
     * fires, not here.
     */
    public final Object target;

    /**
     * Each method treats any kind it does not list as its default branch, which casts target to
     * that branch's type.
     */
    public ScreenCallback(Object target, int kind) {
        // Nothing here checks that kind and target agree; the pairing is up to the code that
        // builds the callback.
        this.kind = kind;
        this.target = target;
    }

    /**
     * Entry point for Rx subscribers: result is a Retrofit Response whose body type depends on
     * kind. Each branch casts both result and target, then fills the screen's views from the body.
     */
    @Override
    public void call(Object result) {
        // Kind 3 handles the trip route lookup, kind 5 the charging-station screen, and the
        // default branch the fuel-station details screen.
        switch (kind) {
            case 3:
                {
                    // Kind 3: the route lookup for a trip. Unlike the other two branches, this one
                    // does not check isSuccessful(); Retrofit gives a null body for an
                    // unsuccessful response, so an error only hides the price filter.
                    FragmentMyTrip fragment = (FragmentMyTrip) this.target;
                    Response response = (Response) result;
                    // The price filter is hidden on every response, even one with no body.
                    fragment.layoutFilterPrice.setVisibility(View.GONE);
                    // The cast is unchecked; the observable feeding this callback must emit
                    // Response<ModelGoogleResponse>.
                    ModelGoogleResponse body = (ModelGoogleResponse) response.body();
                    if (body != null) {
                        List<ModelRoute> routes = body.getRoutes();
                        // The route list is stored even when it is null or empty, replacing any
                        // earlier routes.
                        fragment.routes = routes;
                        // Up to three route labels are shown, one per route. Routes beyond the
                        // third get no label.
                        if (routes != null && routes.size() > 0) {
                            // Every label that a shorter result leaves unused is set GONE
                            // explicitly, so no label from an earlier, longer result stays on
                            // screen. For example, two routes show txtRoute1 and txtRoute2 and
                            // hide txtRoute3; one route shows only txtRoute1.
                            fragment.requireActivity().findViewById(R.id.txtRoute1).setVisibility(View.VISIBLE);
                            // fragment.routes is the same list as routes, which was assigned just
                            // above, so these size checks see the new result.
                            if (fragment.routes.size() > 1) {
                                fragment.requireActivity().findViewById(R.id.txtRoute2).setVisibility(View.VISIBLE);
                                if (fragment.routes.size() > 2) {
                                    fragment.requireActivity().findViewById(R.id.txtRoute3).setVisibility(View.VISIBLE);
                                } else {
                                    fragment.requireActivity().findViewById(R.id.txtRoute3).setVisibility(View.GONE);
                                }
                            } else {
                                fragment.requireActivity().findViewById(R.id.txtRoute2).setVisibility(View.GONE);
                                fragment.requireActivity().findViewById(R.id.txtRoute3).setVisibility(View.GONE);
                            }
                            // The first route is selected automatically whenever at least one
                            // exists.
                            fragment.click1(fragment.requireActivity().findViewById(R.id.txtRoute1));
                        } else {
                            // An empty or null route list hides all three labels before the toast,
                            // so none from a previous search remains shown.
                            fragment.requireActivity().findViewById(R.id.txtRoute1).setVisibility(View.GONE);
                            fragment.requireActivity().findViewById(R.id.txtRoute2).setVisibility(View.GONE);
                            fragment.requireActivity().findViewById(R.id.txtRoute3).setVisibility(View.GONE);
                            // The toast is shown only when the body exists but holds no routes. A
                            // null body shows nothing.
                            Toast.makeText(fragment.requireActivity(), "No routes found. Please try a different start and destination.", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                    // Returning here keeps kind 3 from falling into the charging-station branch
                    // below.
                    return;
                }
            case 5:
                {
                    // Kind 5: detail response for the charging-station screen. A failed response,
                    // or one with no body, leaves the screen as it was.
                    EvChargingStationDetailsActivity activity = (EvChargingStationDetailsActivity) this.target;
                    Response response = (Response) result;
                    if (response.isSuccessful()) {
                        EvChargingStationDetailResponse body = (EvChargingStationDetailResponse) response.body();
                        if (body != null) {
                            // The distance comes from the activity, not from the response, so it
                            // is the value the screen already held when it was opened.
                            double distance = activity.distance;
                            // A negative distance hides the label with INVISIBLE, which keeps
                            // its space in the layout.
                            if (distance >= 0.0) {
                                // One decimal in kilometres, e.g. 3.26 shows "3.3 km".
                                activity.txtDistance.setText(String.format(Locale.ENGLISH, "%.1f km", Double.valueOf(distance)));
                            } else {
                                activity.txtDistance.setVisibility(View.INVISIBLE);
                            }
                            // The header price uses the server's display string as it is, unlike
                            // the fuel-station branch, which formats the number here.
                            activity.txtFavFuelPrice.setText(body.getDisplayPrice());
                            List<EvChargingStationModelPrice> prices = body.getPrices();
                            // The Realm instance serves only the fuel-type name lookups in the
                            // loop and is closed right after it. The map and trading-hours code
                            // below do not use it.
                            Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
                            // Both price areas are made visible before the loop, so they show even
                            // when the response has no prices.
                            activity.layoutFavPrice.setVisibility(View.VISIBLE);
                            // Reset before the loop; it stays 0 when no price matches the
                            // preferred type.
                            activity.favouritePrice = 0.0;
                            activity.layoutPrices.setVisibility(View.VISIBLE);
                            // Cleared first so a repeated response does not append a second copy
                            // of the list.
                            activity.layoutPrices.removeAllViews();
                            // Each price is named by looking up its fuel-type code in the stored
                            // reference data. The name and code are then shown together as "name
                            // (code)".
                            for (EvChargingStationModelPrice price : prices) {
                                RealmQuery query = realm.where(ModelFuelTypeItem.class);
                                query.equalTo("code", price.getFuelType());
                                String name = ((ModelFuelTypeItem) query.findFirst()).getName();
                                // The preferred fuel type is shown in the header, not in the price list
                                if (activity.favFuelType.contains(price.getFuelType())) {
                                    // A later match overwrites an earlier one, so if several
                                    // prices match the preferred type, the header shows the last
                                    // one.
                                    activity.favouritePrice = price.getPrice();
                                    activity.txtFuelType.setText(String.format(Locale.ENGLISH, "%s (%s)", name,
                                            price.getFuelType()));
                                    continue;
                                }
                                // A fresh row is inflated for each non-preferred price. Inflating
                                // with no parent leaves the row's layout parameters to addView.
                                View view = activity.getLayoutInflater()
                                        .inflate(R.layout.view_station_priceitem, null, false);
                                TextView txtFuelPrice = (TextView) view.findViewById(R.id.txtFuelPrice);
                                Locale locale = Locale.ENGLISH;
                                // One decimal, e.g. 52.46 shows "52.5" and 0 shows "0.0".
                                txtFuelPrice.setText(String.format(locale, "%.1f", Double.valueOf(price.getPrice())));
                                ((TextView) view.findViewById(R.id.txtFuelType))
                                        .setText(String.format(locale, "%s (%s)", name, price.getFuelType()));
                                activity.layoutPrices.addView(view);
                            }
                            // Closed before any callback is scheduled, so none of the asynchronous
                            // code below can reach this instance.
                            realm.close();
                            // The map fragment is looked up by id in the activity's own layout; if
                            // it is missing, the marker step is skipped.
                            SupportMapFragment mapFragment = (SupportMapFragment) activity.getSupportFragmentManager()
                                    .findFragmentById(R.id.mapFragment);
                            if (mapFragment != null) {
                                // Map setup is asynchronous. The marker is placed when the map is
                                // ready, which may be after this method has returned, and it uses
                                // the body captured here.
                                mapFragment.getMapAsync(new OnMapReadyCallback() {
                                    @Override
                                    public void onMapReady(GoogleMap googleMap) {
                                        // The charging station is marked and the camera centred on it at
                                        // zoom 17, as on the other station-details maps.
                                        LatLng position = new LatLng(body.getLatitude(), body.getLongitude());
                                        googleMap.addMarker(new MarkerOptions().position(position).title(body.getName()));
                                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 17.0f));
                                    }
                                });
                            }
                            // The day rows are added to a container hidden here; nothing in this
                            // branch makes it visible again.
                            activity.layoutTradingHours.setVisibility(View.GONE);
                            List<EvChargingStationTradingHoursModel> tradingHours = body.getTradingHours();
                            if (tradingHours != null) {
                                // The day name comes from the response, not from the device clock,
                                // so the bold row and the status follow the server's idea of
                                // today.
                                String day = body.getDay();
                                // One row per entry, in the order the server sent them, whatever
                                // the day.
                                for (EvChargingStationTradingHoursModel hours : tradingHours) {
                                    View view = activity.getLayoutInflater()
                                            .inflate(R.layout.view_station_trading_hours, null, false);
                                    TextView txtTradingDay = (TextView) view.findViewById(R.id.txtTradingDay);
                                    TextView txtTradingHours = (TextView) view.findViewById(R.id.txtTradingHours);
                                    // The row for the current day is set bold. The day comparison
                                    // ignores case.
                                    if (hours.getDay().equalsIgnoreCase(day)) {
                                        txtTradingDay.setTypeface(null, Typeface.BOLD);
                                        txtTradingHours.setTypeface(null, Typeface.BOLD);
                                    }
                                    Locale locale = Locale.ENGLISH;
                                    // The day name is shown exactly as sent; only the comparison
                                    // above ignores case.
                                    txtTradingDay.setText(String.format(locale, "%s", hours.getDay()));
                                    // Open 24 Hours takes precedence over Closed. Otherwise the
                                    // start and end times are shown.
                                    txtTradingHours.setText(hours.getIsOpen24Hours() ? "Open 24 Hours"
                                            : hours.isClose() ? "Closed"
                                            : String.format(locale, "%s - %s", hours.getStartTime(), hours.getEndTime()));
                                    activity.layoutTradingHours.addView(view);
                                }
                                if (!tradingHours.isEmpty()) {
                                    // If no entry matches today, the status label is still shown,
                                    // but collapsedText and expandedText keep their previous values.
                                    activity.txtStatus.setVisibility(View.VISIBLE);
                                    // Only the first entry for the current day sets the status
                                    for (EvChargingStationTradingHoursModel today : tradingHours) {
                                        // Entries for other days are skipped; their rows were
                                        // already built in the loop above.
                                        if (!today.getDay().equalsIgnoreCase(day)) {
                                            continue;
                                        }
                                        // Collapsed, the line gives today's hours (as the bottom sheet and the list rows
                                        // do); expanded, the day rows show them, so it says only OPEN or CLOSED.
                                        activity.expandedText = today.isOpenNow() ? "OPEN" : "CLOSED";
                                        // Worked values: open now and open 24 hours with status
                                        // "24 hours" gives "OPEN 24 hours"; open with status "6am
                                        // - 10pm" gives "OPEN: 6am - 10pm"; closed gives "CLOSED:
                                        // " followed by the status.
                                        if (today.isOpenNow() && today.getIsOpen24Hours()) {
                                            activity.collapsedText = String.format(Locale.ENGLISH, "OPEN %s", today.getStatus());
                                        } else if (today.isOpenNow() && !today.getIsOpen24Hours()) {
                                            activity.collapsedText = String.format(Locale.ENGLISH, "OPEN: %s", today.getStatus());
                                        } else if (!today.isOpenNow()) {
                                            activity.collapsedText = String.format(Locale.ENGLISH, "CLOSED: %s", today.getStatus());
                                        } else {
                                            activity.collapsedText = "";
                                        }
                                        // The status text and the indicator icon take the same
                                        // colour. MULTIPLY tints the icon by multiplying its
                                        // pixels with that colour.
                                        if (today.isOpenNow()) {
                                            activity.txtStatus.setTextColor(ContextCompat.getColor(activity, R.color.text_green));
                                            activity.imgIndicator.setColorFilter(ContextCompat.getColor(activity, R.color.text_green),
                                                    PorterDuff.Mode.MULTIPLY);
                                        } else {
                                            activity.txtStatus.setTextColor(ContextCompat.getColor(activity, R.color.text_red));
                                            activity.imgIndicator.setColorFilter(ContextCompat.getColor(activity, R.color.text_red),
                                                    PorterDuff.Mode.MULTIPLY);
                                        }
                                        // Stops at the first entry for today, so a second entry
                                        // for the same day never changes the status.
                                        break;
                                    }
                                } else {
                                    // An empty list hides the whole trading-hours section, not
                                    // only the rows.
                                    activity.layoutTradingHoursRoot.setVisibility(View.GONE);
                                }
                                // Runs after the status strings are chosen, so it reads the values
                                // set by this response whenever an entry for today exists.
                                activity.updateTradingHoursStatus(false);
                            } else {
                                // With a null list the section is hidden and
                                // updateTradingHoursStatus is not called at all.
                                activity.layoutTradingHoursRoot.setVisibility(View.GONE);
                            }
                            // A details view is added on every successful response with a body.
                            EvDetailsView detailsView = new EvDetailsView(activity, null);
                            detailsView.bindDetails(body);
                            // Added after everything that layoutRoot already holds, so it appears
                            // below the existing content.
                            activity.layoutRoot.addView(detailsView);
                        }
                    }
                    // Returning here keeps kind 5 from running the fuel-station branch.
                    return;
                }
            default:
                {
                    // Default: the price response for the fuel-station details screen. As in kind
                    // 5, only a successful response with a body changes anything.
                    StationDetailsActivity activity = (StationDetailsActivity) this.target;
                    Response response = (Response) result;
                    if (response.isSuccessful()) {
                        ModelStationPriceResponse body = (ModelStationPriceResponse) response.body();
                        if (body != null) {
                            List<ModelStationPriceItem> prices = body.getPrices();
                            // This instance serves the name lookups in the loop and the fallback
                            // lookup after it, so it is closed only once both are done.
                            Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
                            activity.layoutPrices.setVisibility(View.VISIBLE);
                            // Cleared before rows are added, so a repeated response replaces the
                            // list instead of extending it.
                            activity.layoutPrices.removeAllViews();
                            activity.layoutFavPrice.setVisibility(View.VISIBLE);
                            // Reset so that a screen with no matching price does not keep an
                            // earlier value; the header then shows N/A below.
                            activity.favouritePrice = 0.0;
                            // Records whether the matched preferred type is EV, which decides
                            // below whether a price of zero or less shows Free.
                            boolean favouriteIsEv = false;
                            // Items are handled in server order. Each one is either added as a
                            // price row or, for EV, starts its own details request.
                            for (ModelStationPriceItem item : prices) {
                                View view = activity.getLayoutInflater()
                                        .inflate(R.layout.view_station_priceitem, null, false);
                                // Same lookup as in kind 5: the stored fuel type with this item's
                                // code gives the name shown beside it.
                                RealmQuery query = realm.where(ModelFuelTypeItem.class);
                                query.equalTo("code", item.getFuelType());
                                String name = ((ModelFuelTypeItem) query.findFirst()).getName();
                                TextView txtFuelType = (TextView) view.findViewById(R.id.txtFuelType);
                                Locale locale = Locale.ENGLISH;
                                // The label is filled before the EV check, so the EV row gets its
                                // name even though it is never shown.
                                txtFuelType.setText(String.format(locale, "%s (%s)", name, item.getFuelType()));
                                // Each EV item starts its own charging-station request. Its
                                // inflated row is never added to the price list.
                                if (item.getFuelType().contentEquals("EV")) {
                                    // EV prices come from a separate request
                                    activity.pendingSubscription = ApiClient.createApiService()
                                            .getEvStationDetail(activity.station.getCode())
                                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                                            .doOnSubscribe(new Action0() {
                                                @Override
                                                public void call() {
                                                    // Runs when the request is subscribed, before any
                                                    // network work, so the loading indicator shows at
                                                    // once.
                                                    activity.showLoading(true, null);
                                                }
                                            }).doOnTerminate(new Action0() {
                                                @Override
                                                public void call() {
                                                    // doOnTerminate fires on both completion and error,
                                                    // so the loading indicator is hidden whichever way
                                                    // the request ends.
                                                    activity.showLoading(false, null);
                                                }
                                            })
                                            .subscribe(new Action1<Response<EvChargingStationDetailResponse>>() {
                                                @Override
                                                public void call(Response<EvChargingStationDetailResponse> evResponse) {
                                                    // The charging station's details are added below the prices, as on
                                                    // the charging-station screen.
                                                    if (evResponse.isSuccessful() && evResponse.body() != null) {
                                                        // Each EV item's successful response adds its own
                                                        // details view, so two EV items would add two views.
                                                        EvDetailsView evDetailsView = new EvDetailsView(activity, null);
                                                        evDetailsView.bindDetails(evResponse.body());
                                                        activity.layoutRoot.addView(evDetailsView);
                                                    }
                                                }
                                            }, new Action1<Throwable>() {
                                                @Override
                                                public void call(Throwable error) {
                                                    // Network and parsing errors go to ErrorHandler with
                                                    // the activity as context; no details view is added
                                                    // for them.
                                                    ErrorHandler.handle(error, activity);
                                                }
                                            });
                                } else {
                                    ((TextView) view.findViewById(R.id.txtFuelPrice))
                                            .setText(String.format(locale, "%.1f", Double.valueOf(item.getPrice())));
                                    // Only non-EV items reach the price list. Their price has one
                                    // decimal, e.g. 189.94 shows "189.9".
                                    activity.layoutPrices.addView(view);
                                }
                                // If several items match the preferred type, the last one wins.
                                // favouriteFound is only ever set to true here.
                                if (activity.favFuelType.contains(item.getFuelType())) {
                                    // This runs for EV and non-EV items alike, so an EV preference
                                    // can match even though its row is not shown.
                                    activity.favouritePrice = item.getPrice();
                                    activity.txtFuelType.setText(String.format(locale, "%s (%s)", name, item.getFuelType()));
                                    // Taken from the last match, in line with the price and name
                                    // above.
                                    favouriteIsEv = item.getFuelType().contentEquals("EV");
                                    // Read right after the loop to choose between the price and
                                    // N/A.
                                    activity.favouriteFound = true;
                                }
                            }
                            // Worked values: a preferred EV entry priced 0.0 shows "Free", while a
                            // preferred non-EV type at 189.94 shows "189.9". An EV price above
                            // zero is shown as a number too.
                            if (activity.favouriteFound) {
                                // A preferred EV type priced at zero or less shows Free. Any other
                                // match shows the price with one decimal.
                                if (favouriteIsEv && activity.favouritePrice <= 0.0) {
                                    // Only the combination of an EV match and a price of zero or
                                    // less reaches this line.
                                    activity.txtFavFuelPrice.setText("Free");
                                } else {
                                    activity.txtFavFuelPrice.setText(String.format(Locale.ENGLISH, "%.1f",
                                            Double.valueOf(activity.favouritePrice)));
                                }
                            } else {
                                // With no matching item, the name is looked up using the preferred
                                // code itself, and the price shows N/A.
                                RealmQuery query = realm.where(ModelFuelTypeItem.class);
                                query.equalTo("code", activity.favFuelType);
                                // The name comes from the same fuel-type table as the rows, keyed
                                // by the preferred code rather than an item's code.
                                String name = ((ModelFuelTypeItem) query.findFirst()).getName();
                                activity.txtFuelType.setText(String.format(Locale.ENGLISH, "%s (%s)", name,
                                        activity.favFuelType));
                                // N/A appears only when no item in this response matched the
                                // preferred type and no earlier response had set favouriteFound.
                                activity.txtFavFuelPrice.setText("N/A");
                            }
                            // The Realm is closed here, after the fallback lookup that still
                            // needed it.
                            realm.close();
                            // The same map step as the charging-station branch, but the position
                            // comes from the activity's station rather than from the response.
                            SupportMapFragment mapFragment = (SupportMapFragment) activity.getSupportFragmentManager()
                                    .findFragmentById(R.id.mapFragment);
                            if (mapFragment != null) {
                                mapFragment.getMapAsync(new OnMapReadyCallback() {
                                    @Override
                                    public void onMapReady(GoogleMap googleMap) {
                                        // The station is marked and the camera centred on it at zoom 17, as
                                        // on the other station-details maps.
                                        LatLng position = new LatLng(Double.parseDouble(activity.station.getLatitude()),
                                                Double.parseDouble(activity.station.getLongitude()));
                                        // The station stores its coordinates as strings, parsed
                                        // inside the map callback; a non-numeric value throws
                                        // NumberFormatException there.
                                        googleMap.addMarker(new MarkerOptions().position(position).title(activity.station.getName()));
                                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 17.0f));
                                    }
                                });
                            }
                            // The same rule as the charging-station branch: a distance of zero or
                            // more shows with one decimal, and a negative one hides the label but
                            // keeps its space.
                            double distance = activity.stationDistance;
                            if (distance >= 0.0) {
                                activity.txtDistance.setText(String.format(Locale.ENGLISH, "%.1f km", Double.valueOf(distance)));
                            } else {
                                activity.txtDistance.setVisibility(View.INVISIBLE);
                            }
                            // The day rows are built into a container hidden here, as in the
                            // charging-station branch.
                            activity.layoutTradingHours.setVisibility(View.GONE);
                            List<ModelStationTradingHour> tradingHours = body.getTradingHours();
                            if (tradingHours != null) {
                                // As in kind 5, today's day name comes from the response, not from
                                // the device clock.
                                String day = body.getDay();
                                for (ModelStationTradingHour hours : tradingHours) {
                                    View view = activity.getLayoutInflater()
                                            .inflate(R.layout.view_station_trading_hours, null, false);
                                    TextView txtTradingDay = (TextView) view.findViewById(R.id.txtTradingDay);
                                    TextView txtTradingHours = (TextView) view.findViewById(R.id.txtTradingHours);
                                    // The day comparison ignores case, so "monday" and "Monday"
                                    // count as the same day for the bold row.
                                    if (hours.getDay().equalsIgnoreCase(day)) {
                                        txtTradingDay.setTypeface(null, Typeface.BOLD);
                                        txtTradingHours.setTypeface(null, Typeface.BOLD);
                                    }
                                    Locale locale = Locale.ENGLISH;
                                    // The day is shown exactly as sent by the server.
                                    txtTradingDay.setText(String.format(locale, "%s", hours.getDay()));
                                    // Unlike the charging-station rows, this format has no spaces
                                    // around the dash and no Closed case.
                                    txtTradingHours.setText(hours.isOpen24Hours() ? "Open 24 Hours"
                                            : String.format(locale, "%s-%s", hours.getStartTime(), hours.getEndTime()));
                                    // One row per entry, in server order.
                                    activity.layoutTradingHours.addView(view);
                                }
                                // An empty list hides the whole section. A non-empty one shows the
                                // status label even when no entry is for today.
                                if (!tradingHours.isEmpty()) {
                                    activity.txtStatus.setVisibility(View.VISIBLE);
                                    // Only the first entry for the current day sets the status
                                    for (ModelStationTradingHour today : tradingHours) {
                                        // Entries for other days are skipped; their rows were
                                        // already built above.
                                        if (!today.getDay().equalsIgnoreCase(day)) {
                                            continue;
                                        }
                                        // Collapsed, the line gives today's hours (as the bottom sheet and the list rows
                                        // do); expanded, the day rows show them, so it says only OPEN or CLOSED.
                                        activity.expandedStatus = today.isOpenNow() ? "OPEN" : "CLOSED";
                                        // Worked values: open and open 24 hours gives "OPEN " plus
                                        // the status; open with set hours gives "OPEN: " plus the
                                        // status; closed gives "CLOSED: " plus the status.
                                        if (today.isOpenNow() && today.isOpen24Hours()) {
                                            activity.collapsedStatus = String.format(Locale.ENGLISH, "OPEN %s", today.getStatus());
                                        } else if (today.isOpenNow() && !today.isOpen24Hours()) {
                                            activity.collapsedStatus = String.format(Locale.ENGLISH, "OPEN: %s", today.getStatus());
                                        } else if (!today.isOpenNow()) {
                                            activity.collapsedStatus = String.format(Locale.ENGLISH, "CLOSED: %s", today.getStatus());
                                        } else {
                                            activity.collapsedStatus = "";
                                        }
                                        // The text and the indicator share one colour: green when
                                        // open now, red otherwise.
                                        if (today.isOpenNow()) {
                                            activity.txtStatus.setTextColor(ContextCompat.getColor(activity, R.color.text_green));
                                            activity.imgIndicator.setColorFilter(ContextCompat.getColor(activity, R.color.text_green),
                                                    PorterDuff.Mode.MULTIPLY);
                                        } else {
                                            activity.txtStatus.setTextColor(ContextCompat.getColor(activity, R.color.text_red));
                                            activity.imgIndicator.setColorFilter(ContextCompat.getColor(activity, R.color.text_red),
                                                    PorterDuff.Mode.MULTIPLY);
                                        }
                                        // The first entry for today decides the status; later
                                        // entries for the same day are ignored.
                                        break;
                                    }
                                } else {
                                    // The whole section is hidden when the server sends an empty
                                    // hours list.
                                    activity.layoutTradingHoursRoot.setVisibility(View.GONE);
                                }
                                // Called after the rows are built, whether or not a status for
                                // today was found.
                                activity.updateTradingHoursStatus(false);
                            } else {
                                // A null hours list hides the section without calling
                                // updateTradingHoursStatus.
                                activity.layoutTradingHoursRoot.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The last branch of call; results of any kind other than 3 and 5 end here.
                    return;
                }
        }
    }

    /**
     * Play services success listener. Only kind 7 acts, and the switch has no default, so every
     * other kind ignores the value.
     */
    @Override
    public void onSuccess(Object value) {
        switch (kind) {
            case 7:
                {
                    // Kind 7: the place fetched for an autocomplete suggestion; the adapter's
                    // selectListener must be the FragmentSearchAddress that asked for it.
                    AddressAutocompleteAdapter adapter = (AddressAutocompleteAdapter) this.target;
                    FetchPlaceResponse response = (FetchPlaceResponse) value;
                    Place place = response.getPlace();
                    // The cast fixes which screen receives the result. Its nearMe flag decides
                    // which details go back.
                    FragmentSearchAddress searchFragment = (FragmentSearchAddress) adapter.selectListener;
                    // A response without a place does nothing: no recent search is saved and no
                    // result is delivered.
                    if (place != null) {
                        // The recent search is saved before the coordinates are checked, so a
                        // place without coordinates is still recorded.
                        AppSettings.saveRecentAddressSearch(place);
                        Bundle bundle = new Bundle();
                        if (place.getLatLng() != null) {
                            // The coordinates travel under the keys "lat" and "long". A near-me
                            // search sends back only these two.
                            bundle.putDouble("lat", place.getLatLng().latitude);
                            bundle.putDouble("long", place.getLatLng().longitude);
                            // Id, name and address are added only when nearMe is false. All bundle
                            // entries sit inside the coordinate check, so a place without
                            // coordinates yields an empty bundle.
                            if (!searchFragment.nearMe) {
                                bundle.putString("id", place.getId());
                                bundle.putString("name", place.getName());
                                bundle.putString("address", place.getAddress());
                            }
                        }
                        // The intent only carries the bundle back to the target fragment; it names
                        // no component and starts nothing.
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        if (searchFragment.getTargetFragment() != null) {
                            // The result and the back-stack pop happen only when a target fragment
                            // is set.
                            searchFragment.getTargetFragment().onActivityResult(searchFragment.getTargetRequestCode(), Activity.RESULT_OK, intent);
                            // The result is delivered first, then the top entry of the search
                            // fragment's own fragment manager is popped, leaving the search
                            // screen.
                            searchFragment.getParentFragmentManager().popBackStack();
                        }
                    }
                    // With no target fragment nothing is delivered or popped, and the search
                    // screen stays open.
                    return;
                }
        }
    }

    /**
     * Kind 4 (FragmentMyTripFilters' detour slider): the label of a slider position is the
     * description of the detour distance at that position of the target list, e.g. "5 km".
     */
    @Override
    public String getFormattedValue(float value) {
        // The cast is unchecked and kind is never read, so the target must be the detour-distance
        // list whatever kind was passed.
        RealmList<ModelDetourDistance> distances = (RealmList<ModelDetourDistance>) this.target;
        // The slider value is truncated to an index, so 2.0 reads the entry at index 2; a position
        // beyond the list throws IndexOutOfBoundsException.
        return distances.get((int) value).getDescription();
    }

    /**
     * Play services failure listener. Kinds 0 and 1 have set recoveries, and every other kind is
     * handled as the settings screen.
     */
    @Override
    public void onFailure(Exception error) {
        switch (kind) {
            // Launch continues even when this step fails.
            case 0:
                ((SplashActivity) this.target).loadReferenceData();
                // Kind 0 carries on with the reference-data load, so a failed step does not stop
                // the splash screen.
                return;
            // On failure the location is updated with null.
            case 1:
                ((BaseLocationFragment) this.target).onLocationResult(null);
                // Kind 1 hands the fragment a null result, the same path it takes when no location
                // is available.
                return;
            default:
                {
                    // The target must be a FragmentAppSettings, though it is held as a plain
                    // Fragment because only requireActivity is used.
                    Fragment fragment = (FragmentAppSettings) this.target;
                    // Only errors with a non-empty message are recorded. Every error shows the
                    // toast.
                    if (error.getMessage() != null && !error.getMessage().isEmpty()) {
                        // recordHandledException reports the exception to New Relic without ending
                        // the app; errors with a null or empty message are not sent.
                        NewRelic.recordHandledException(error);
                    }
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached when the failure arrives.
                    Toast.makeText(fragment.requireActivity(), "Please try later", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
