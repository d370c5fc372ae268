/*
 * Runs app startup behind a loading indicator and decides which screen opens next. onCreate
 * installs the security provider, logs any deep link and asks Play for update info; only when no
 * update exists does it start loadReferenceData. That chain first replaces reference tables in
 * Realm, then stores service stations, then either schedules a brand icon download and waits on
 * its WorkInfo, or routes to onboarding or a user profile fetch. Each network step falls back to
 * bundled JSON assets on error, with loadFailed letting onNext() finish the step itself. The
 * subscription field holds the running step so onDestroy can cancel it.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.content.Intent;
import android.os.Bundle;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelNearMeRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelLatLng;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelTripRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.EvChargingConnectorTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelBrandItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelDetourDistance;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelReferenceData;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelSortFieldItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelTrendPeriodItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelNotification;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.utils.FileDownloadWorkManager;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import android.content.IntentSender;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.newrelic.agent.android.NewRelic;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.AbstractList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import app.callbacks.LoadingRunnable;
import callbacks.ReferenceDataConsumer;
import app.callbacks.SplashCallback;
import app.callbacks.UiActionRunnable;
import callbacks.UserProfileConsumer;

import androidx.work.WorkInfo;
import android.widget.Toast;
import b9.ScreenCallback;

import app.pelralix.ApiClient;
import app.pelralix.AppUtils;

public class SplashActivity extends BaseActivity {

    /**
     * Used as the index of the first deep link path segment and as the default stored icon
     * version, so with nothing stored any positive version code triggers an icon fetch.
     */
    public static final int ZERO = 0;
    /**
     * Holds the reference step's subscription until its onCompleted() replaces it with the station
     * step's, so onDestroy cancels whichever of the two is current.
     */
    public Subscription subscription;
    /**
     * Set only in the onError handlers, which then pass bundled data to onNext(). While it is true,
     * onNext() calls onCompleted() itself to move on. It is reset when the station step starts, so
     * a failure in the reference step does not make the station step's onNext() call onCompleted()
     * as well.
     */
    public boolean loadFailed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onBackPressed() {
        //Do nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Updates the security provider through Play services; both exceptions are only
            // printed and startup continues with whatever provider is already installed.
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }

        // Deep links are logged before the update check, so a launch that goes on to an update
        // flow is still counted.
        handleDeepLink(getIntent());

        NewRelic.withApplicationToken("YOUR_NEW_RELIC_APP_TOKEN").start(this.getApplication());

        // Shown while update info is fetched; onSuccess hides it before choosing a branch.
        showLoading(true, null);

        AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> updateInfoTask = updateManager.getAppUpdateInfo();
        // Both listeners run on the main thread, where views are updated and the update flow is
        // started.
        Executor mainExecutor = TaskExecutors.MAIN_THREAD;
        updateInfoTask.addOnSuccessListener(mainExecutor, new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo info) {
                showLoading(false, null);
                // With no update available, reference data is loaded. Otherwise an immediate update
                // flow is started with request code 1024 when an update is available or in progress
                // and allowed, and reference data is not loaded on this path. A
                // SendIntentException is printed, not rethrown.
                if (info.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                    loadReferenceData();
                } else if ((info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        || info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)
                        && info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                    // Reached only for an available or in-progress update that allows the
                    // immediate type; any other availability, such as UNKNOWN, runs neither branch
                    // and leaves the splash shown.
                    try {
                        updateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, SplashActivity.this, 1024);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // A failed lookup goes to ScreenCallback instead, so neither the success listener nor
        // loadReferenceData() runs.
        updateInfoTask.addOnFailureListener(mainExecutor, new ScreenCallback(this, 0));
    }


    @Override
    public void onDestroy() {
        // Cancels the current step's request if still active, so its callbacks stop writing to
        // Realm or starting screens after destruction.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Covers deep links delivered to an already running instance, which onCreate does not see.
        handleDeepLink(intent);
    }

    public final void handleDeepLink(Intent intent) {
        // Launches without a data URI log nothing.
        if (intent == null || intent.getData() == null) return;
        List<String> params = intent.getData().getPathSegments();

        // Example: a path of /promo/spring gives segments [promo, spring], so "promo" is logged as
        // the source; a URI with no path gives an empty list and returns here.
        if (params == null || params.isEmpty() || params.get(ZERO) == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("source", params.get(ZERO));
        bundle.putString("full_text", "redirect");
        bundle.putString("platform", "android");

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("marketing", bundle);
    }

    public final void loadReferenceData() {
        // Requests run on the io pool and results return on the main thread, where the Realm
        // writes, screen changes and UI calls happen.
        Scheduler backgroundScheduler = Schedulers.io();

        // Stored so onDestroy can cancel the reference request; doOnSubscribe runs
        // ReferenceDataConsumer when the request starts.
        subscription = ApiClient.createApiService().getReferenceData()
                .subscribeOn(backgroundScheduler)
                .unsubscribeOn(backgroundScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new ReferenceDataConsumer(this, 0)).subscribe(new Subscriber<ModelReferenceData>() {
                    @Override
                    public void onNext(ModelReferenceData value) {
                        // A new instance per emission, closed right after commit; the
                        // isInTransaction check avoids beginning a second transaction if one is
                        // already open on this thread.
                        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
                        // All writes in onNext() share one transaction, which is committed at the end.
                        if (!realm.isInTransaction()) {
                            realm.beginTransaction();
                        }
                        // Each table is emptied and refilled only when its new list has items, so
                        // a missing or empty section keeps the rows already stored, and value null
                        // skips all six.
                        if (value != null &&
                                value.getFueltypes().getItems() != null &&
                                !value.getFueltypes().getItems().isEmpty()) {
                            // Only active fuel types are stored, the same condition
                            // SelectionActivity queries for its spinner.
                            realm.delete(ModelFuelTypeItem.class);
                            RealmList<ModelFuelTypeItem> filteredList = new RealmList<>();
                            for (ModelFuelTypeItem item : value.getFueltypes().getItems()) {
                                if (item.isactive()) {
                                    filteredList.add(item);
                                }
                            }
                            realm.insertOrUpdate(filteredList);
                        }
                        // Brands are likewise filtered to active ones, which the icon step later
                        // sorts and sends.
                        if (value != null && !value.getBrands().getItems().isEmpty()) {
                            realm.delete(ModelBrandItem.class);
                            RealmList<ModelBrandItem> filteredList = new RealmList<>();
                            for (ModelBrandItem item : value.getBrands().getItems()) {
                                if (item.isactive()) {
                                    filteredList.add(item);
                                }
                            }
                            realm.insertOrUpdate(filteredList);
                        }
                        // Connector types are stored as received, guarded by a null check on the
                        // whole section.
                        if (value != null && value.getEvChargingConnectorTypesList() != null &&
                                !value.getEvChargingConnectorTypesList().getItems().isEmpty()) {
                            realm.delete(EvChargingConnectorTypeItem.class);
                            RealmList<EvChargingConnectorTypeItem> filteredList = new RealmList<>();
                            filteredList.addAll(value.getEvChargingConnectorTypesList().getItems());
                            realm.insertOrUpdate(filteredList);
                        }
                        // Detour distances, sort fields and trend periods are stored unfiltered;
                        // SelectionActivity takes the first detour row as a new profile's default.
                        if (value != null && !value.getDetourDistances().getItems().isEmpty()) {
                            realm.delete(ModelDetourDistance.class);
                            realm.insertOrUpdate(value.getDetourDistances().getItems());
                        }
                        if (value != null && !value.getSortfields().getItems().isEmpty()) {
                            realm.delete(ModelSortFieldItem.class);
                            realm.insertOrUpdate(value.getSortfields().getItems());
                        }
                        if (value != null && !value.getTrendperiods().getItems().isEmpty()) {
                            realm.delete(ModelTrendPeriodItem.class);
                            realm.insertOrUpdate(value.getTrendperiods().getItems());
                        }

                        //Clearing DB
                        realm.delete(ModelNearMeRequest.class);
                        // With the ModelNearMeRequest delete before it, this line and the next two
                        // empty four tables on every pass, value null included, after the
                        // reference tables are written.
                        realm.delete(ModelTripRequest.class);
                        realm.delete(ModelLatLng.class);
                        realm.delete(ModelNotification.class);

                        // One commit covers every delete and insert above, so readers see the
                        // refreshed tables together.
                        realm.commitTransaction();
                        realm.close();

                        if (loadFailed) {
                            onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Set before onNext() runs so that onNext() continues the chain by itself.
                        loadFailed = true;

                        try {
                            Gson gson = new Gson();
                            // The fallback reads a bundled asset whose name is formatted with
                            // "nsw", and the parsed data goes through the same onNext() writes as
                            // a network response.
                            JsonReader reader = new JsonReader(new InputStreamReader(getResources().getAssets().open(String.format(Locale.ENGLISH, "refdata_%s.json", "nsw"))));
                            ModelReferenceData value = gson.fromJson(reader, ModelReferenceData.class);
                            reader.close();
                            onNext(value);
                        } catch (IOException exception) {
                            // With onNext(null), no reference table is replaced, but the cleared
                            // tables are still emptied and the flow continues to onCompleted().
                            onNext(null);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        final Realm realm = Realm.getDefaultInstance();
                        RealmQuery<ModelBrandItem> modelBrandItemRealmQuery = realm.where(ModelBrandItem.class);
                        final RealmResults<ModelBrandItem> brandssData = modelBrandItemRealmQuery.findAll();
                        realm.close();
                        loadFailed = false;

                        Scheduler backgroundScheduler = Schedulers.io();

                        // Replaces the finished reference subscription, so onDestroy now cancels
                        // the station request instead.
                        subscription = ApiClient.createApiService().getReferenceDataFull()
                                .subscribeOn(backgroundScheduler)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe(new LoadingRunnable(SplashActivity.this, 0))
                                .subscribe(new Subscriber<ModelReferenceData>() {
                                    @Override
                                    public void onNext(ModelReferenceData value) {
                                        // insertOrUpdate adds new stations and overwrites ones
                                        // with matching keys; nothing is deleted first, so
                                        // stations missing from this response stay stored.
                                        if (value != null) {
                                            AbstractList stationItems = value.getStations().getItems();
                                            if (stationItems != null && !stationItems.isEmpty()) {
                                                Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
                                                if (!realm.isInTransaction()) {
                                                    realm.beginTransaction();
                                                }
                                                realm.insertOrUpdate(stationItems);
                                                realm.commitTransaction();
                                                realm.close();
                                            }
                                            if (loadFailed) {
                                                onCompleted();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        loadFailed = true;
                                        try {
                                            Gson gson = new Gson();
                                            // Same fallback as the reference step, but reading the
                                            // bundled station asset formatted with "nsw".
                                            JsonReader reader = new JsonReader(new InputStreamReader(getResources().getAssets().open(String.format(Locale.ENGLISH, "refdataservicestations_%s.json", "nsw"))));
                                            ModelReferenceData value = gson.fromJson(reader, ModelReferenceData.class);
                                            reader.close();
                                            onNext(value);
                                        } catch (IOException exception) {
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {
                                        // icon
                                        boolean needToFetchIcon = false;
                                        int iconVersionToUse = AppSettings.getSetting("keyIconsLastUpdatedVersion", ZERO);
                                        int currentAppVersion = AppUtils.getVersionCode(SplashActivity.this);
                                        // Example: nothing stored gives 0, and with version code
                                        // 57 the check 0 < 57 selects a fetch.
                                        if (iconVersionToUse < currentAppVersion) {
                                            needToFetchIcon = true;
                                        } else {
                                            long timeFetched = AppSettings.getSetting("keyIconsLastUpdated", 0L);
                                            // 86400000 ms is 24 hours, so the date compared is the
                                            // last fetch time plus one day. Example: a fetch
                                            // stored at time T is repeated at T plus 25 hours
                                            // (result positive) but not at T plus 23 hours (result
                                            // negative).
                                            Date YesterdayDate = new Date(timeFetched + 86400000L);
                                            Date todayDate = new Date();
                                            int result = todayDate.compareTo(YesterdayDate);
                                            if (result >= 0) { // a day has passed
                                                needToFetchIcon = true;
                                            }
                                        }
                                        if (needToFetchIcon) {
                                            Realm realm = Realm.getDefaultInstance();
                                            RealmQuery<ModelBrandItem> query = realm.where(ModelBrandItem.class);
                                            query.equalTo("isactive", true);
                                            query.sort("displayorder", Sort.ASCENDING, "description", Sort.ASCENDING);
                                            // Only active brands, ordered by displayorder then
                                            // description, go into the worker input.
                                            RealmResults<ModelBrandItem> brandsList = query.findAll();
                                            // Example: active brands A then B become
                                            // [{"brandName":"A"},{"brandName":"B"}], passed as one
                                            // string under "images" since Data holds only
                                            // primitive types, strings and their arrays.
                                            JsonArray brandsListJArray = new JsonArray();
                                            for (ModelBrandItem item : brandsList) {
                                                JsonObject object = new JsonObject();
                                                object.addProperty("brandName", item.getDescription());
                                                brandsListJArray.add(object);
                                            }
                                            HashMap<String, Object> hashMap = new HashMap<>();
                                            hashMap.put("images", brandsListJArray.toString());
                                            Data inputData = new Data.Builder().putAll(hashMap).build();
                                            // The worker runs only once a network connection
                                            // exists.
                                            Constraints constraints = new Constraints.Builder()
                                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                                    .build();
                                            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FileDownloadWorkManager.class)
                                                    .setInputData(inputData)
                                                    .setConstraints(constraints)
                                                    .addTag("demo")
                                                    .build();
                                            // With KEEP, an unfinished work item already queued
                                            // under "OYO" stays in place and this request is not
                                            // added.
                                            WorkManager.getInstance(SplashActivity.this).enqueueUniqueWork(
                                                    "OYO",
                                                    ExistingWorkPolicy.KEEP, request);
                                            // wait for background worker to finish
                                            WorkManager.getInstance(SplashActivity.this).getWorkInfoByIdLiveData(request.getId()).observe(SplashActivity.this, SplashActivity.this::onIconsWorkChanged);
                                        } else {
                                            // Without an icon fetch, a user who has seen
                                            // onboarding goes through fetchUserProfile(); on the
                                            // fetch path, openNextScreen() opens MainActivity
                                            // directly without fetching the profile.
                                            if (AppSettings.getSetting("keySeenOnboarding", false)) {
                                                fetchUserProfile();
                                            } else {
                                                // finish() drops the splash so Back from onboarding
                                                // does not return to it.
                                                startActivity(new Intent(SplashActivity.this, OnboardingActivity.class));
                                                finish();
                                            }
                                        }
                                    }

                                });

                    }
                });
    }

    private void fetchUserProfile() {
        // Stays empty unless the stored profile is valid and has a non-empty id; an empty id sends
        // the user to onboarding.
        String userProfileId = "";
        final Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        ModelProfile userProfile = AppSettings.getUserProfile().getModelProfile();
        // isValid() is false for a deleted object or one whose realm is closed; copyFromRealm
        // takes a detached copy before this instance is closed.
        if (userProfile != null && userProfile.isValid() && !userProfile.getId().isEmpty()) {
            userProfileId = realm.copyFromRealm(userProfile).getId();
        }
        realm.close();
        if (!userProfileId.isEmpty()) {
            // The profile request runs on io and reports on the main thread; SplashCallback
            // receives the result, and UiActionRunnable runs on either completion or error, since
            // doOnTerminate covers both.
            ApiClient.createApiService().getUserProfile(userProfileId)
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new UserProfileConsumer(SplashActivity.this, 0))
                    .doOnTerminate(new UiActionRunnable(SplashActivity.this, 0))
                    .subscribe(new SplashCallback(SplashActivity.this));
        } else {
            startActivity(new Intent(SplashActivity.this, OnboardingActivity.class));
            finish();
        }

    }

    /**
     * Follows the brand icon download. States other than ENQUEUED, SUCCEEDED and FAILED are
     * ignored, so the splash stays open until an end state arrives.
     */
    public void onIconsWorkChanged(WorkInfo workInfo) {
        // ENQUEUED covers the wait for the network constraint, so a waiting message is shown
        // meanwhile.
        if (workInfo.getState() == WorkInfo.State.ENQUEUED) {
            showLoading(true, "Please wait...");
        } else if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
            // Both values feed the check in the station step's onCompleted(), so later launches
            // skip the fetch until the version code rises or a day passes.
            AppSettings.addUpdateSetting("keyIconsLastUpdatedVersion", AppUtils.getVersionCode(this));
            AppSettings.addUpdateSetting("keyIconsLastUpdated", System.currentTimeMillis());
            openNextScreen();
            showLoading(false, null);
            finish();
        } else if (workInfo.getState() == WorkInfo.State.FAILED) {
            // Nothing is stored on failure, so the next launch fetches icons again.
            Toast.makeText(this, "App was not initialised properly.", Toast.LENGTH_SHORT).show();
            openNextScreen();
            finish();
        }
    }

    /**
     * Opens MainActivity for a user who has seen onboarding, forwarding an "open_link" action and
     * its url, and onboarding otherwise (without them).
     */
    private void openNextScreen() {
        // keySeenOnboarding is set true by SelectionActivity after a successful profile upload.
        if (AppSettings.getSetting("keySeenOnboarding", false)) {
            Intent i = new Intent(this, MainActivity.class);
            if (getIntent().getExtras() != null) {
                String action = getIntent().getExtras().getString("action");
                // Other actions are dropped; the url extra is copied as is, null included.
                if (action != null && action.equals("open_link")) {
                    i.putExtra("action", "open_link");
                    i.putExtra("url", getIntent().getExtras().getString("url"));
                }
            }
            startActivity(i);
        } else {
            startActivity(new Intent(this, OnboardingActivity.class));
        }
    }
}
