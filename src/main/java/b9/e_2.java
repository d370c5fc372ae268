package b9;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.adapter.AddressAutocompleteAdapter;
import app.pelralix.ApiClient;
import app.pelralix.map.StationClusterItem;
import app.pelralix.ui.BaseLocationFragment;
import app.pelralix.ui.NearMeLocationListener;
import app.ui.adapter.EvDetailsView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.SplashActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.BaseMapFragment;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentAppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentMyTrip;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentSearchAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationPriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationPriceResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationTradingHour;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelGoogleResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelRoute;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.chargefox.EvChargingStationDetailResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.chargefox.EvChargingStationModelPrice;
import au.gov.pelvedex.onegov.fuelcheckapp.models.chargefox.EvChargingStationTradingHoursModel;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.EvChargingStationDetailsActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.StationDetailsActivity;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One object serves many callback interfaces. p selects the behaviour, and q is the object it acts
 * on; q's type must match p or the cast in that branch fails. e, h and run ignore p.
 */
public final class e_2 implements bb.b_2, r7.b_2, y5.f_2, de.b_2, z6.d, y5.g_2, m4.o_2.b_2, bb.a_2, bb.c_2, bb.d,
        p5.a_2.f_2 {
    public final int p;
    public final Object q;

    /**
     * Each method treats any kind it does not list as its default branch, which casts target to
     * that branch's type.
     */
    public e_2(Object target, int kind) {
        p = kind;
        q = target;
    }

    @Override
    public void a_6(Object result) {
        switch (p) {
            case 3:
                {
                    FragmentMyTrip fragment = (FragmentMyTrip) this.q;
                    wd.w_2 response = (wd.w_2) result;
                    // The price filter is hidden on every response, even one with no body.
                    fragment.layoutFilterPrice.setVisibility(8);
                    ModelGoogleResponse body = (ModelGoogleResponse) response.b;
                    if (body != null) {
                        List<ModelRoute> routes = body.getRoutes();
                        // The route list is stored even when it is null or empty, replacing any
                        // earlier routes.
                        fragment.routes = routes;
                        // Up to three route labels are shown, one per route. Routes beyond the
                        // third get no label.
                        if (routes != null && routes.size() > 0) {
                            fragment.k().findViewById(R.id.txtRoute1).setVisibility(0);
                            if (fragment.routes.size() > 1) {
                                fragment.k().findViewById(R.id.txtRoute2).setVisibility(0);
                                if (fragment.routes.size() > 2) {
                                    fragment.k().findViewById(R.id.txtRoute3).setVisibility(0);
                                } else {
                                    fragment.k().findViewById(R.id.txtRoute3).setVisibility(8);
                                }
                            } else {
                                fragment.k().findViewById(R.id.txtRoute2).setVisibility(8);
                                fragment.k().findViewById(R.id.txtRoute3).setVisibility(8);
                            }
                            // The first route is selected automatically whenever at least one
                            // exists.
                            fragment.click1(fragment.k().findViewById(R.id.txtRoute1));
                        } else {
                            fragment.k().findViewById(R.id.txtRoute1).setVisibility(8);
                            fragment.k().findViewById(R.id.txtRoute2).setVisibility(8);
                            fragment.k().findViewById(R.id.txtRoute3).setVisibility(8);
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(fragment.k(), "No routes found. Please try a different start and destination.", 0)
                                    .show();
                        }
                    }
                    return;
                }
            case 5:
                {
                    EvChargingStationDetailsActivity activity = (EvChargingStationDetailsActivity) this.q;
                    wd.w_2 response = (wd.w_2) result;
                    if (response.a()) {
                        EvChargingStationDetailResponse body = (EvChargingStationDetailResponse) response.b;
                        if (body != null) {
                            double distance = activity.distance;
                            // A negative distance hides the label with INVISIBLE (4), which keeps
                            // its space in the layout.
                            if (distance >= 0.0) {
                                activity.txtDistance.setText(String.format(Locale.ENGLISH, "%.1f km", Double.valueOf(distance)));
                            } else {
                                activity.txtDistance.setVisibility(4);
                            }
                            activity.txtFavFuelPrice.setText(body.getDisplayPrice());
                            List<EvChargingStationModelPrice> prices = body.getPrices();
                            Realm realm = Realm.I0(Realm.C0());
                            activity.layoutFavPrice.setVisibility(0);
                            // Reset before the loop; it stays 0 when no price matches the
                            // preferred type.
                            activity.favouritePrice = 0.0;
                            activity.layoutPrices.setVisibility(0);
                            // Cleared first so a repeated response does not append a second copy
                            // of the list.
                            activity.layoutPrices.removeAllViews();
                            for (EvChargingStationModelPrice price : prices) {
                                RealmQuery query = androidx.activity.result.c_2.e(realm, realm, ModelFuelTypeItem.class);
                                query.d("code", price.getFuelType());
                                String name = ((ModelFuelTypeItem) query.f()).getName();
                                // The preferred fuel type is shown in the header, not in the price list
                                if (activity.preferredFuelType.contains(price.getFuelType())) {
                                    activity.favouritePrice = price.getPrice();
                                    activity.txtFuelType.setText(String.format(Locale.ENGLISH, "%s (%s)", name,
                                            price.getFuelType()));
                                    continue;
                                }
                                View view = activity.getLayoutInflater()
                                        .inflate(R.layout.view_station_priceitem, null, false);
                                TextView txtFuelPrice = (TextView) view.findViewById(R.id.txtFuelPrice);
                                Locale locale = Locale.ENGLISH;
                                txtFuelPrice.setText(String.format(locale, "%.1f", Double.valueOf(price.getPrice())));
                                ((TextView) view.findViewById(R.id.txtFuelType))
                                        .setText(String.format(locale, "%s (%s)", name, price.getFuelType()));
                                activity.layoutPrices.addView(view);
                            }
                            SupportMapFragment mapFragment = (SupportMapFragment) activity.getSupportFragmentManager()
                                    .H(R.id.mapFragment);
                            if (mapFragment != null) {
                                mapFragment.i(new r2.c_2(activity));
                            }
                            activity.layoutTradingHours.setVisibility(8);
                            List<EvChargingStationTradingHoursModel> tradingHours = body.getTradingHours();
                            if (tradingHours != null) {
                                String day = body.getDay();
                                for (EvChargingStationTradingHoursModel hours : tradingHours) {
                                    View view = activity.getLayoutInflater()
                                            .inflate(R.layout.view_station_trading_hours, null, false);
                                    TextView txtTradingDay = (TextView) view.findViewById(R.id.txtTradingDay);
                                    TextView txtTradingHours = (TextView) view.findViewById(R.id.txtTradingHours);
                                    // The row for the current day is set bold (style 1 is
                                    // Typeface.BOLD). The day comparison ignores case.
                                    if (hours.getDay().equalsIgnoreCase(day)) {
                                        txtTradingDay.setTypeface(null, 1);
                                        txtTradingHours.setTypeface(null, 1);
                                    }
                                    Locale locale = Locale.ENGLISH;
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
                                    // but openStatus and statusText keep their previous values.
                                    activity.txtStatus.setVisibility(0);
                                    // Only the first entry for the current day sets the status
                                    for (EvChargingStationTradingHoursModel today : tradingHours) {
                                        if (!today.getDay().equalsIgnoreCase(day)) {
                                            continue;
                                        }
                                        activity.openStatus = today.isOpenNow() ? "OPEN" : "CLOSED";
                                        if (today.isOpenNow() && today.getIsOpen24Hours()) {
                                            activity.statusText = String.format(Locale.ENGLISH, "OPEN %s", today.getStatus());
                                        } else if (today.isOpenNow() && !today.getIsOpen24Hours()) {
                                            activity.statusText = String.format(Locale.ENGLISH, "OPEN: %s", today.getStatus());
                                        } else if (!today.isOpenNow()) {
                                            activity.statusText = String.format(Locale.ENGLISH, "CLOSED: %s", today.getStatus());
                                        } else {
                                            activity.statusText = "";
                                        }
                                        if (today.isOpenNow()) {
                                            activity.txtStatus.setTextColor(b0.a_2.c_2.a(activity, R.color.text_green));
                                            activity.imgIndicator.setColorFilter(b0.a_2.c_2.a(activity, R.color.text_green),
                                                    PorterDuff.Mode.MULTIPLY);
                                        } else {
                                            activity.txtStatus.setTextColor(b0.a_2.c_2.a(activity, R.color.text_red));
                                            activity.imgIndicator.setColorFilter(b0.a_2.c_2.a(activity, R.color.text_red),
                                                    PorterDuff.Mode.MULTIPLY);
                                        }
                                        break;
                                    }
                                } else {
                                    activity.layoutTradingHoursRoot.setVisibility(8);
                                }
                                activity.showTradingHours(false);
                            } else {
                                activity.layoutTradingHoursRoot.setVisibility(8);
                            }
                            // A details view is added on every successful response with a body.
                            EvDetailsView detailsView = new EvDetailsView(activity, null);
                            detailsView.bind(body);
                            activity.layoutRoot.addView(detailsView);
                        }
                    }
                    return;
                }
            default:
                {
                    StationDetailsActivity activity = (StationDetailsActivity) this.q;
                    wd.w_2 response = (wd.w_2) result;
                    if (response.a()) {
                        ModelStationPriceResponse body = (ModelStationPriceResponse) response.b;
                        if (body != null) {
                            List<ModelStationPriceItem> prices = body.getPrices();
                            Realm realm = Realm.I0(Realm.C0());
                            activity.layoutPrices.setVisibility(0);
                            activity.layoutPrices.removeAllViews();
                            activity.layoutFavPrice.setVisibility(0);
                            activity.favouritePrice = 0.0;
                            boolean favouriteIsEv = false;
                            for (ModelStationPriceItem item : prices) {
                                View view = activity.getLayoutInflater()
                                        .inflate(R.layout.view_station_priceitem, null, false);
                                realm.d();
                                RealmQuery query = new RealmQuery<>(realm, ModelFuelTypeItem.class);
                                query.d("code", item.getFuelType());
                                String name = ((ModelFuelTypeItem) query.f()).getName();
                                TextView txtFuelType = (TextView) view.findViewById(R.id.txtFuelType);
                                Locale locale = Locale.ENGLISH;
                                txtFuelType.setText(String.format(locale, "%s (%s)", name, item.getFuelType()));
                                // Each EV item starts its own charging-station request. Its
                                // inflated row is never added to the price list.
                                if (item.getFuelType().contentEquals("EV")) {
                                    // EV prices come from a separate request
                                    activity.evPriceDisposable = ApiClient.getService()
                                            .getEvChargingStation(activity.station.getCode())
                                            .m(ne.a_2.b()).h(ce.a_2.a()).p(ne.a_2.b())
                                            .d(new n2.i_2(activity, 1)).e(new r2.f_2(activity, 1))
                                            .l(new f_2(activity, 4), new r2.h_2(activity));
                                } else {
                                    ((TextView) view.findViewById(R.id.txtFuelPrice))
                                            .setText(String.format(locale, "%.1f", Double.valueOf(item.getPrice())));
                                    activity.layoutPrices.addView(view);
                                }
                                // If several items match the preferred type, the last one wins.
                                // favouriteFound is only ever set to true here.
                                if (activity.preferredFuelType.contains(item.getFuelType())) {
                                    activity.favouritePrice = item.getPrice();
                                    activity.txtFuelType.setText(String.format(locale, "%s (%s)", name, item.getFuelType()));
                                    favouriteIsEv = item.getFuelType().contentEquals("EV");
                                    activity.favouriteFound = true;
                                }
                            }
                            if (activity.favouriteFound) {
                                // A preferred EV type priced at zero or less shows Free. Any other
                                // match shows the price with one decimal.
                                if (favouriteIsEv && activity.favouritePrice <= 0.0) {
                                    activity.txtFavFuelPrice.setText("Free");
                                } else {
                                    activity.txtFavFuelPrice.setText(String.format(Locale.ENGLISH, "%.1f",
                                            Double.valueOf(activity.favouritePrice)));
                                }
                            } else {
                                // With no matching item, the name is looked up using the preferred
                                // code itself, and the price shows N/A.
                                RealmQuery query = androidx.activity.result.c_2.e(realm, realm, ModelFuelTypeItem.class);
                                query.d("code", activity.preferredFuelType);
                                String name = ((ModelFuelTypeItem) query.f()).getName();
                                activity.txtFuelType.setText(String.format(Locale.ENGLISH, "%s (%s)", name,
                                        activity.preferredFuelType));
                                activity.txtFavFuelPrice.setText("N/A");
                            }
                            SupportMapFragment mapFragment = (SupportMapFragment) activity.getSupportFragmentManager()
                                    .H(R.id.mapFragment);
                            if (mapFragment != null) {
                                mapFragment.i(new r2.i_2(activity));
                            }
                            double distance = activity.distance;
                            if (distance >= 0.0) {
                                activity.txtDistance.setText(String.format(Locale.ENGLISH, "%.1f km", Double.valueOf(distance)));
                            } else {
                                activity.txtDistance.setVisibility(4);
                            }
                            activity.layoutTradingHours.setVisibility(8);
                            List<ModelStationTradingHour> tradingHours = body.getTradingHours();
                            if (tradingHours != null) {
                                String day = body.getDay();
                                for (ModelStationTradingHour hours : tradingHours) {
                                    View view = activity.getLayoutInflater()
                                            .inflate(R.layout.view_station_trading_hours, null, false);
                                    TextView txtTradingDay = (TextView) view.findViewById(R.id.txtTradingDay);
                                    TextView txtTradingHours = (TextView) view.findViewById(R.id.txtTradingHours);
                                    if (hours.getDay().equalsIgnoreCase(day)) {
                                        txtTradingDay.setTypeface(null, 1);
                                        txtTradingHours.setTypeface(null, 1);
                                    }
                                    Locale locale = Locale.ENGLISH;
                                    txtTradingDay.setText(String.format(locale, "%s", hours.getDay()));
                                    // Unlike the charging-station rows, this format has no spaces
                                    // around the dash and no Closed case.
                                    txtTradingHours.setText(hours.isOpen24Hours() ? "Open 24 Hours"
                                            : String.format(locale, "%s-%s", hours.getStartTime(), hours.getEndTime()));
                                    activity.layoutTradingHours.addView(view);
                                }
                                if (!tradingHours.isEmpty()) {
                                    activity.txtStatus.setVisibility(0);
                                    // Only the first entry for the current day sets the status
                                    for (ModelStationTradingHour today : tradingHours) {
                                        if (!today.getDay().equalsIgnoreCase(day)) {
                                            continue;
                                        }
                                        activity.openStatus = today.isOpenNow() ? "OPEN" : "CLOSED";
                                        if (today.isOpenNow() && today.isOpen24Hours()) {
                                            activity.statusText = String.format(Locale.ENGLISH, "OPEN %s", today.getStatus());
                                        } else if (today.isOpenNow() && !today.isOpen24Hours()) {
                                            activity.statusText = String.format(Locale.ENGLISH, "OPEN: %s", today.getStatus());
                                        } else if (!today.isOpenNow()) {
                                            activity.statusText = String.format(Locale.ENGLISH, "CLOSED: %s", today.getStatus());
                                        } else {
                                            activity.statusText = "";
                                        }
                                        if (today.isOpenNow()) {
                                            activity.txtStatus.setTextColor(b0.a_2.c_2.a(activity, R.color.text_green));
                                            activity.imgIndicator.setColorFilter(b0.a_2.c_2.a(activity, R.color.text_green),
                                                    PorterDuff.Mode.MULTIPLY);
                                        } else {
                                            activity.txtStatus.setTextColor(b0.a_2.c_2.a(activity, R.color.text_red));
                                            activity.imgIndicator.setColorFilter(b0.a_2.c_2.a(activity, R.color.text_red),
                                                    PorterDuff.Mode.MULTIPLY);
                                        }
                                        break;
                                    }
                                } else {
                                    activity.layoutTradingHoursRoot.setVisibility(8);
                                }
                                // Called after the rows are built, whether or not a status for
                                // today was found.
                                activity.showTradingHours(false);
                            } else {
                                activity.layoutTradingHoursRoot.setVisibility(8);
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public Object apply(Object input) {
        try {
            switch (p) {
                case 8:
                    {
                        d4.b_2 backend = (d4.b_2) this.q;
                        d4.b_2.a_2 request = (d4.b_2.a_2) input;
                        j4.a_2.e("CctTransportBackend", "Making request to: %s", request.a);
                        HttpURLConnection connection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(request.a.openConnection());
                        // The connect timeout is fixed at 30000 ms (30 s); the read timeout comes
                        // from the backend.
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(backend.g);
                        connection.setDoOutput(true);
                        // Redirects are not followed. A 301, 302 or 307 is returned with the
                        // Location URL instead.
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                        connection.setRequestProperty("Content-Encoding", "gzip");
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept-Encoding", "gzip");
                        String apiKey = request.c;
                        // A null key omits the header entirely.
                        if (apiKey != null) {
                            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                        }
                        try (OutputStream outputStream = connection.getOutputStream();
                                GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
                            m8.e_2 config = ((m8.d) backend.a).a;
                            m8.f_2 jsonWriter = new m8.f_2(writer, config.a, config.b, config.c, config.d);
                            jsonWriter.f(request.b, false);
                            jsonWriter.h();
                            // Flush here, while the gzip stream is still open. The BufferedWriter
                            // around it is not a resource of the try and is never closed, so
                            // nothing else pushes its buffered characters out.
                            jsonWriter.b.flush();
                        } catch (ConnectException | UnknownHostException e) {
                            j4.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                            return new d4.b_2.b_3(500, null, 0L);
                        } catch (EncodingException | IOException e) {
                            j4.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                            return new d4.b_2.b_3(400, null, 0L);
                        }
                        // An IOException from reading the status code is not mapped to a status.
                        // It propagates through the outer catch.
                        int responseCode = connection.getResponseCode();
                        j4.a_2.e("CctTransportBackend", "Status Code: %d", responseCode);
                        j4.a_2.a("CctTransportBackend", "Content-Type: %s",
                                connection.getHeaderField("Content-Type"));
                        j4.a_2.a("CctTransportBackend", "Content-Encoding: %s",
                                connection.getHeaderField("Content-Encoding"));
                        // Only a 200 has its body read. Other non-redirect codes come back with no
                        // URL and 0 as the next request time.
                        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                            if (responseCode != 200) {
                                return new d4.b_2.b_3(responseCode, null, 0L);
                            }
                            // The body is decompressed only when the response header says gzip,
                            // even though gzip is requested. A plain body is read as is.
                            try (InputStream inputStream = connection.getInputStream();
                                    InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                            ? new GZIPInputStream(inputStream) : inputStream) {
                                long nextRequestMillis = ((e4.m_2) e4.s_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a;
                                return new d4.b_2.b_3(responseCode, null, nextRequestMillis);
                            }
                        }
                        // A redirect without a Location header makes the URL constructor throw.
                        // The outer catch rethrows that exception unchanged.
                        String location = connection.getHeaderField("Location");
                        return new d4.b_2.b_3(responseCode, new URL(location), 0L);
                    }
                case 9:
                    {
                        m4.o_2 eventStore = (m4.o_2) this.q;
                        Cursor cursor = (Cursor) input;
                        // Column 0 holds a count and column 1 its source. Each row is recorded
                        // with reason MESSAGE_TOO_OLD.
                        while (cursor.moveToNext()) {
                            int droppedCount = cursor.getInt(0);
                            String source = cursor.getString(1);
                            eventStore.m(droppedCount, i4.c_2.a_2.MESSAGE_TOO_OLD, source);
                        }
                        return null;
                    }
                default:
                    {
                        y5.k_2 callback = (y5.k_2) this.q;
                        Throwable error = (Throwable) input;
                        // Exceptions are passed on as they are. Other throwables, such as Errors,
                        // are wrapped in a RuntimeException first.
                        if (error instanceof Exception) {
                            callback.a.w((Exception) error);
                        } else {
                            callback.a.w(new RuntimeException(error));
                        }
                        return ib.d.p;
                    }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves apply() unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void b(Object value) {
        switch (p) {
            case 7:
                {
                    AddressAutocompleteAdapter adapter = (AddressAutocompleteAdapter) this.q;
                    FetchPlaceResponse response = (FetchPlaceResponse) value;
                    Place place = response.getPlace();
                    FragmentSearchAddress searchFragment = (FragmentSearchAddress) adapter.listener;
                    // A response without a place does nothing: no recent search is saved and no
                    // result is delivered.
                    if (place != null) {
                        AppSettings.saveRecentAddressSearch(place);
                        Bundle bundle = new Bundle();
                        if (place.getLatLng() != null) {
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
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        if (searchFragment.getTargetFragment() != null) {
                            // -1 is Activity.RESULT_OK. The result and the i() call happen only
                            // when a target fragment is set.
                            searchFragment.getTargetFragment().onActivityResult(searchFragment.getTargetRequestCode(), -1, intent);
                            searchFragment.i();
                        }
                    }
                    return;
                }
            default:
                {
                    FirebaseMessaging messaging = (FirebaseMessaging) this.q;
                    m9.c0_2 subscriber = (m9.c0_2) value;
                    if (messaging.g.b() && subscriber.h.a() != null) {
                        boolean syncing;
                        // The flag is read under the subscriber's own lock. g(0L) is called only
                        // when the flag is not set.
                        synchronized (subscriber) {
                            syncing = subscriber.g;
                        }
                        if (!syncing) {
                            subscriber.g(0L);
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public void c(Object value) {
        switch (p) {
            case 0:
                ((g_2) this.q).d = (r9.e_2) value;
                return;
            case 1:
                ((y5.k_2) this.q).a.x(value);
                return;
            case 2:
                ((u_2) this.q).b((r9.b_2) value);
                return;
            default:
                {
                    q0_2 source = (q0_2) this.q;
                    o0_2 item = (o0_2) value;
                    // A null item throws NullPointerException with "item is null" before the field
                    // is changed.
                    Objects.requireNonNull(item, "item is null");
                    source.c = new ib.m_2<>(item);
                    return;
                }
        }
    }

    @Override
    public void d(Exception error) {
        switch (p) {
            // Launch continues even when this step fails.
            case 0:
                ((SplashActivity) this.q).continueLaunch();
                return;
            // On failure the location is updated with null.
            case 1:
                ((BaseLocationFragment) this.q).updateLocation(null);
                return;
            default:
                {
                    Fragment fragment = (FragmentAppSettings) this.q;
                    // Only errors whose message is present but empty are recorded. Every error
                    // shows the toast.
                    if (error.getMessage() != null && error.getMessage().isEmpty()) {
                        NewRelic.recordHandledException(error);
                    }
                    Toast.makeText(fragment.requireActivity(), "Please try later", 0).show();
                    return;
                }
        }
    }

    @Override
    public boolean e(Object input) {
        b0_2 checker = (b0_2) this.q;
        q9.c_2 message = (q9.c_2) input;
        boolean eligible = true;
        // When this flag is set every message is eligible and the clock is not read.
        if (!checker.k.b) {
            e9.a_2 clock = checker.d;
            boolean inTimeWindow;
            evaluate: {
                long startTime;
                long endTime;
                // Only the two recognised values of G() supply a window, each from its own source.
                // Any other value counts as outside the window.
                if (r.g_2.c(message.G(), 1)) {
                    startTime = message.J().F();
                    endTime = message.J().C();
                } else {
                    if (!r.g_2.c(message.G(), 2)) {
                        inTimeWindow = false;
                        break evaluate;
                    }
                    startTime = message.E().F();
                    endTime = message.E().C();
                }
                long now = clock.a();
                // Both ends are exclusive: a clock reading equal to the start or end time is
                // outside the window.
                inTimeWindow = now > startTime && now < endTime;
            }
            if (!inTimeWindow) {
                eligible = false;
            }
        }
        return eligible;
    }

    @Override
    public boolean h(r5.c_2 marker) {
        u9.b_2 renderer = (u9.b_2) this.q;
        s9.c_2.c_3 clickListener = renderer.q;
        boolean handled = true;
        // Without a click listener false is returned and the camera is not moved. Otherwise the
        // camera is moved and true is returned.
        if (clickListener != null) {
            s9.a_2 cluster = (s9.a_2) renderer.n.b.get(marker);
            BaseMapFragment mapFragment = ((NearMeLocationListener) clickListener).fragment;
            // Latitudes never wrap, so south and north are a plain min and max starting from
            // opposite infinities. West stays NaN until a point has been seen.
            double south = Double.POSITIVE_INFINITY;
            double north = Double.NEGATIVE_INFINITY;
            double west = Double.NaN;
            Iterator iterator = cluster.d().iterator();
            // The first point sets west and restarts this outer loop, which copies it into east,
            // so both edges start at the first longitude. The plain continue further down stays in
            // the inner loop and keeps east.
            points: while (true) {
                double east = west;
                while (iterator.hasNext()) {
                    LatLng position = ((StationClusterItem) iterator.next()).position;
                    x4.i_2.j(position, "point must not be null");
                    south = Math.min(south, position.latitude);
                    north = Math.max(north, position.latitude);
                    double longitude = position.longitude;
                    if (Double.isNaN(west)) {
                        west = longitude;
                        continue points;
                    }
                    // Outside the current longitude span (which may wrap the antimeridian):
                    // extend on whichever side grows it less
                    if (west <= east ? !(west <= longitude) || !(longitude <= east)
                            : !(west <= longitude) && !(longitude <= east)) {
                        // Compare how far each side would have to grow, measured eastward modulo
                        // 360 degrees. With west 170, east 175 and a point at -170, stretching
                        // west costs (170 + 170 + 360) % 360 = 340 and stretching east costs (-170
                        // - 175 + 360) % 360 = 15. East therefore becomes -170, and the span now
                        // crosses the antimeridian.
                        if ((west - longitude + 360.0) % 360.0 < (longitude - east + 360.0) % 360.0) {
                            west = longitude;
                            continue;
                        }
                        east = longitude;
                    }
                }
                p5.a_2 googleMap = mapFragment.googleMap;
                // The cluster must hold at least one item. With none, west is still NaN and this
                // check receives false.
                x4.i_2.l(!Double.isNaN(west), "no included points");
                // West may be greater than east here when the points straddle the antimeridian.
                // The bounds are built from the south-west and north-east corners regardless.
                googleMap.d(c5.a_2.V(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)), 50));
                return handled;
            }
        }
        return false;
    }

    @Override
    public void run() {
        p_2 task = (p_2) this.q;
        e0_2 callbacks = task.f;
        f9.h_2 message = task.h;
        // The impression and conversion are logged only when this flag is clear. The listeners
        // below are notified either way.
        if (!message.b.b) {
            callbacks.c.getId().i(callbacks.g, new l4.j_2(callbacks, message, 4));
            boolean countAsConversion = false;
            switch (message.a) {
                case CARD:
                    {
                        f9.e_2 card = (f9.e_2) message;
                        boolean firstMissing = !callbacks.b(card.g);
                        boolean secondMissing = !callbacks.b(card.h);
                        // A card counts as a conversion only when both checked fields are missing.
                        // The other kinds check a single field.
                        if (firstMissing && secondMissing) {
                            countAsConversion = true;
                        }
                        break;
                    }
                case MODAL:
                    countAsConversion = !callbacks.b(((f9.i_2) message).g);
                    break;
                case BANNER:
                    countAsConversion = !callbacks.b(((f9.c_2) message).g);
                    break;
                case IMAGE_ONLY:
                    countAsConversion = !callbacks.b(((f9.g_2) message).e);
                    break;
                // An unknown message type logs an error and records the impression with no
                // conversion.
                default:
                    {
                        Log.e("FIAM.Headless", "Unable to determine if impression should be counted as conversion.");
                        break;
                    }
            }
            callbacks.c(message, "fiam_impression", countAsConversion);
        }
        k_2 listeners = callbacks.f;
        // Each listener is submitted to the listeners' executor as a separate task.
        for (k_2.e_2 listener : listeners.e.values()) {
            Executor executor = listeners.a;
            executor.execute(new h1.e_2(listener, message, 6));
        }
    }

    // Rethrows checked exceptions that apply() cannot declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as it is. The
        // declared RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
