/*
 * Restores the last trip's start and destination from the settings, and once the map is ready
 * redraws their markers and asks for routes through refreshTrip. Each Directions answer goes to
 * ScreenCallback kind 3, and a route picked through selectRoute is drawn, then its stations are
 * fetched by requestStations. showStations sets the price slider from those stations, and
 * refreshList filters them and re-clusters the map. The fields routes, selectedRoute, routePoints,
 * stations, cheapestPrice, priceRange and lowestPrice carry state between these steps, so each
 * step reads what the step before it left. Each new request replaces the one still running, and
 * onDestroy stops them all.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.location.LocationClient;
import app.pelralix.ApiClient;
import app.pelralix.AppUtils;
import app.pelralix.map.StationClusterItem;
import app.pelralix.ui.PolylineSearchFailureCallback;
import app.pelralix.ui.PolylineSearchSuccessCallback;
import app.pelralix.ui.PriceWithinRangeFilter;
import app.pelralix.ui.TripSliderListener;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelRoute;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelTripRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelTripStationResponse;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteFuelTypeFilter;

import b9.ScreenCallback;

import butterknife.BindView;
import butterknife.OnClick;

import cluster.StationClusterRenderer;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;
import com.google.common.collect.Collections2;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.Algorithm;

import errors.ErrorHandler;

import io.realm.RealmList;

import retrofit2.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * My Trip: a start and a destination (picked with FragmentSearchAddress, or the device's location
 * as the start), up to three driving routes between them (Google Directions, b9.ScreenCallback kind 3), and
 * the fuel stations along the chosen route (the waypoints call) on the map. A slider narrows the
 * stations to a price range above the route's cheapest price; the trip filters (detour distance,
 * avoid tolls / highways) are set on FragmentMyTripFilters.
 */
public class FragmentMyTrip extends BaseMapFragment<ModelStationDetailItem> {

    /**
     * Request code of FragmentMyTripFilters, which answers onActivityResult(1024, RESULT_OK) once
     * the filters are saved.
     */
    public static final int REQUEST_CODE = 1024;
    /**
     * Target request codes for FragmentSearchAddress: onActivityResult uses them to tell whether
     * the picked address belongs to the start or to the destination.
     */
    public static final int REQUEST_START = 1025;
    public static final int REQUEST_DESTINATION = 1026;
    /**
     * Code of the runtime permission prompt raised by onFindCurrentLocation;
     * onRequestPermissionsResult matches it before trying the location again.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1027;

    @BindView(R.id.layoutDetails)
    public RelativeLayout layoutDetails;
    @BindView(R.id.etxtStart)
    public TextView etxtStart;
    @BindView(R.id.etxtDestination)
    public TextView etxtDestination;
    @BindView(R.id.imgTop)
    public ImageView imgTop;
    @BindView(R.id.imgShare)
    public ImageView imgShare;
    @BindView(R.id.imgBottom)
    public ImageView imgBottom;
    @BindView(R.id.txtFilter)
    public TextView txtFilter;
    @BindView(R.id.priceRangeSeekbar)
    public Slider priceRangeSeekbar;
    @BindView(R.id.txtFilterPrice)
    public TextView txtFilterPrice;
    @BindView(R.id.layoutFilterPrice)
    public RelativeLayout layoutFilterPrice;

    /** The Directions routes of the current start and destination (b9.ScreenCallback kind 3 sets them). */
    public List<ModelRoute> routes;
    /**
     * Index into routes of the chosen route, or -1 before selectRoute has run; onClickTitle checks
     * it against routes' size before fetching stations again.
     */
    public int selectedRoute = -1;
    /** The chosen route's points, decoded from its overview polyline. */
    public List<LatLng> routePoints = new ArrayList<>();

    /**
     * The start point, read from the settings in onViewCreated and written back by saveStart each
     * time it changes.
     */
    public double startLatitude;
    public double startLongitude;
    /**
     * The destination. 0 counts as unset: the trip is refreshed only when both are non-zero.
     */
    public double latitude;
    public double longitude;
    /**
     * Set by setLocationAvailable after each current-location attempt: true only when a fix
     * arrived.
     */
    public boolean locationAvailable;

    /** All stations along the chosen route, in route order, and those the price range keeps. */
    public List<ModelStationDetailItem> stations = new ArrayList<>();
    /**
     * Rebuilt by refreshList each time the price range or the station list changes.
     */
    public List<ModelStationDetailItem> shownStations = new ArrayList<>();
    /** The cheapest price among the route's stations (alternate fuels aside). */
    public double cheapestPrice;
    /**
     * Cents above the cheapest price that the list keeps (the slider's value); the slider's top
     * keeps every station.
     */
    public float priceRange;
    /**
     * The top of the price range: cheapestPrice + priceRange. PriceWithinRangeFilter keeps the
     * stations priced up to it (plus 0.1, the prices' last digit).
     */
    public double lowestPrice;

    /**
     * Created in onMapReady and null before then, so refreshList run earlier only updates the
     * price text.
     */
    public ClusterManager<StationClusterItem> clusterManager;
    /**
     * Kept so that the next showLocation removes this marker first, leaving at most one start
     * marker on the map.
     */
    public Marker startMarker;
    /**
     * As startMarker, for the destination.
     */
    public Marker destinationMarker;
    /**
     * Removed and redrawn by selectRoute, so only the chosen route's line is shown.
     */
    public Polyline routeLine;
    /**
     * The Directions call in flight; refreshTrip unsubscribes it before starting a new one, so a
     * late answer for old points cannot replace the newer routes.
     */
    public Subscription directionsSubscription;
    /**
     * The waypoints call in flight, replaced the same way by requestStations; onDestroy stops both
     * so no answer reaches a destroyed screen.
     */
    public Subscription stationsSubscription;
    /**
     * Cancels a pending current-location request when a new one starts or the fragment is
     * destroyed.
     */
    public CancellationTokenSource locationCancellation;

    /**
     * Holds the fragment for the price slider's two listeners: TripSliderListener shows the price
     * while the slider moves, PriceRangeSliderListener narrows the list when it is let go.
     */
    public static class SliderListener {
        /**
         * Read by both slider listeners to reach the fragment's price fields and refreshList.
         */
        public final FragmentMyTrip fragment;

        public SliderListener(FragmentMyTrip fragment) {
            this.fragment = fragment;
        }

        /**
         * Registers both listeners on the slider; onViewCreated calls this once for each new view.
         */
        public void attach(Slider slider) {
            slider.addOnChangeListener(new TripSliderListener(this));
            slider.addOnSliderTouchListener(new PriceRangeSliderListener(this));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_trip;
    }

    @Override
    public String getTitle() {
        return AppSettings.getFavFuelTypeTitle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The last trip's points come back from the settings.
        startLatitude = AppSettings.getSetting(AppSettings.KEY_START_LAT, 0.0);
        startLongitude = AppSettings.getSetting(AppSettings.KEY_START_LONG, 0.0);
        latitude = AppSettings.getSetting(AppSettings.KEY_DEST_LAT, 0.0);
        longitude = AppSettings.getSetting(AppSettings.KEY_DEST_LONG, 0.0);
        etxtStart.setText(AppSettings.getSetting(AppSettings.KEY_START_ADDRESS, ""));
        etxtDestination.setText(AppSettings.getSetting(AppSettings.KEY_DEST_ADDRESS, ""));
        // The price row stays hidden until showStations finds at least one station.
        layoutFilterPrice.setVisibility(View.GONE);
        // The slider's floating label is turned off; the price appears in txtFilterPrice instead.
        priceRangeSeekbar.setLabelBehavior(LabelFormatter.LABEL_GONE);
        new SliderListener(this).attach(priceRangeSeekbar);
    }

    @Override
    public void onMapReady() {
        // The renderer draws each StationClusterItem. The cluster manager handles camera-idle and
        // marker-click events, so clusters form again after each zoom or pan.
        clusterManager = new ClusterManager<>(getBaseActivity(), googleMap);
        clusterManager.setRenderer(new StationClusterRenderer(getBaseActivity(), googleMap, clusterManager));
        googleMap.setOnCameraIdleListener(clusterManager);
        googleMap.setOnMarkerClickListener(clusterManager);
        // Saved points get their markers back here because showLocation draws nothing while
        // googleMap is null. refreshTrip then fetches routes only if both points are set.
        if (startLatitude != 0.0 && startLongitude != 0.0) {
            showLocation(point(startLatitude, startLongitude), false);
        }
        if (latitude != 0.0 && longitude != 0.0) {
            showLocation(point(latitude, longitude), true);
        }
        refreshTrip();
    }

    @Override
    public void onDestroy() {
        // Unsubscribing first keeps a late answer from touching views that are being torn down.
        if (directionsSubscription != null && !directionsSubscription.isUnsubscribed()) {
            directionsSubscription.unsubscribe();
        }
        if (stationsSubscription != null && !stationsSubscription.isUnsubscribed()) {
            stationsSubscription.unsubscribe();
        }
        if (locationCancellation != null) {
            locationCancellation.cancel();
        }
        super.onDestroy();
    }

    /**
     * The start (etxtStart) or the destination (etxtDestination): the address search answers in
     * onActivityResult with the request code of the field.
     */
    @OnClick({R.id.etxtStart, R.id.etxtDestination})
    public void onClick(View view) {
        if (getBaseActivity() == null) {
            return;
        }
        FragmentSearchAddress fragment = new FragmentSearchAddress();
        // The field that was tapped picks the request code, and so decides which point the answer
        // replaces.
        fragment.setTargetFragment(this, view.getId() == R.id.etxtStart ? REQUEST_START : REQUEST_DESTINATION);
        // An empty bundle is still set as the search fragment's arguments, since addFragment only
        // skips null.
        getBaseActivity().addFragment(fragment, new Bundle(), true);
        AppUtils.trackEvent("Click", "Report", view.getId() == R.id.etxtStart ? "Trip Start Search" : "Trip Destination Search");
    }

    /**
     * The device's location becomes the start; without the location permission it is asked for
     * first (onRequestPermissionsResult continues).
     */
    @OnClick(R.id.imgCurrentLocation)
    public void onFindCurrentLocation() {
        if (getBaseActivity() == null) {
            return;
        }
        // Only fine location is checked; without it the prompt asks for fine and coarse together.
        if (ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            return;
        }
        // A request still pending is cancelled before a new token is made, so only one fix is
        // sought at a time.
        if (locationCancellation != null) {
            locationCancellation.cancel();
        }
        locationCancellation = new CancellationTokenSource();
        new LocationClient(getBaseActivity()).getCurrentLocation(locationCancellation.getToken())
                .addOnSuccessListener(getBaseActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location == null) {
                            // No provider is on, or no fix came in time.
                            setLocationAvailable(false);
                            Toast.makeText(getBaseActivity(), "Your location is not available right now.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The marker is drawn before the start is saved and the layer enabled. The
                        // routes are refreshed only if a destination is already set, because
                        // refreshTrip needs both points.
                        showLocation(location, false);
                        setCurrentLocation(location);
                        setLocationAvailable(true);
                        if (latitude != 0.0 && longitude != 0.0) {
                            refreshTrip();
                        }
                    }
                })
                .addOnFailureListener(getBaseActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        setLocationAvailable(false);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, is checked. A denial ends here with no further
        // prompt.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onFindCurrentLocation();
        }
    }

    /**
     * Shows or hides the start and destination rows, giving the map their room.
     */
    @OnClick(R.id.imgShare)
    public void onClickExpand() {
        // The start row's current visibility decides the toggle: if it is visible, all four views
        // are hidden and the icon becomes expand-more; if not, they come back with expand-less.
        boolean expanded = etxtStart.getVisibility() == View.VISIBLE;
        int visibility = expanded ? View.GONE : View.VISIBLE;
        etxtStart.setVisibility(visibility);
        imgTop.setVisibility(visibility);
        imgBottom.setVisibility(visibility);
        etxtDestination.setVisibility(visibility);
        imgShare.setImageResource(expanded ? R.drawable.ic_baseline_expand_more_24px : R.drawable.ic_baseline_expand_less_24px);
    }

    @OnClick(R.id.txtFilter)
    public void onClickFilter() {
        if (getBaseActivity() == null) {
            return;
        }
        FragmentMyTripFilters fragment = new FragmentMyTripFilters();
        fragment.setTargetFragment(this, REQUEST_CODE);
        // A null bundle leaves the filters fragment with no arguments.
        getBaseActivity().addFragment(fragment, null, true);
        AppUtils.trackEvent("Click", "Report", "Trip Filters");
    }

    /**
     * Picks the favourite fuel type; the stations of the chosen route are fetched again for it.
     */
    @OnClick(R.id.title)
    public void onClickTitle() {
        FuelTypeSelectionDialog selectionDialog = new FuelTypeSelectionDialog();
        selectionDialog.listener = new FuelTypeSelectionDialog.SelectionListener() {
            @Override
            public void onSuccess() {
                if (getHostActivity() != null) {
                    // resetState refreshes the title for the new fuel type. Stations are fetched
                    // again only while a valid route is chosen; otherwise the next route pick uses
                    // the new type.
                    resetState();
                    if (routes != null && selectedRoute >= 0 && selectedRoute < routes.size()) {
                        requestStations(routes.get(selectedRoute));
                    }
                }
            }

            @Override
            public void onError() {
            }
        };
        if (getHostActivity() != null) {
            selectionDialog.show(getHostActivity().getSupportFragmentManager(), "");
        }
    }

    @OnClick(R.id.txtRoute1)
    public void click1(View view) {
        // The tapped label is passed along so selectRoute can mark it as the active one.
        selectRoute(0, view);
    }

    @OnClick(R.id.txtRoute2)
    public void click2(View view) {
        selectRoute(1, view);
    }

    @OnClick(R.id.txtRoute3)
    public void click3(View view) {
        selectRoute(2, view);
    }

    /**
     * A picked address (lat, long, name and address extras) becomes the start or the destination;
     * saved filters fetch the trip again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or filters screen changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Saved filters may change the avoid-tolls or avoid-highways choice, so the routes are
        // fetched again.
        if (requestCode == REQUEST_CODE) {
            refreshTrip();
            return;
        }
        if ((requestCode != REQUEST_START && requestCode != REQUEST_DESTINATION) || data == null) {
            return;
        }
        // Missing extras read as 0, which refreshTrip treats as an unset point.
        Location location = point(data.getDoubleExtra("lat", 0), data.getDoubleExtra("long", 0));
        String name = data.getStringExtra("name");
        String address = data.getStringExtra("address");
        // An empty name falls back to the address, both for the field and for the name that is
        // saved.
        if (TextUtils.isEmpty(name)) {
            name = address;
        }
        boolean destination = requestCode == REQUEST_DESTINATION;
        if (destination) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            etxtDestination.setText(name);
            saveDestination(name, address);
        } else {
            startLatitude = location.getLatitude();
            startLongitude = location.getLongitude();
            etxtStart.setText(name);
            saveStart(name, address);
        }
        // The marker and camera move before the new routes are asked for.
        showLocation(location, destination);
        refreshTrip();
    }

    /**
     * Centres the map on the location and marks it as the start or the destination.
     */
    public void showLocation(Location location, boolean destination) {
        // Before the map is ready nothing is drawn; onMapReady draws the saved points later.
        if (googleMap == null) {
            return;
        }
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        // The old marker of the same kind is removed so the start and the destination each keep a
        // single marker.
        Marker old = destination ? destinationMarker : startMarker;
        if (old != null) {
            old.remove();
        }
        Marker marker = googleMap.addMarker(new MarkerOptions().position(position)
                .title(getString(destination ? R.string.destination : R.string.start_point)));
        if (destination) {
            destinationMarker = marker;
        } else {
            startMarker = marker;
        }
        // Zoom 13 centres on the single point; fitCamera widens the view once a route is drawn.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 13.0f));
    }

    /**
     * The device's location becomes the trip's start.
     */
    public void setCurrentLocation(Location location) {
        startLatitude = location.getLatitude();
        startLongitude = location.getLongitude();
        String name = getString(R.string.my_location);
        etxtStart.setText(name);
        // The start is saved with an empty street address, since a device fix has none.
        saveStart(name, null);
    }

    /**
     * With a location at hand the map shows the my-location layer.
     */
    public void setLocationAvailable(boolean available) {
        locationAvailable = available;
        // The my-location layer may be switched only while fine location is granted, so the call
        // is skipped without it. locationAvailable is still recorded either way.
        if (googleMap != null && getBaseActivity() != null
                && ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(available);
        }
    }

    /**
     * Asks Google Directions for the routes from the start to the destination (avoiding tolls
     * and / or highways as the trip filters say); b9.ScreenCallback kind 3 shows them and picks the first.
     * Nothing happens until both points are set.
     */
    public void refreshTrip() {
        // For example, a saved start with the destination still at 0,0 returns here, and no
        // request is made.
        if ((startLatitude == 0.0 && startLongitude == 0.0) || (latitude == 0.0 && longitude == 0.0)) {
            return;
        }
        if (directionsSubscription != null && !directionsSubscription.isUnsubscribed()) {
            directionsSubscription.unsubscribe();
        }
        boolean avoidTolls = AppSettings.getSetting(AppSettings.KEY_AVOID_TOLLS, false);
        boolean avoidHighways = AppSettings.getSetting(AppSettings.KEY_AVOID_HIGHWAYS, false);
        // Directions takes the avoid choices joined by a pipe: both give "tolls|highways", one
        // gives that word alone, and neither gives null.
        String avoid = avoidTolls && avoidHighways ? "tolls|highways" : avoidTolls ? "tolls" : avoidHighways ? "highways" : null;
        // Coordinates use six decimals with Locale.ENGLISH, so the separator is a point in any
        // device locale; start -33.8688,151.2093 becomes "-33.868800,151.209300".
        directionsSubscription = ApiClient.createApiService()
                .getDirections(String.format(Locale.ENGLISH, "%.6f,%.6f", startLatitude, startLongitude),
                        String.format(Locale.ENGLISH, "%.6f,%.6f", latitude, longitude), avoid,
                        getString(R.string.places_api_key))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading(true);
                    }
                })
                // Hidden before b9.ScreenCallback picks a route, whose station search shows it again.
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object response) {
                        showLoading(false);
                    }
                })
                .subscribe(new ScreenCallback(this, 3), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        showLoading(false);
                        ErrorHandler.handle(error, getBaseActivity());
                    }
                });
    }

    /**
     * Route index (0-2) becomes the chosen one: its label is marked, its line drawn, and the
     * stations along it fetched.
     */
    public void selectRoute(int index, View view) {
        // An index past the returned routes, such as tapping Route 3 when two came back, is
        // ignored. The view is needed to find the labels.
        if (routes == null || index >= routes.size() || getView() == null) {
            return;
        }
        selectedRoute = index;
        int[] labels = {R.id.txtRoute1, R.id.txtRoute2, R.id.txtRoute3};
        for (int i = 0; i < labels.length; i++) {
            TextView label = getView().findViewById(labels[i]);
            // Only the tapped label is activated. Labels of routes that did not come back keep
            // their old text.
            label.setActivated(label == view);
            if (i < routes.size()) {
                label.setText(routeLabel(i));
            }
        }
        ModelRoute route = routes.get(index);
        // A route without a polyline gives no points: an empty line is drawn, fitCamera returns
        // early, and the station request is sent with no window.
        routePoints = route.getPolyline() == null ? new ArrayList<LatLng>() : PolyUtil.decode(route.getPolyline());
        if (googleMap != null) {
            if (routeLine != null) {
                routeLine.remove();
            }
            routeLine = googleMap.addPolyline(new PolylineOptions().addAll(routePoints)
                    .color(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                    .width(6 * getResources().getDisplayMetrics().density));
            fitCamera(routePoints);
        }
        requestStations(route);
    }

    /** "Route 1" over "12.3 km", or the bare label when the route has no leg. */
    public String routeLabel(int index) {
        // Indexes above 1 all take the Route 3 label, which matches the three labels selectRoute
        // handles.
        String label = getString(index == 0 ? R.string.route_1 : index == 1 ? R.string.route_2 : R.string.route_3);
        List<ModelRoute.Leg> legs = routes.get(index).getLegs();
        if (legs == null || legs.isEmpty() || legs.get(0).distance == null) {
            return label;
        }
        // Only the first leg's distance text is shown.
        return label + "\n" + legs.get(0).distance.text;
    }

    /**
     * The waypoints call: the stations selling the favourite fuel within the profile's detour
     * distance of the route.
     */
    public void requestStations(ModelRoute route) {
        ModelTripRequest request = new ModelTripRequest();
        // The profile id comes from the stored user profile, so this call needs a stored profile
        // with its profile part.
        request.profileid = AppSettings.getUserProfile().getModelProfile().getId();
        request.polyline = route.getPolyline();
        request.includepricing = true;
        request.includestationsinwindow = false;
        ModelFuelTypeItem favType = AppSettings.getFavFuelType();
        // As on Near me, U91 and E10 drivers also see stations selling only the other one.
        request.includealternatefuels = favType != null && favType.isValid() && !TextUtils.isEmpty(favType.getCode())
                && (favType.getCode().contentEquals("U91") || favType.getCode().contentEquals("E10"));
        // The map's aspect ratio is sent only after layout has given the map a size; before that
        // the field is left as the request made it.
        if (mapView != null && mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            request.aspectratio = (float) mapView.getWidth() / mapView.getHeight();
        }
        RealmList<ModelFavouriteFuelTypeFilter> filters = AppSettings.getUserProfile().getFilterFuelTypes();
        // Only the first saved fuel-type filter is sent, copied by id and fuel type id into a new
        // object.
        if (filters != null && !filters.isEmpty() && filters.get(0) != null) {
            ModelFavouriteFuelTypeFilter filter = new ModelFavouriteFuelTypeFilter();
            filter.setId(filters.get(0).realmGet$id());
            filter.setFuelTypeId(filters.get(0).realmGet$fuelTypeId());
            request.filterfueltypes = new RealmList<>();
            request.filterfueltypes.add(filter);
        }
        // The request window is the route's bounding box: southwest as bottom-left and northeast
        // as top-right.
        if (!routePoints.isEmpty()) {
            LatLngBounds bounds = bounds(routePoints, null);
            request.getWindow().getBottomleft().realmSet$latitude(bounds.southwest.latitude);
            request.getWindow().getBottomleft().realmSet$longitude(bounds.southwest.longitude);
            request.getWindow().getTopright().realmSet$latitude(bounds.northeast.latitude);
            request.getWindow().getTopright().realmSet$longitude(bounds.northeast.longitude);
        }
        if (stationsSubscription != null && !stationsSubscription.isUnsubscribed()) {
            stationsSubscription.unsubscribe();
        }
        stationsSubscription = ApiClient.createApiService().getWaypoints(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading(true);
                    }
                })
                .doOnCompleted(new PolylineSearchSuccessCallback(this))
                .subscribe(new Action1<Response<ModelTripStationResponse>>() {
                    @Override
                    public void call(Response<ModelTripStationResponse> response) {
                        // An unsuccessful response counts as no stations, so showStations clears
                        // the list and shows its toast.
                        showStations(response.isSuccessful() ? response.body() : null);
                    }
                }, new PolylineSearchFailureCallback(this));
    }

    /**
     * The route's stations arrive: the price slider runs from the cheapest price (0) to the dearest
     * (whole cents above it), set to keep them all.
     */
    public void showStations(ModelTripStationResponse response) {
        stations = new ArrayList<>();
        if (response != null && response.getServicestations() != null) {
            stations.addAll(response.getServicestations());
        }
        // Alternate-fuel stations set neither end of the range. If every station is an alternate,
        // or there are none, cheapestPrice becomes 0.
        double cheapest = Double.MAX_VALUE;
        double dearest = 0.0;
        for (ModelStationDetailItem station : stations) {
            if (!station.isAlternate()) {
                cheapest = Math.min(cheapest, station.getPrice());
                dearest = Math.max(dearest, station.getPrice());
            }
        }
        cheapestPrice = cheapest == Double.MAX_VALUE ? 0.0 : cheapest;
        // For example, cheapest 180.5 and dearest 187.0 give ceil(6.5) = 7. The floor of 1 keeps
        // the slider's top above its bottom even when all prices are equal.
        float top = (float) Math.max(1.0, Math.ceil(dearest - cheapestPrice));
        priceRangeSeekbar.setValueFrom(0);
        priceRangeSeekbar.setValueTo(top);
        priceRangeSeekbar.setStepSize(1);
        // Starting at the top sets priceRange to its largest value, so refreshList keeps every
        // station until the slider is moved.
        priceRangeSeekbar.setValue(top);
        priceRange = top;
        layoutFilterPrice.setVisibility(stations.isEmpty() ? View.GONE : View.VISIBLE);
        if (stations.isEmpty() && getBaseActivity() != null) {
            Toast.makeText(getBaseActivity(), "No stations found along this route.", Toast.LENGTH_SHORT).show();
        }
        refreshList(this);
        if (googleMap != null && !stations.isEmpty()) {
            // The camera fits the stations together with the route's points, since fitCamera adds
            // routePoints.
            fitCamera(stationPoints(stations));
        }
    }

    /**
     * Keeps the stations priced within the slider's range of the cheapest and puts them on the map.
     */
    public static void refreshList(FragmentMyTrip fragment) {
        // For example, cheapest 180.5 with the slider at 3 makes lowestPrice 183.5.
        fragment.lowestPrice = fragment.cheapestPrice + fragment.priceRange;
        fragment.shownStations = new ArrayList<>(Collections2.filter(fragment.stations, new PriceWithinRangeFilter(fragment)));
        if (fragment.txtFilterPrice != null) {
            // This reads, for example, "Price: up to 183.5 (4 of 9 stations)".
            fragment.txtFilterPrice.setText(String.format(Locale.ENGLISH, "%s (%d of %d stations)",
                    fragment.priceLabel(fragment.priceRange), fragment.shownStations.size(), fragment.stations.size()));
        }
        if (fragment.clusterManager == null) {
            return;
        }
        Algorithm<StationClusterItem> algorithm = fragment.clusterManager.getAlgorithm();
        // Items are cleared under the algorithm's own lock, which the finally block releases even
        // if clearing throws. The kept stations are then added and cluster() redraws the map.
        algorithm.lock();
        try {
            algorithm.clearItems();
        } finally {
            algorithm.unlock();
        }
        for (ModelStationDetailItem station : fragment.shownStations) {
            fragment.clusterManager.addItem(new StationClusterItem(station));
        }
        fragment.clusterManager.cluster();
    }

    /** "Price: up to 187.9", the top of a range of the given cents above the cheapest price. */
    public String priceLabel(float range) {
        return String.format(Locale.ENGLISH, "Price: up to %.1f", cheapestPrice + range);
    }

    private void fitCamera(List<LatLng> points) {
        if (points.isEmpty()) {
            return;
        }
        // The route's points are always included, so fitting to the stations still keeps the whole
        // route in view.
        LatLngBounds bounds = bounds(points, routePoints);
        // Bounds need the map's size; before layout the camera centres on them instead.
        if (mapView != null && mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            // There is 32 dp of padding around the bounds.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,
                    (int) (32 * getResources().getDisplayMetrics().density)));
        } else {
            // This centres on the middle of the bounds at zoom 11.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                    (bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                    (bounds.southwest.longitude + bounds.northeast.longitude) / 2), 11.0f));
        }
    }

    /**
     * build() needs at least one point, which is why callers check for an empty list first. more
     * may be null.
     */
    private static LatLngBounds bounds(List<LatLng> points, List<LatLng> more) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        if (more != null) {
            for (LatLng point : more) {
                builder.include(point);
            }
        }
        return builder.build();
    }

    private static List<LatLng> stationPoints(List<ModelStationDetailItem> stations) {
        List<LatLng> points = new ArrayList<>();
        for (ModelStationDetailItem station : stations) {
            points.add(new LatLng(station.getLatitude(), station.getLongitude()));
        }
        return points;
    }

    private static Location point(double lat, double lng) {
        // The location serves only to carry a coordinate, so its provider name is left empty.
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    private void saveStart(String name, String address) {
        AppSettings.addUpdateSetting(AppSettings.KEY_START_LAT, startLatitude);
        AppSettings.addUpdateSetting(AppSettings.KEY_START_LONG, startLongitude);
        // A null name or address is stored as ""; setCurrentLocation, for one, passes a null
        // address.
        AppSettings.addUpdateSetting(AppSettings.KEY_START_ADDRESS, name == null ? "" : name);
        AppSettings.addUpdateSetting(AppSettings.KEY_START_STREET_ADDRESS, address == null ? "" : address);
    }

    private void saveDestination(String name, String address) {
        AppSettings.addUpdateSetting(AppSettings.KEY_DEST_LAT, latitude);
        AppSettings.addUpdateSetting(AppSettings.KEY_DEST_LONG, longitude);
        // As saveStart, under the destination keys, which onViewCreated reads back.
        AppSettings.addUpdateSetting(AppSettings.KEY_DEST_ADDRESS, name == null ? "" : name);
        AppSettings.addUpdateSetting(AppSettings.KEY_DEST_STREET_ADDRESS, address == null ? "" : address);
    }
}
