/*
 * Hosts the main screen: a bottom navigation bar whose selection swaps in one tab fragment, plus
 * banners for disabled location and a parking-payment promotion. On creation it picks the starting
 * tab, with a "trend" link opening the dashboard and the near-me tab otherwise. It then fetches
 * message and upgrade settings, stores them in Realm and may open MessageActivity, starts an
 * in-app review request, and schedules either a promotion runnable or a one-time tip. onResume
 * refreshes the favourite-price request and the banner visibility each time the screen returns.
 * Station selections from fragments all lead to openStationDetail.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentAppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentDashboard;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentFavourites;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentMyTrip;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelKeySettings;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.EvChargingStationDetailsActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.StationDetailsActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import handlers.PnpAdRunnable;

import io.realm.Realm;

import java.util.Date;

import callbacks.StationDetailsListener;
import listeners.StationSelectionListener;
import navigation.StationNavigator;

import presenter.FuelSelectionListener;
import presenter.FuelSelectionPresenter;

import retrofit2.Response;

import errors.ErrorHandler;
import app.pelralix.ApiClient;
import app.pelralix.AppUtils;
import app.pelralix.LocationHelper;
import app.pelralix.StationActions;

public class MainActivity extends BaseActivity implements FuelSelectionListener, StationNavigator,
        StationSelectionListener, StationDetailsListener {
    public int activeCount;
    /**
     * Id of the bottom-navigation item last selected; onCreate sets it before selecting it, and
     * the listener overwrites it on every selection.
     */
    public int selectedNavItemId;
    /**
     * Created with the field initialisers, before onCreate, with this activity as its listener;
     * notifyFuelSelected forwards to it.
     */
    public FuelSelectionPresenter presenter = new FuelSelectionPresenter(this);
    @BindView(R.id.navigation)
    public BottomNavigationView bottomNavigationView;

    @BindView(R.id.layoutLocationMessage)
    public RelativeLayout layoutLocationMessage;

    @BindView(R.id.layoutPnPMessage)
    public RelativeLayout layoutPnPMessage;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press on an empty back stack never exits.
     */
    public long lastBackPressTime;
    /**
     * The key-settings request, kept so onDestroy can cancel it if it is still running.
     */
    public Subscription subscription;

    @Override
    public void updateBottomNavVisibility() {
        super.updateBottomNavVisibility();
        // Any positive hideNavCount hides the bar; zero or below shows it.
        if (hideNavCount > 0) {
            bottomNavigationView.setVisibility(View.GONE);
        } else {
            bottomNavigationView.setVisibility(View.VISIBLE);
        }
    }

    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            selectedNavItemId = item.getItemId();
            Fragment tab;
            // Ids other than the four matched here, including action_nav3, which onCreate selects
            // by default, open the near-me tab.
            if (selectedNavItemId == R.id.action_nav1) {
                tab = new FragmentDashboard();
            } else if (selectedNavItemId == R.id.action_nav2) {
                tab = new FragmentFavourites();
            } else if (selectedNavItemId == R.id.action_nav4) {
                tab = new FragmentMyTrip();
            } else if (selectedNavItemId == R.id.action_nav5) {
                tab = new FragmentAppSettings();
            } else {
                tab = new FragmentNearMe();
            }
            // A tab starts afresh: screens opened on top of the previous tab are closed.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            replaceFragment(tab, null, false);
            return true;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void notifyFuelSelected(String sortBy, int fuelTypeId, double price) {
        presenter.notifyFuelSelected(sortBy, fuelTypeId, price);
    }

    @OnClick(R.id.imgClose)
    public void closeLocationMessage() {
        // Slides the banner down by its own height while fading it over 300 ms; it becomes GONE
        // only when the animation ends, so it keeps its layout space until then.
        layoutLocationMessage.animate().translationY(layoutLocationMessage.getHeight()).alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                layoutLocationMessage.setVisibility(View.GONE);
            }
        });

    }

    @OnClick(R.id.imgCloseBanner)
    public void closePnpBanner() {
        // Stores the marketing flag as false so onResume no longer shows the banner for it;
        // onResume also shows the banner when marketing2 is set, and that setting is not changed
        // here.
        AppSettings.addUpdateSetting("marketing", false);
        layoutPnPMessage.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnEnableLocation)
    public void enableLocation() {
        // Opens the system location settings; when the user comes back, onResume checks location
        // again and hides the message if location is now on.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    @OnClick(R.id.btnPnPBanner)
    public void navigateToParknPay() {
        AppSettings.addUpdateSetting("marketing", false);
        layoutPnPMessage.setVisibility(View.GONE);
        StationActions.launchParkNPay(this);
    }

    public void showCombinedFuelTypesTip() {
        // The tip is scheduled only while the seen flag is unset, and the dialog itself sets that
        // flag. The 500 ms delayed post runs later on the main thread, which is why the dialog
        // checks isFinishing.
        if (!AppSettings.getSetting("keySeenCombinedFuelTypes", false)) {
            new Handler(Looper.getMainLooper()).postDelayed(this::showCombinedFuelTypesDialog, 500);
        }
    }

    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped one at a time before the exit logic is reached.
        if (getSupportFragmentManager().getBackStackEntryCount()  > 0) {
            FragmentManager manager = getSupportFragmentManager();
            manager.popBackStack();
        } else {
            // Exit needs two presses within 2000 ms. A press at 10000 stores that time, and a
            // second at 11500 exits because 12000 > 11500. A second press at 12500 only shows the
            // toast again and restarts the window.
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                Toast.makeText(getBaseContext(), "Tap BACK button again in order to exit", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default tab; it has no branch of its own in the navigation listener, so it opens the
        // near-me tab.
        selectedNavItemId = R.id.action_nav3;

        // Opened from a "trend" link
        Intent intent = getIntent();
        if (intent == null) {
            intent = getIntent();
        }
        boolean isFromTrend = false;
        try {
            if (intent != null) {
                Uri trendUri = intent.getData();
                // Matches when the link's last path segment is "trend" in any letter case, for
                // example a path ending in /Trend; a missing data URI or segment leaves the flag
                // false.
                if (trendUri != null && trendUri.getLastPathSegment() != null && trendUri.getLastPathSegment().equalsIgnoreCase("trend")) {
                    isFromTrend = true;
                }
            }
        } catch (Exception e) {
            isFromTrend = false;
        }

        if (isFromTrend) {
            selectedNavItemId = R.id.action_nav1;
        }

        // The listener must be set before setSelectedItemId, because selecting the item calls it
        // and that is what loads the first tab fragment.
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);
        bottomNavigationView.setSelectedItemId(selectedNavItemId);

        Scheduler ioThread = Schedulers.newThread();
        // Runs the request on a new thread and delivers the response on the main thread, where
        // onKeySettings writes to Realm. Errors reach ErrorHandler through doOnError. The empty
        // error consumer only keeps RxJava from raising them as unhandled.
        subscription = ApiClient.createApiService().getMessageKeySettings().subscribeOn(ioThread).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(ioThread).doOnError(throwable -> ErrorHandler.handle(throwable, this))
                .subscribe(this::onKeySettings, throwable -> { });

        // Ratings in app
        Context context = MainActivity.this.getApplicationContext();
        if (context == null) {
            context = this;
        }

        // The review manager uses the application context when there is one and falls back to the
        // activity otherwise.
        final ReviewManager reviewManager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        // Inside this listener, this is the Owner, so the review-flow listeners receive the Owner
        // and reach the activity through its field.
        request.addOnCompleteListener(new Owner(this) {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    // Launching the flow needs the activity itself, not the context the manager
                    // was created with.
                    Task<Void> flow = reviewManager.launchReviewFlow(MainActivity.this, reviewInfo);
                    flow.addOnCompleteListener(new ReviewFlowCompleteListener(this));
                    ErrorToastListener errorListener = new ErrorToastListener(this);
                    flow.addOnFailureListener(TaskExecutors.MAIN_THREAD, errorListener);
                }
            }
        });

        OnFailureListener errorListener = new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(MainActivity.this, "Please try later.",Toast.LENGTH_SHORT).show();
            }
        };

        // Only a failure of the review-info request reaches this toast; failures of the launched
        // flow go to the separate ErrorToastListener.
        request.addOnFailureListener(TaskExecutors.MAIN_THREAD, errorListener);

        //pnp ad section
        if (new Date().compareTo(new Date(1602939600000L)) >= 0 && !AppSettings.getSetting("keySeenPnPAd", false)) {
            new Handler(Looper.getMainLooper()).postDelayed(new PnpAdRunnable(this), 1000);
        } else {
            showCombinedFuelTypesTip();
        }


        // A launch whose action extra is "open_link" opens its url extra in a custom tab after 1
        // s.
        if (getIntent().getExtras()!=null && getIntent().getExtras().getString("action") !=null && getIntent().getExtras().getString("action").equals("open_link")){
            String url = getIntent().getExtras().getString("url");
            new Handler(Looper.getMainLooper()).postDelayed(() -> StationActions.openCustomTab(this, url), 1000);
        }

    }


    @Override
    public void onDestroy() {
        // Unsubscribing keeps a late response from reaching onKeySettings after the activity is
        // gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles intents delivered to the running instance; only the new intent's extras are
        // checked, since getIntent still returns the intent that created the activity.
        if (intent.getExtras()!=null && intent.getExtras().getString("action") !=null && intent.getExtras().getString("action").equals("open_link")){
            String url = intent.getExtras().getString("url");
            new Handler(Looper.getMainLooper()).postDelayed(() -> StationActions.openCustomTab(this, url), 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String profileId = AppSettings.getUserProfile().getModelProfile().getId();
        // With a non-empty profile id, the id is copied to shared preferences and the
        // favourite-price request is sent; its response and any error are ignored here.
        if (!profileId.isEmpty()) {
            AppSettings.addSharedPreference(PelraLixApplication.appContext, "keyProfileId", profileId);
            ApiClient.createApiService().getFavouriteStationPrice(profileId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()
                    ).subscribe(response -> { }, error -> { });
        }

        // Rechecked on every resume, so the message appears or disappears as location is turned
        // off or on elsewhere.
        if (!LocationHelper.isLocationEnabled(this)) {
            layoutLocationMessage.setVisibility(View.VISIBLE);
        } else {
            layoutLocationMessage.setVisibility(View.GONE);
        }
        if (AppSettings.getSetting("marketing", false)) {
            layoutPnPMessage.setVisibility(View.VISIBLE);
            // A null launch intent means the parking-payment app cannot be opened from here, so
            // the button shows the store badge with no text; otherwise it becomes a transparent
            // "OPEN" button.
            if (getPackageManager().getLaunchIntentForPackage("au.gov.pelvedex.onegov.parknpay.release") == null) {
                findViewById(R.id.btnPnPBanner).setBackground(ContextCompat.getDrawable(this, R.drawable.google_play_badge));
                ((Button)findViewById(R.id.btnPnPBanner)).setText("");
            } else {
                findViewById(R.id.btnPnPBanner).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
                ((Button)findViewById(R.id.btnPnPBanner)).setText("OPEN");
            }
        }
        // Either flag shows the same banner with the same button setup.
        if (AppSettings.getSetting("marketing2", false)) {
            layoutPnPMessage.setVisibility(View.VISIBLE);
            if (getPackageManager().getLaunchIntentForPackage("au.gov.pelvedex.onegov.parknpay.release") == null) {
                findViewById(R.id.btnPnPBanner).setBackground(ContextCompat.getDrawable(this, R.drawable.google_play_badge));
                ((Button)findViewById(R.id.btnPnPBanner)).setText("");
            } else {
                findViewById(R.id.btnPnPBanner).setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
                ((Button)findViewById(R.id.btnPnPBanner)).setText("OPEN");
            }
        }
    }

    /**
     * A tip shown once, explaining that the E10 and U91 prices are listed together.
     */
    public void showCombinedFuelTypesDialog() {
        // The dialog runs from a delayed post, so the activity may already be closing when it
        // runs.
        if (isFinishing()) {
            return;
        }
        // The flag is set before the dialog is shown, so the tip is offered at most once even if
        // the screen closes while it is open.
        AppSettings.addUpdateSetting("keySeenCombinedFuelTypes", true);
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this, R.style.AlertDialogStyle);
        builder.setTitle("Combined fuel types");
        builder.setMessage("Stations near you now show E10 and U91 prices together, whichever of the two you prefer.");
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    /**
     * Stores the message and upgrade settings, and opens MessageActivity when they ask for an
     * upgrade or carry a message.
     */
    public void onKeySettings(Response<ModelKeySettings> response) {
        // An unsuccessful response or an empty body returns early and keeps the previously stored
        // settings.
        ModelKeySettings keySettings = response.isSuccessful() ? response.body() : null;
        if (keySettings == null) {
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Deleting first leaves exactly one stored ModelKeySettings row, which MessageActivity
        // reads with findFirst.
        realm.delete(ModelKeySettings.class);
        realm.insertOrUpdate(keySettings);
        realm.commitTransaction();
        realm.close();
        // For example, a minimum build of 120 against an installed version code of 118 opens
        // MessageActivity, as does any response with the show-message flag set.
        if (keySettings.getAndroidMinimumBuild() > AppUtils.getVersionCode(this) || keySettings.isShowMessage()) {
            startActivity(new Intent(this, MessageActivity.class));
        }
    }

    /**
     * EV stations open the charging-station screen, all others the station screen; both read the
     * code, fuel type and distance from the extras.
     */
    @Override
    public void openStationDetail(String fuelType, int stationCode, double distance) {
        Bundle bundle = new Bundle();
        // The keys are string forms of resource ids, so the detail screens must build them the
        // same way to read the values.
        bundle.putInt(String.valueOf(R.id.STATION_CODE), stationCode);
        bundle.putString(String.valueOf(R.id.FAV_FUEL_TYPE), fuelType);
        bundle.putDouble(String.valueOf(R.id.STATION_DISTANCE), distance);
        // The check is exact and case-sensitive: "EV" opens the charging screen, while "ev" or
        // null opens the station screen.
        Intent intent = new Intent(this, "EV".equals(fuelType) ? EvChargingStationDetailsActivity.class : StationDetailsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onStationSelected(String fuelType, int stationCode, double distance) {
        openStationDetail(fuelType, stationCode, distance);
    }

    @Override
    public void onShowStationDetails(String fuelType, int serviceStationId, double distance) {
        openStationDetail(fuelType, serviceStationId, distance);
    }

    /**
     * The review request's completion listener; the listeners of the review flow reach the
     * activity through it.
     */
    public abstract static class Owner implements OnCompleteListener<ReviewInfo> {
        /**
         * Set once at construction; the subclass and the listeners handed this object use it to
         * reach the activity.
         */
        public final MainActivity activity;

        public Owner(MainActivity activity) {
            this.activity = activity;
        }
    }
}
