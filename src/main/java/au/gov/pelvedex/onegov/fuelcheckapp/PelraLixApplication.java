package au.gov.pelvedex.onegov.fuelcheckapp;

import android.app.Application;
import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelDevice;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteStation;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelNotification;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfileWrapper;

import com.google.android.libraries.places.api.Places;
import com.google.firebase.FirebaseApp;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.UUID;

import app.pelralix.ApiClient;
import app.pelralix.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's Application: it sets up Realm, WorkManager and Firebase (the library manifests are not
 * merged, so none of them starts by itself), keeps the application context, and syncs the stored
 * user profile with the fuel API. Every sync answers on the main thread: the server's profile
 * replaces the stored one, then the callback (which may be null) hears of success or error.
 */
public class PelraLixApplication extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Realm.init(this);
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(this, new Configuration.Builder().build());
        }
        FirebaseApp.initializeApp(this);
        Places.initialize(this, getString(R.string.places_api_key));
    }

    /**
     * Sends an unmanaged copy of the stored profile. This phone's device in it carries the current
     * FCM token (kept by PelraLixMessagingService.onNewToken), so a token that came or changed
     * after the profile was made reaches the server with the next upload.
     */
    public static void uploadUserProfile(final AppSettings.RealmTransactionCallBack callBack) {
        Realm realm = Realm.getDefaultInstance();
        ModelUserProfile stored = realm.where(ModelUserProfile.class).findFirst();
        ModelUserProfile profile = stored != null && stored.isValid() ? realm.copyFromRealm(stored) : null;
        realm.close();
        if (profile == null) {
            notifyResult(callBack, false);
            return;
        }
        String token = AppSettings.getFCMToken(appContext);
        for (ModelDevice device : profile.getDevices()) {
            if (!token.isEmpty() && AppUtils.getDeviceId().equals(device.getDeviceid())) {
                device.setFcmtoken(token);
            }
        }
        updateUserProfile(profile, callBack);
    }

    /**
     * Sends the stored profile after a setting in it changed (as uploadUserProfile).
     */
    public static void updateUserProfile(AppSettings.RealmTransactionCallBack callBack) {
        uploadUserProfile(callBack);
    }

    /**
     * Sends the stored profile after a favourite station was added to it.
     */
    public static void saveFavouriteStations(AppSettings.RealmTransactionCallBack callBack) {
        uploadUserProfile(callBack);
    }

    /**
     * Sends the given profile, e.g. one with action "delete" that lists only what is to go.
     */
    public static void updateUserProfile(ModelUserProfile profile, final AppSettings.RealmTransactionCallBack callBack) {
        ApiClient.createApiService().updateNotificationSettings(profile)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> storeProfile(response.isSuccessful() ? response.body() : null, callBack),
                        error -> notifyResult(callBack, false));
    }

    /**
     * Reads the stored profile's id and fetches the server's copy of that profile, with each
     * favourite station's current price of the profile's fuel (the favourites list shows them).
     */
    public static void refreshUserProfile(final AppSettings.RealmTransactionCallBack callBack) {
        Realm realm = Realm.getDefaultInstance();
        ModelUserProfile stored = realm.where(ModelUserProfile.class).findFirst();
        String profileId = stored != null && stored.isValid() && stored.getModelProfile() != null
                ? stored.getModelProfile().getId() : null;
        realm.close();
        if (profileId == null || profileId.isEmpty()) {
            notifyResult(callBack, false);
            return;
        }
        ApiClient.createApiService().getFavouriteStationPrice(profileId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ModelUserProfileWrapper wrapper = response.isSuccessful() ? response.body() : null;
                    storeProfile(wrapper != null ? wrapper.getProfile() : null, callBack);
                }, error -> notifyResult(callBack, false));
    }

    /**
     * Asks the server to drop the favourite for this station: a profile with action "delete" that
     * lists only that favourite. The stored profile changes when the server's answer replaces it.
     */
    public static void deleteFavouriteStation(String stationId, final AppSettings.RealmTransactionCallBack callBack) {
        Realm realm = Realm.getDefaultInstance();
        ModelUserProfile stored = realm.where(ModelUserProfile.class).findFirst();
        ModelFavouriteStation favourite = null;
        if (stored != null && stored.isValid()) {
            favourite = stored.getFavouriteStations().where().equalTo("stationid", stationId).findFirst();
        }
        if (favourite == null) {
            realm.close();
            notifyResult(callBack, false);
            return;
        }
        ModelUserProfile profile = new ModelUserProfile();
        profile.realmSet$id(UUID.randomUUID().toString());
        profile.setModelProfile(realm.copyFromRealm(stored.getModelProfile()));
        profile.realmSet$action("delete");
        RealmList<ModelFavouriteStation> favourites = new RealmList<>();
        favourites.add(realm.copyFromRealm(favourite));
        profile.setFavouriteStations(favourites);
        realm.close();
        updateUserProfile(profile, callBack);
    }

    /**
     * As deleteFavouriteStation.
     */
    public static void removeFavouriteStation(String stationId, AppSettings.RealmTransactionCallBack callBack) {
        deleteFavouriteStation(stationId, callBack);
    }

    /**
     * Stores the server's profile the way SplashCallback does: the profile, its devices,
     * notifications and thresholds are replaced. No profile (an unsuccessful answer) is an error.
     * Thresholds are updated in place by their id rather than deleted first, so the ones a screen
     * lists (the Price Drop list) stay valid rows after an upload; one the server dropped leaves
     * its device's list.
     */
    private static void storeProfile(ModelUserProfile profile, AppSettings.RealmTransactionCallBack callBack) {
        if (profile == null) {
            notifyResult(callBack, false);
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.delete(ModelUserProfile.class);
        realm.delete(ModelNotification.class);
        realm.delete(ModelDevice.class);
        realm.insertOrUpdate(profile);
        realm.commitTransaction();
        realm.close();
        notifyResult(callBack, true);
    }

    private static void notifyResult(AppSettings.RealmTransactionCallBack callBack, boolean success) {
        if (callBack == null) {
            return;
        }
        if (success) {
            callBack.onRealmTransactionSuccess();
        } else {
            callBack.onRealmTransactionError();
        }
    }
}
