/*
 * Shows one fuel station. It looks the station up by code in the local Realm database, fills in
 * the name, address, brand icon, favourite button and AdBlue chip, and then starts a network
 * request for the station. The code comes either from the launch extras in onCreate or from the
 * last segment of a link URI in handleIntent. Both paths run loadStationByCode, then
 * bindStationDetails, then loadStation, and the last two run only when a station was found. The
 * favourite, directions and report handlers all read the shared station field and return early
 * while it is null or invalid. onDestroy cancels the two request streams.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.stationdetails;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.callbacks.UiActionRunnable;
import b9.ScreenCallback;
import errors.ErrorHandler;
import report.IndexedCallback;
import views.StationDetailsView;
import share.ShareRunnable;
import app.pelralix.ApiClient;
import app.pelralix.AppUtils;
import app.pelralix.StationActions;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.BaseActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import rx.functions.Action1;

import io.realm.RealmQuery;
import io.realm.Realm;

public class StationDetailsActivity extends BaseActivity implements StationDetailsView {

    @BindView(R.id.txtAddress)
    public TextView txtAddress;
    @BindView(R.id.txtName)
    public TextView txtName;
    @BindView(R.id.btnFavourite)
    public MaterialButton btnFavorite;
    @BindView(R.id.layoutPrices)
    public LinearLayout layoutPrices;
    @BindView(R.id.layoutTradingHours)
    public LinearLayout layoutTradingHours;
    @BindView(R.id.layoutFavPrice)
    public ConstraintLayout layoutFavPrice;
    @BindView(R.id.txtFavFuelPrice)
    public TextView txtFavFuelPrice;
    @BindView(R.id.txtFuelType)
    public TextView txtFuelType;
    @BindView(R.id.chipAdblueStatus)
    public Chip chipAdblueStatus;
    @BindView(R.id.imgShare)
    public ImageView imgShare;
    @BindView(R.id.txtStatus)
    public TextView txtStatus;
    @BindView(R.id.imgIndicator)
    public ImageView imgIndicator;
    @BindView(R.id.layoutRoot)
    public LinearLayout layoutRoot;
    @BindView(R.id.loadingView)
    public LinearLayout loadingView;
    @BindView(R.id.imgStationIcon)
    public ImageView imgStationIcon;
    @BindView(R.id.layoutTradingHoursRoot)
    public RelativeLayout layoutTradingHoursRoot;
    @BindView(R.id.txtDistance)
    public TextView txtDistance;
    /**
     * Texts that updateTradingHoursStatus puts on txtStatus when the trading hours are collapsed
     * or expanded.
     */
    public String collapsedStatus;
    public String expandedStatus;
    public double searchDistance = 0.0;
    /**
     * Starts at -1.0 and is replaced in onCreate whenever launch extras exist.
     */
    public double stationDistance = -1.0;
    public String favFuelType;
    public boolean tradingHoursExpanded = false;
    /**
     * Kept so onDestroy can cancel the request if it is still running.
     */
    public Subscription loadSubscription;
    public Subscription pendingSubscription;
    /**
     * Holds a detached copy made by loadStationByCode. It stays null until a matching row is
     * found.
     */
    public ModelStationItem station = null;
    /**
     * Set from the price answer: the price of the preferred fuel type, and whether the station
     * sells it.
     */
    public double favouritePrice = 0.0;
    public boolean favouriteFound = false;

    @OnClick(R.id.btnFavourite)
    public void addFavourite() {
        if (station == null || !station.isValid()) {
            return;
        }

        // The loading view shown here is hidden again by the callbacks below.
        showLoading(true, null);

        // A tap toggles the state: an existing favourite is deleted, and any other station is
        // added.
        if (station.isFavourite()) {
            PelraLixApplication.deleteFavouriteStation(station.getId(), new AppSettings.RealmTransactionCallBack() {
                @Override
                public void onRealmTransactionSuccess() {
                    // If updating the views or the toast throws, the exception is printed and
                    // dropped.
                    try {
                        updateFavouriteButton(false);
                        showLoading(false, null);
                        Toast.makeText(StationDetailsActivity.this, "Removed from Favourites", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onRealmTransactionError() {
                    // On a failed delete only the loading view is hidden, so the button still
                    // reads "Remove".
                    showLoading(false, null);
                }
            });
        } else {
            ModelUserProfile userProfile = AppSettings.getUserProfile();
            // The add goes ahead only while fewer than 14 stations are saved. With 13 saved the
            // 14th is accepted; with 14 saved the limit toast below is shown instead.
            if (userProfile != null && userProfile.getFavouriteStations() != null && userProfile.getFavouriteStations().size() < 14) {
                // The station is marked as a favourite before the upload starts. The button and
                // toast change only once the upload reports success; a failed upload takes the
                // mark back.
                station.addAsFavourite();

                PelraLixApplication.uploadUserProfile(new AppSettings.RealmTransactionCallBack() {
                    @Override
                    public void onRealmTransactionSuccess() {
                        try {
                            updateFavouriteButton(true);
                            showLoading(false, null);
                            Toast.makeText(StationDetailsActivity.this, "Added as Favourite", Toast.LENGTH_SHORT).show();
                            // Once the upload succeeds, the profile is fetched again.
                            PelraLixApplication.refreshUserProfile(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onRealmTransactionError() {
                        station.removeFavourite();
                        showLoading(false, null);
                    }
                });
            } else {
                // This toast also appears when no user profile or favourites list is loaded,
                // because the check above fails in those cases too.
                Toast.makeText(this, "Maximum limit for Favourite stations reached", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void reportFuelMismatch() {
        if (station == null || !station.isValid()) {
            return;
        }

        // Passes the name, address, favourite fuel type and the price shown for it (0.0 until the
        // price answer has set it).
        StationActions.reportFuelMismatch(this, station.getName(), station.getAddress(), favFuelType, favouritePrice);

    }

    @Override
    public void reportIncorrectAddress() {
        if (station == null || !station.isValid()) {
            return;
        }

        // The station id is passed as an int here, while reportStationClosed passes it as a
        // String.
        StationActions.reportIncorrectAddress(this, station.getName(), station.getAddress(), station.getId(),
                station.getBrand());
    }

    @Override
    public void reportStationClosed() {
        if (station == null || !station.isValid()) {
            return;
        }

        StationActions.reportStationClosed(this, station.getName(), station.getAddress(), String.valueOf(station.getId()),
                station.getBrand());
    }

    @OnClick(R.id.btnDirections)
    public void navigate() {
        if (station == null || !station.isValid()) {
            return;
        }

        // Hands the station's coordinates and name to the directions helper.
        StationActions.navigateToStation(this, station.getLatitude(), station.getLongitude(), station.getName());
    }

    /**
     * Needs a non-null station for getCode(). Both callers check this first.
     */
    public final void loadStation() {
        // The request runs on the IO scheduler and its results are delivered on the main thread,
        // where views can be touched. doOnTerminate runs after either success or error.
        loadSubscription = ApiClient.createApiService().getStationWithOrder(station.getCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(new IndexedCallback(this, 0))
                .doOnTerminate(new UiActionRunnable(this, 3))
                .subscribe(new ScreenCallback(this, 6), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any request error goes to the shared ErrorHandler with this activity.
                        ErrorHandler.handle(throwable, StationDetailsActivity.this);
                    }
                });
    }

    @OnClick(R.id.txtStatus)
    public void onClickTradingHours() {
        // The panel toggles between GONE and VISIBLE. INVISIBLE counts as shown, so the next tap
        // hides it.
        if (layoutTradingHours.getVisibility() == View.GONE) {
            layoutTradingHours.setVisibility(View.VISIBLE);
        } else {
            layoutTradingHours.setVisibility(View.GONE);
        }

        // The status text follows the new state. For example, a tap that shows the panel passes
        // true, which selects expandedStatus and the expand-less arrow.
        updateTradingHoursStatus(layoutTradingHours.getVisibility() == View.VISIBLE);

    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Gets the default Realm and initialises Realm again if that instance reports itself
        // closed.
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        if (realm.isClosed()) {
            Realm.init(getApplicationContext());
        }

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // Bundle.getInt returns 0 when the key is missing, so the lookup then runs for code 0.
            loadStationByCode(extras.getInt(String.valueOf(R.id.STATION_CODE)));
            favFuelType = extras.getString(String.valueOf(R.id.FAV_FUEL_TYPE));
            // Bundle.getDouble returns 0.0 when the key is missing, which overwrites the -1.0
            // default.
            stationDistance = extras.getDouble(String.valueOf(R.id.STATION_DISTANCE));
        }

        // If the launch did not supply a fuel type, the fuel type from the app settings is used.
        if (favFuelType == null || favFuelType.isEmpty()) {
            favFuelType = AppSettings.getFavFuelTypeStr();
        }

        if (station != null) {
            bindStationDetails();
            loadStation();
        }

        // The link in the intent data is tried only when the extras produced no station.
        if (station == null) {
            if (getIntent().getData() != null)
                handleIntent(getIntent());
        }
    }

    @Override
    public void onDestroy() {
        // Both streams are stopped before the activity is torn down, so their callbacks do not run
        // afterwards.
        if (loadSubscription != null && !loadSubscription.isUnsubscribed()) {
            loadSubscription.unsubscribe();
        }

        if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
        }

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent); // make getIntent() return the most recent intent

        // A new link reuses this activity and reloads the station from the link's code.
        handleIntent(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_station_details;
    }

    @OnClick(R.id.imgShare)
    public void onShareCLicked() {
        if (layoutRoot != null) {
            // Sharing starts 500 ms later on the main thread. The guard skips it once layoutRoot
            // has been cleared by unbinding.
            new Handler(Looper.getMainLooper())
                    .postDelayed(
                            new ShareRunnable(this, layoutRoot, 2),
                            500);
        }
    }

    /**
     * Switches the icon and label between the added and removed states. bindStationDetails calls
     * this too, so the tracking event is also sent whenever details are shown, not only on a tap.
     */
    public final void updateFavouriteButton(boolean isFav) {
        if (isFav) {
            LayerDrawable btnDrawable = (LayerDrawable) ContextCompat.getDrawable(this, R.drawable.btn_favourite_layerlist_active);
            btnFavorite.setCompoundDrawablesWithIntrinsicBounds(null, btnDrawable, null, null);
            btnFavorite.setText("Remove \nfrom Favourite");
            AppUtils.trackEvent("Favourite Stations", "action", "Added");
        } else {
            LayerDrawable btnDrawable = (LayerDrawable) ContextCompat.getDrawable(this, R.drawable.btn_favourite_layerlist);
            btnFavorite.setCompoundDrawablesWithIntrinsicBounds(null, btnDrawable, null, null);
            btnFavorite.setText("Add \nto Favourite");
            AppUtils.trackEvent("Favourite Stations", "action", "Removed");
        }
    }

    public final void handleIntent(Intent intent) {
        // A null argument falls back to the activity's current intent.
        if (intent == null)
            intent = getIntent();


        if (intent != null && intent.getData() != null) {
            // The last path segment must be the numeric station code. For example, a URI ending in
            // /1234 loads code 1234; a link without one shows no station.
            int code;
            try {
                code = Integer.parseInt(intent.getData().getLastPathSegment());
            } catch (NumberFormatException e) {
                return;
            }

            // If no row matches, station keeps its earlier value, which may be null or a
            // previously loaded station.
            loadStationByCode(code);

            if (station != null) { //api call
                bindStationDetails();
                loadStation();
            }
        }
    }

    public final void loadStationByCode(int code) {
        // Opens its own Realm instance and closes it before returning.
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<ModelStationItem> query = realm.where(ModelStationItem.class);
        query.equalTo("code", code);

        ModelStationItem tempStation = query.findFirst();

        if (tempStation != null && tempStation.isValid()) {
            // copyFromRealm detaches the row from Realm, so the station can still be used after
            // realm.close().
            station = realm.copyFromRealm(tempStation);
        }
        realm.close();
    }

    @OnClick(R.id.btnReportMismatch)
    public void reportMismatch() {
        // Passes this activity as both arguments.
        StationActions.showReportDialog(this, this);
    }

    /**
     * Needs a non-null station, which both callers make sure of.
     */
    public final void bindStationDetails() {
        txtAddress.setText(station.getAddress());
        txtName.setText(station.getName());
        if (!TextUtils.isEmpty(station.getBrand())) {
            // imgStationIcon is bound as optional and can be null. An empty brand leaves the icon
            // as it is.
            if (imgStationIcon != null) {
                imgStationIcon.setVisibility(View.VISIBLE);
                imgStationIcon.setImageDrawable(AppUtils.getFuelBrandIcon(this, station.getBrand()));
            }
        }

        // The button is set from the stored favourite flag without any request.
        updateFavouriteButton(station.isFavourite());
        if (imgShare != null)
            imgShare.setVisibility(View.VISIBLE);

        setToolbarTitle(station.getName());

        // The chip appears only for stations that sell AdBlue and is removed from the layout
        // otherwise.
        if (station.isAdBlueAvailable()) {
            chipAdblueStatus.setVisibility(View.VISIBLE);
            chipAdblueStatus.setText(R.string.adblue_sold_here);
        } else {
            chipAdblueStatus.setVisibility(View.GONE);
        }
    }

    /**
     * True selects the expanded text and the expand-less arrow; false selects the collapsed text
     * and the expand-more arrow.
     */
    public final void updateTradingHoursStatus(boolean isExpanded) {
        txtStatus.setText(isExpanded ? expandedStatus : collapsedStatus);
        imgIndicator.setImageResource(isExpanded ? R.drawable.ic_baseline_expand_less_24px : R.drawable.ic_baseline_expand_more_24px);
    }
}
