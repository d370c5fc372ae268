/*
 * Shows fuel stations near a location on a clustered Google map and in a list. The location comes
 * from the device's last known fix, from an address search result or from a fixed default.
 * buildAndSendRequest turns it into a request with the user's first fuel-type filter and a map
 * window, saves it through AppSettings.setWindow, and fetchStations sends it on the io scheduler
 * and hands the station list to NearMeResponseHandler. onItemsUpdated clears the map and posts an
 * IndexedRunnable with the new items. useSavedWindow and currentLocation are shared state that
 * must be set before buildAndSendRequest or fetchStations runs, and each fetch unsubscribes the
 * previous call.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapter.PriceListAdapter;
import app.adapter.StationDetailAdapter;
import app.callbacks.LoadingRunnable;
import app.pelralix.map.StationClusterItem;
import cluster.StationClusterRenderer;
import app.pelralix.ApiClient;
import app.pelralix.AppUtils;
import com.google.android.gms.tasks.OnFailureListener;
import app.location.LocationClient;
import mappers.RxJava2Util;
import app.pelralix.ui.NearMeLocationPermissions;
import app.pelralix.ui.NearMeLoadingToggle;
import app.pelralix.ui.NearMeLocationErrorHandler;
import app.pelralix.ui.NearMeLocationListener;
import app.pelralix.ui.NearMeResponseHandler;
import app.pelralix.ui.SortOrderClickListener;
import runnables.IndexedRunnable;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.BaseActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelNearMeRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelWindowNearMe;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteFuelTypeFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewPriceItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import permissions.dispatcher.PermissionUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class FragmentNearMe extends BaseRecyclerMapFragment<ModelStationDetailItem, ViewPriceItem>
    implements ClusterManager.OnClusterItemClickListener<StationClusterItem>, StationDetailAdapter.StationDetailListener, GoogleMap.OnMarkerClickListener {

  public CameraUpdate cameraUpdate;
  public ClusterManager<StationClusterItem> clusterManager;
  public StationClusterRenderer clusterRenderer;
  /**
   * Last location used for a request or camera move; buildAndSendRequest falls back to
   * defaultLocation() when it is null and overwrites it with the saved window's centre when
   * useSavedWindow is set.
   */
  public Location currentLocation;
  @BindView(R.id.btnMyLocation)
  public ImageView btnMyLocation;
  public Realm realm;
  @BindView(R.id.txtSort)
  public TextView txtSort;
  public StationDetailAdapter stationAdapter;
  public List<ModelStationDetailItem> stations;
  public Marker selectedMarker;
  public boolean clearExistingStations;
  public boolean forceRefresh;
  /**
   * Set in onCreate from the favourite fuel type and copied into every request that
   * buildAndSendRequest builds.
   */
  public boolean includeAlternateFuels;
  public boolean sortAscending = true;
  /**
   * When true, fetchStations sends a detached copy of the request it is given and
   * buildAndSendRequest reuses the saved window; buildAndSendRequest sets it back to false after
   * saving.
   */
  public boolean useSavedWindow;
  /**
   * Inverted into the request's includestationsinwindow flag, so the default false asks for
   * stations in the window.
   */
  public boolean excludeStationsInWindow;
  public boolean initialized;
  public boolean locationFromResult;
  /**
   * Main-looper handler and the pending redraw posted by onItemsUpdated; a newer update cancels
   * the pending one.
   */
  public Handler handler;
  public Runnable refreshRunnable;

  /**
   * Current getNearbyStations call; it is replaced on each fetch and unsubscribed when the
   * fragment is destroyed or detached.
   */
  public Subscription subscription;

  public final void moveCameraTo(Location location) {
    // The camera jumps without animation to the location at a fixed zoom of 13.75; googleMap must
    // be non-null here.
    LatLng latLng = new LatLng(location.getLatitude(),
        location.getLongitude());
    CameraUpdate cameraMove = CameraUpdateFactory.newLatLngZoom(latLng, 13.75f);
    googleMap.moveCamera(cameraMove);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_near_me;
  }

  @Override
  public int getSpacing() {
    return 8;
  }

  @Override
  public String getTitle() {
    return AppSettings.getFavFuelTypeTitle();
  }

  @OnClick(R.id.btnMyLocation)
  public void moveToCurrentLocation() {
    // Without a host activity or fine-location permission, the camera goes straight to the default
    // location, which is also stored as currentLocation, and no stations are fetched on this path.
    if (getBaseActivity() == null
        || ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
      moveCameraTo(currentLocation = defaultLocation());
      return;
    }

    BaseActivity baseActivity = getBaseActivity();
    LocationClient locationClient = new LocationClient(baseActivity);

    // NearMeLocationListener handles success and NearMeResponseHandler handles failure; listeners
    // registered with the activity are dropped when the activity stops.
    Task<Location> locationTask = locationClient.getLastLocation();
    NearMeLocationListener onSuccessListener = new NearMeLocationListener(this);
    locationTask.addOnSuccessListener(getBaseActivity(), onSuccessListener);
    NearMeResponseHandler responseHandler = new NearMeResponseHandler(this);
    locationTask.addOnFailureListener(getBaseActivity(), responseHandler);
    locationTask.addOnCompleteListener(getBaseActivity(), new OnCompleteListener<Location>() {
      @Override
      public void onComplete(Task<Location> task) {
        // Completion runs after success or failure, so the camera moves to whatever the listeners
        // left in currentLocation, or to the default when that is still null.
        if (currentLocation == null) {
          currentLocation = defaultLocation();
        }
        moveCameraTo(currentLocation);
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == Activity.RESULT_OK) {

      if (getBaseActivity() == null) {
        return;
      }
      // Only the address-search result is handled; its request code is the STATION_ADDRESS integer
      // that onSearchClicked sets on the search fragment.
      if (requestCode == getBaseActivity().getResources().getInteger(R.integer.STATION_ADDRESS)) {
        Location location = new Location("");
        // Missing extras read as 0.
        location.setLatitude(data.getDoubleExtra("lat", 0));
        location.setLongitude(data.getDoubleExtra("long", 0));
        locationFromResult = true;
        // The camera moves before the request is built because buildAndSendRequest reads its
        // window from the map's visible region.
        moveCameraTo(location);
        // The picked place's stations: the request's window is the map's region around it.
        useSavedWindow = false;
        buildAndSendRequest();
      }
    }
  }

  @OnClick(R.id.title)
  public void onClickTitle() {

    // On success the stored near-me request is loaded again and stations are refetched.
    FuelTypeSelectionDialog fuelTypeSelectionDialog = new FuelTypeSelectionDialog();
    fuelTypeSelectionDialog.listener = new FuelTypeSelectionDialog.SelectionListener() {
      @Override
      public void onSuccess() {
        if (getBaseActivity() == null) {
          return;
        }
        // Reads the first stored ModelNearMeRequest; when none exists, the fuel-type selection
        // triggers no reload.
        realm = Realm.getInstance(Realm.getDefaultConfiguration());
        ModelNearMeRequest nearMeRequest =
            realm.where(ModelNearMeRequest.class).findFirst();
        realm.close();

        if (nearMeRequest != null) {
          // With useSavedWindow set, fetchStations sends a detached copy of this object rather
          // than the object itself.
          useSavedWindow = true;
          clearExistingStations = false;
          forceRefresh = true;
          prepareReload();
          fetchStations(nearMeRequest);
        }
      }

      @Override
      public void onError() {
      }
    };

    // The dialog is shown only while there is a host activity; otherwise the listener built above
    // is never used.
    if (getBaseActivity() != null) {
      fuelTypeSelectionDialog.show(getBaseActivity().getSupportFragmentManager(), "");
    }
  }

  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    stations = new ArrayList<ModelStationDetailItem>();
    realm = Realm.getInstance(Realm.getDefaultConfiguration());

    // includeAlternateFuels stays false unless the favourite fuel type exists, is still valid in
    // Realm and has the code U91 or E10.
    ModelFuelTypeItem favType = AppSettings.getFavFuelType();
    if (favType != null && favType.isValid()) {
      String type = favType.getCode();
      includeAlternateFuels =
          !TextUtils.isEmpty(type) && (type.contentEquals("U91") || type.contentEquals(
              "E10"));
    }
  }

  @Override
  public void onDestroy() {
    // onDestroy and onDetach do the same cleanup. The isUnsubscribed check lets the second pass
    // skip a subscription the first pass already unsubscribed.
    if (realm != null && (!realm.isClosed())) {
      realm.close();
    }
    if (subscription != null && (!subscription.isUnsubscribed())) {
      subscription.unsubscribe();
    }
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    if (realm != null && (!realm.isClosed())) {
      realm.close();
    }
    if (subscription != null && (!subscription.isUnsubscribed())) {
      subscription.unsubscribe();
    }
    super.onDetach();
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // When granted, each request code retries its own action: 3 builds and sends a request, 4
    // centres on the device location and 2 moves the camera to it. A denial on any of them goes
    // through useDefaultLocation, and other codes only reach the check below.
    switch (requestCode) {
      case 3:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          buildAndSendRequest();
        } else {
          useDefaultLocation();
        }
        break;
      case 4:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          centreOnLocation();
        } else {
          useDefaultLocation();
        }
        break;
      case 2:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          moveToCurrentLocation();
        } else {
          useDefaultLocation();
        }
        break;
    }
    // Whatever the code, once fine location is granted the map's location layer and its built-in
    // my-location button are turned on.
    if (ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      googleMap.getUiSettings().setMyLocationButtonEnabled(true);
      googleMap.setMyLocationEnabled(true);
    }
  }

  @OnClick(R.id.imgSearch)
  public void onSearchClicked() {
    if (getBaseActivity() != null) {
      FragmentSearchAddress fragment = new FragmentSearchAddress();
      Bundle args = new Bundle();
      args.putBoolean("isNearMe", true);
      // The request code matches the one onActivityResult checks for the search result.
      fragment.setTargetFragment(this, getBaseActivity().getResources().getInteger(R.integer.STATION_ADDRESS));
      getBaseActivity().addFragment(fragment, args, true);
      AppUtils.trackEvent("Click", "Report", "Suburb Search");
    }
  }

  @OnClick(R.id.txtSort)
  public void onSortClicked() {
    if (getBaseActivity() != null) {
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getBaseActivity(), R.style.AlertDialogStyle);
      builder.setTitle(R.string.select_sort_order);
      // Choice 0 is preselected for ascending and 1 for descending; SortOrderClickListener
      // receives the tap on a choice.
      int checked = sortAscending ? 0 : 1;
      DialogInterface.OnClickListener listener =
          new SortOrderClickListener(this);
      builder.setSingleChoiceItems(R.array.sort_order, checked, listener);
      builder.create().show();
    }
  }

  @Override
  public void onToggle() {
    super.onToggle();

    // After the base toggle, the sort label and the location button swap visibility: the sort
    // label shows with the list, and when the list is gone the location button shows instead.
    if (recyclerView.getVisibility() == View.GONE) {
      txtSort.setVisibility(View.GONE);
      btnMyLocation.setVisibility(View.VISIBLE);
    } else {
      txtSort.setVisibility(View.VISIBLE);
      btnMyLocation.setVisibility(View.GONE);
    }
  }

  @Override
  public void onMapReady() {
    try {
      clusterManager = new ClusterManager<>(getBaseActivity(), googleMap);
      clusterManager.setOnClusterItemClickListener(this);

      clusterRenderer = new StationClusterRenderer(getBaseActivity(), googleMap, clusterManager);
      clusterManager.setRenderer(clusterRenderer);

      NearMeLocationListener clusterListener = new NearMeLocationListener(this);
      clusterManager.setOnClusterClickListener(clusterListener);
      ((DefaultClusterRenderer<StationClusterItem>) clusterManager.getRenderer()).setOnClusterClickListener(clusterListener);
      NearMeResponseHandler clusterItemListener = new NearMeResponseHandler(this);
      clusterManager.setOnClusterItemClickListener(clusterItemListener);
      ((DefaultClusterRenderer<StationClusterItem>) clusterManager.getRenderer()).setOnClusterItemClickListener(clusterItemListener);

      // The cluster manager is the camera-idle listener, so it re-clusters the station markers
      // after each pan or zoom.
      googleMap.setOnCameraIdleListener(clusterManager);
      googleMap.setOnMarkerClickListener(this);
      // With permission, the location layer is on but the map's built-in button stays hidden;
      // btnMyLocation moves the camera instead.
      if (ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
          == PackageManager.PERMISSION_GRANTED) {
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.setMyLocationEnabled(true);
      }

      UiSettings uiSettings = googleMap.getUiSettings();
      uiSettings.setZoomControlsEnabled(true);
      // Stations load only while attached: from the saved window if AppSettings has one, otherwise
      // after a location permission request is started.
      if (isAdded()) {
        initialized = true;
        ModelNearMeRequest window = AppSettings.getWindow();
        if (window != null) {
          useSavedWindow = true;
          fetchStations(window);
        } else {
          NearMeLocationPermissions.requestLocationPermission(this);
        }
      }
    } catch (SecurityException securityException) {
    }
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    // Returning false leaves the map's default marker behaviour in place.
    return false;
  }

  /**
   * A tapped station marker opens FragmentDetailsBottomSheet with the station as "itemNearby".
   * NearMeResponseHandler, which replaces this listener in onMapReady, hands the tap on. Consumed,
   * so the map does not also centre on the marker.
   */
  @Override
  public boolean onClusterItemClick(StationClusterItem item) {
    if (getBaseActivity() == null) {
      return false;
    }
    // A tapped station marker previews the station in a bottom sheet.
    FragmentDetailsBottomSheet sheet = new FragmentDetailsBottomSheet();
    Bundle args = new Bundle();
    args.putSerializable("itemNearby", item.station);
    sheet.setArguments(args);
    sheet.show(getChildFragmentManager(), "FragmentDetailsBottomSheet");
    return true;
  }

  @Override
  public PriceListAdapter<ModelStationDetailItem, ViewPriceItem> createAdapter() {
    // Without a host activity no adapter is made, and the current stationAdapter is returned, which may
    // be null.
    if (getBaseActivity() != null) {
      stationAdapter = new StationDetailAdapter(getBaseActivity());
      stationAdapter.listener = this;
    }
    return stationAdapter;
  }

  @Override
  public void onItemsUpdated(List<ModelStationDetailItem> items) {
    if (getBaseActivity() == null || googleMap == null) {
      return;
    }
    // Cluster items are cleared under the algorithm's lock, which is released in finally, and then
    // googleMap.clear() removes everything drawn on the map.
    Algorithm<StationClusterItem> algorithm = clusterManager.getAlgorithm();
    algorithm.lock();
    try {
      algorithm.clearItems();
    } finally {
      algorithm.unlock();
    }
    googleMap.clear();

    // A pending redraw from an earlier update is cancelled so only the newest item list is drawn;
    // when there is no pending redraw to cancel, a new main-looper handler is created.
    if (handler != null && refreshRunnable != null) {
      handler.removeCallbacks(refreshRunnable);
      refreshRunnable = null;
    } else {
      handler = new Handler(Looper.getMainLooper());
    }

    // IndexedRunnable receives the fragment, the items and the number 5; it is posted rather than
    // run, so the redraw happens on a later main-thread turn.
    refreshRunnable = new IndexedRunnable(this, items, 5);
    handler.post(refreshRunnable);
  }

  public final Location defaultLocation() {
    // Returns a new Location on each call, so a caller that stores it in currentLocation can
    // change it without affecting later defaults.
    Location loc = new Location("");
    loc.setLatitude(-33.881264158278455);
    loc.setLongitude(151.20549716055393);
    return loc;
  }

  public final void fetchStations(final ModelNearMeRequest nearMeRequest) {

    ModelNearMeRequest requestToSend = null;
    // With useSavedWindow, a detached copy is taken through a fresh Realm so it stays usable after
    // that Realm closes; a transaction is begun only if none is already open, then committed.
    if (useSavedWindow && nearMeRequest != null) {
      Realm tempRealm = Realm.getInstance(Realm.getDefaultConfiguration());
      if (!tempRealm.isInTransaction()) {
        tempRealm.beginTransaction();
      }
      requestToSend = tempRealm.copyFromRealm(nearMeRequest);
      tempRealm.commitTransaction();
      tempRealm.close();
    }

    RotateAnimation rotate = new RotateAnimation(0, 180,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    rotate.setDuration(500);
    rotate.setInterpolator(new LinearInterpolator());

    // Cancelling the earlier call keeps a slow old response from overwriting a newer result.
    if (subscription != null && (subscription.isUnsubscribed() == false)) {
      subscription.unsubscribe();
    }

    // The network call runs on the io scheduler and the handlers run on the main thread. The
    // loading toggle is switched off in doAfterTerminate on both success and error.
    subscription = ApiClient.createApiService().getNearbyStations(useSavedWindow ? requestToSend : nearMeRequest)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(Schedulers.io())
        .doOnSubscribe(new LoadingRunnable(this, 3))
        .doOnSubscribe(new NearMeLoadingToggle(this, 0))
        .map(RxJava2Util.toStationList)
        .doOnNext(new NearMeResponseHandler(this))
        .doOnError(new NearMeLocationErrorHandler(this))
        .doAfterTerminate(new NearMeLoadingToggle(this, 1))
        .subscribe(stations -> { }, error -> { });
  }

  public void useDefaultLocation() {
    // Used after a permission denial: the camera and currentLocation move to the default, then
    // stations around it are requested.
    moveCameraTo(currentLocation = defaultLocation());
    buildAndSendRequest();
  }

  public void buildAndSendRequest() {

    // With a saved window, its stored centre replaces currentLocation, so the request is made
    // around the last saved position rather than the device.
    if (useSavedWindow) {
      ModelNearMeRequest recent = AppSettings.getWindow();
      if (recent != null) {
        currentLocation = new Location("");
        currentLocation.setLatitude(recent.getLatitude());
        currentLocation.setLongitude(recent.getLongitude());
      }
    }

    if (currentLocation == null) {
      currentLocation = defaultLocation();
    }
    ModelNearMeRequest nearMeRequest = new ModelNearMeRequest();
    // The profile id comes from the stored user profile, which must be present.
    nearMeRequest.realmSet$profileid(
        AppSettings.getUserProfile().getModelProfile().getId());

    ModelFavouriteFuelTypeFilter fuelTypeFilter =
        new ModelFavouriteFuelTypeFilter();
    // Only the profile's first fuel-type filter is sent, copied into a new object that holds just
    // its fuel type id and id; the list must not be empty.
    ModelFavouriteFuelTypeFilter originalFilter =
        AppSettings.getUserProfile().getFilterFuelTypes().get(0);
    if (originalFilter != null) {
      fuelTypeFilter.realmSet$fuelTypeId(
          originalFilter.realmGet$fuelTypeId());
      fuelTypeFilter.realmSet$id(originalFilter.realmGet$id());
      if (nearMeRequest.realmGet$filterfueltypes() == null) {
        nearMeRequest.realmSet$filterfueltypes(new RealmList<ModelFavouriteFuelTypeFilter>());
      }
      nearMeRequest.realmGet$filterfueltypes().add(fuelTypeFilter);
    }

    nearMeRequest.realmSet$latitude(currentLocation.getLatitude());
    nearMeRequest.realmSet$longitude(currentLocation.getLongitude());
    // Pricing is always requested.
    nearMeRequest.realmSet$includepricing(true);
    nearMeRequest.realmSet$includealternatefuels(includeAlternateFuels);
    nearMeRequest.realmSet$includestationsinwindow(!excludeStationsInWindow);

    ModelNearMeRequest request = AppSettings.getWindow();
    ModelWindowNearMe window;
    // A saved window is copied out of Realm so the new request holds an unmanaged object.
    // Otherwise the window is the map's visible region: a view from (-34.0, 151.0) to (-33.8,
    // 151.3) gives bottomleft (-34.0, 151.0) and topright (-33.8, 151.3).
    if (useSavedWindow && request != null) {
      realm.beginTransaction();
      window = realm.copyFromRealm(request.getWindow());
      realm.commitTransaction();
    } else {
      window = new ModelWindowNearMe();
      Projection projection = googleMap.getProjection();
      VisibleRegion region = projection.getVisibleRegion();
      LatLngBounds bounds = region.latLngBounds;
      window.getBottomleft().realmSet$latitude(bounds.southwest.latitude);
      window.getBottomleft().realmSet$longitude(bounds.southwest.longitude);
      window.getTopright().realmSet$latitude(bounds.northeast.latitude);
      window.getTopright().realmSet$longitude(bounds.northeast.longitude);
    }
    nearMeRequest.realmSet$window(window);

    // The request is saved before sending so that onMapReady and later saved-window loads start
    // from it; clearing useSavedWindow makes fetchStations send nearMeRequest as built instead of
    // copying it.
    AppSettings.setWindow(nearMeRequest);
    useSavedWindow = false;

    fetchStations(nearMeRequest);
  }

  /**
   * Same flow as moveToCurrentLocation, except success goes to NearMeLocationErrorHandler, failure
   * falls back to the default location, and completion also fetches the stations around it.
   */
  public void centreOnLocation() {
    // Unlike the completion path below, this early exit moves to the default without fetching
    // stations.
    if (getBaseActivity() == null
        || ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
        != PackageManager.PERMISSION_GRANTED) {
      moveCameraTo(currentLocation = defaultLocation());
      return;
    }

    BaseActivity baseActivity = getBaseActivity();
    LocationClient locationClient = new LocationClient(baseActivity);

    Task<Location> locationTask = locationClient.getLastLocation();
    NearMeLocationErrorHandler onSuccessListener =
        new NearMeLocationErrorHandler(this);
    locationTask.addOnSuccessListener(getBaseActivity(), onSuccessListener);
    OnFailureListener responseHandler = new OnFailureListener() {
      @Override
      public void onFailure(Exception e) {
        // A failure replaces any earlier currentLocation with the default, not only a null one.
        currentLocation = defaultLocation();
      }
    };
    locationTask.addOnFailureListener(getBaseActivity(), responseHandler);
    locationTask.addOnCompleteListener(getBaseActivity(), new OnCompleteListener<Location>() {
      @Override
      public void onComplete(Task<Location> task) {
        if (currentLocation == null) {
          currentLocation = defaultLocation();
        }
        moveCameraTo(currentLocation);
        // As after a denial (useDefaultLocation), the stations around the location are fetched.
        buildAndSendRequest();
      }
    });
  }
}
