package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import ae.h_2;
import ae.l_2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;

import e.s_2;

import handlers.PnpAdRunnable;

import i2.w_2;

import java.util.Date;

import presenter.FuelSelectionListener;
import presenter.FuelSelectionPresenter;

import r7.k_2;

import app.pelralix.ApiClient;
import app.pelralix.LocationHelper;
import app.pelralix.StationActions;

/**
 * Main screen with bottom navigation, a location-off banner and a PnP banner. Fuel selection is
 * forwarded to FuelSelectionPresenter.
 */
public class MainActivity extends BaseActivity implements FuelSelectionListener {
    public static final int DEFAULT_FLAG = 0;
    public int activeCount;
    public int selectedNavItemId;
    public FuelSelectionPresenter presenter = new FuelSelectionPresenter(this);
    @BindView(R.id.navigation)
    public BottomNavigationView bottomNavigationView;

    @BindView(R.id.layoutLocationMessage)
    public RelativeLayout layoutLocationMessage;

    @BindView(R.id.layoutPnPMessage)
    public RelativeLayout layoutPnPMessage;

    public long lastBackPressTime;
    public l_2 subscription;

    @Override
    public void updateBottomNavVisibility() {
        super.updateBottomNavVisibility();
        // The bar stays hidden while hideNavCount is positive. Every increment needs a matching
        // decrement before the bar shows again.
        if (hideNavCount > 0) {
            bottomNavigationView.setVisibility(View.GONE);
        } else {
            bottomNavigationView.setVisibility(View.VISIBLE);
        }
    }

    public BottomNavigationView.b_2 navigationListener = new BottomNavigationView.b_2() {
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
        // Slides down by its own height while fading over 300 ms. GONE is applied only after the
        // animation ends, so the view stays in the layout while it moves.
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
        // Clearing "marketing" stops onResume from showing the banner again through that flag.
        AppSettings.addUpdateSetting("marketing", false);
        layoutPnPMessage.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnEnableLocation)
    public void enableLocation() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    @OnClick(R.id.btnPnPBanner)
    public void navigateToParknPay() {
        // The setting is cleared before the other app launches, so the banner is still hidden when
        // onResume runs on return.
        AppSettings.addUpdateSetting("marketing", false);
        layoutPnPMessage.setVisibility(View.GONE);
        StationActions.launchParkNPay(this);
    }

    public void showCombinedFuelTypesTip() {
        // The tip is scheduled only while "keySeenCombinedFuelTypes" is unset, and runs 500 ms
        // later on the main thread.
        if (!AppSettings.getSetting("keySeenCombinedFuelTypes", false)) {
            new Handler(Looper.getMainLooper()).postDelayed(new e.f_2(this, 6), 500);
        }
    }

    @Override
    public void onBackPressed() {
        // While fragments are on the back stack, Back pops the top entry. Otherwise leaving needs
        // a second press within 2000 ms. For example, a press at 10000 ms starts the window: a
        // press at 11500 exits, but one at 12500 only shows the toast again.
        if (getSupportFragmentManager().K()  > 0) {
            FragmentManager manager = getSupportFragmentManager();
            manager.A(manager.new m_2(null, -1, 0), false);
        } else {
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                Toast.makeText(getBaseContext(), "Tap BACK button again in order to exit", Toast.LENGTH_SHORT).show();
                // Recording this press starts a new 2000 ms window.
                lastBackPressTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default tab is action_nav3. A data URI whose last path segment is "trend", in any
        // letter case, selects action_nav1 instead.
        selectedNavItemId = R.id.action_nav3;

        // Opened from a "trend" link
        Intent intent = getIntent();
        if (intent == null) {
            intent = getIntent();
        }
        boolean isFromTrend = false;
        // Any failure while reading the URI falls back to the default tab.
        try {
            if (intent != null) {
                Uri trendUri = intent.getData();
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

        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener);

        h_2 ioThread = ne.a_2.c();
        // The settings request is kept in subscription so onDestroy can cancel it if it is still
        // running.
        subscription = ApiClient.createApiService().getSettings().m(ioThread).h(ce.a_2.a()).p(ioThread).b(new a0.b_2(this, 2))
                .k(new b9.f_2(this, 0));

        // Ratings in app
        Context context = MainActivity.this.getApplicationContext();
        // Uses the activity itself when no application context is returned.
        if (context == null) {
            context = this;
        }

        final com.google.android.play.core.review.b_2 reviewManager = new com.google.android.play.core.review.b_2(new o7.b_2(context));
        k_2 request = reviewManager.b();
        request.a(new r7.a_2<ReviewInfo>() {
            @Override
            public void c(k_2 task) {
                // The review flow starts only when the request task succeeded. A failed request
                // goes to the listener below, which shows "Please try later."
                if (task.e()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = (ReviewInfo) task.d();
                    k_2 flow = reviewManager.a(MainActivity.this, reviewInfo);
                    flow.a(new MainActivityCallback(this));
                    au.gov.pelvedex.onegov.fuelcheckapp.activities.ErrorToastListener errorListener = new au.gov.pelvedex.onegov.fuelcheckapp.activities.ErrorToastListener(this);
                    flow.b(r7.d.a, errorListener);
                }
            }
        });

        r7.b_2 errorListener = new r7.b_2() {
            @Override
            public void d(Exception e) {
                Toast.makeText(MainActivity.this, "Please try later.",Toast.LENGTH_SHORT).show();
            }
        };

        request.b(r7.d.a, errorListener);

        //pnp ad section
        if (new Date().compareTo(new Date(1602939600)) >= 0 && !AppSettings.getSetting("keySeenPnPAd", false)) {
            // The PnP ad is posted after 1000 ms only while "keySeenPnPAd" is unset. Otherwise the
            // combined fuel types tip is considered, so onCreate schedules only one of the two.
            new Handler(Looper.getMainLooper()).postDelayed(new PnpAdRunnable(this), 1000);
        } else {
            showCombinedFuelTypesTip();
        }


        // An "open_link" action opens the "url" extra after 1000 ms. onNewIntent repeats this for
        // intents that reach an instance that is already running.
        if (getIntent().getExtras()!=null && getIntent().getExtras().getString("action") !=null && getIntent().getExtras().getString("action").equals("open_link")){
            String url = getIntent().getExtras().getString("url");
            new Handler(Looper.getMainLooper()).postDelayed(new s_2(this, url, 4), 1000);
        }

    }


    @Override
    public void onDestroy() {
        // Cancels the settings request only if it has not been disposed yet, so no result arrives
        // after destruction.
        if (subscription != null && !subscription.b()) {
            subscription.d();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same "open_link" handling as onCreate, for intents delivered while this activity already
        // exists.
        if (intent.getExtras()!=null && intent.getExtras().getString("action") !=null && intent.getExtras().getString("action").equals("open_link")){
            String url = intent.getExtras().getString("url");
            new Handler(Looper.getMainLooper()).postDelayed(new w_2(this, url, 1), 1000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = PelraLixApplication.appContext;
        // On every resume, a non-empty profile id is saved under "keyProfileId" and submitted. An
        // empty id skips both steps.
        String profileId = AppSettings.getUserProfile().getModelProfile().getId();
        if (!profileId.isEmpty()) {
            AppSettings.addSharedPreference(PelraLixApplication.appContext, "keyProfileId", profileId);
            ApiClient.createApiService().submitProfile(profileId).m(ne.a_2.b()).p(ne.a_2.b())
                    .h(ce.a_2.a()
                    ).j(new m2.a_2(null));
        }

        // Visibility is recomputed on each resume, so the banner disappears after location is
        // turned on in Settings and the user returns.
        if (!LocationHelper.isLocationEnabled(this)) {
            layoutLocationMessage.setVisibility(View.VISIBLE);
        } else {
            layoutLocationMessage.setVisibility(View.GONE);
        }
        if (AppSettings.getSetting("marketing", false)) {
            layoutPnPMessage.setVisibility(View.VISIBLE);
            // When the PnP app has no launch intent, the button shows the store badge with no
            // text. Otherwise it gets a transparent background and the text "OPEN".
            if (getPackageManager().getLaunchIntentForPackage("au.gov.pelvedex.onegov.parknpay.release") == null) {
                findViewById(R.id.btnPnPBanner).setBackground(b0.a_2.b_2.b(this, R.drawable.google_play_badge));
                ((Button)findViewById(R.id.btnPnPBanner)).setText("");
            } else {
                findViewById(R.id.btnPnPBanner).setBackgroundColor(b0.a_2.c_2.a(this, android.R.color.transparent));
                ((Button)findViewById(R.id.btnPnPBanner)).setText("OPEN");
            }
        }
        // Either flag shows the banner. This block repeats the same button setup for "marketing2".
        if (AppSettings.getSetting("marketing2", false)) {
            layoutPnPMessage.setVisibility(View.VISIBLE);
            if (getPackageManager().getLaunchIntentForPackage("au.gov.pelvedex.onegov.parknpay.release") == null) {
                findViewById(R.id.btnPnPBanner).setBackground(b0.a_2.b_2.b(this, R.drawable.google_play_badge));
                ((Button)findViewById(R.id.btnPnPBanner)).setText("");
            } else {
                findViewById(R.id.btnPnPBanner).setBackgroundColor(b0.a_2.c_2.a(this, android.R.color.transparent));
                ((Button)findViewById(R.id.btnPnPBanner)).setText("OPEN");
            }
        }
    }
}
