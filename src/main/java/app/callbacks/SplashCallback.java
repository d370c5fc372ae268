/*
 * Handles the profile request for the splash screen as an Rx subscriber. onNext replaces the
 * stored profile in Realm, or sends the user to onboarding when the body, profile or model profile
 * is missing. onCompleted then opens the main screen or onboarding, depending on the
 * keySeenOnboarding setting, unless onNext has already finished the activity. onError always sends
 * the user to onboarding.
 */
package app.callbacks;

import android.content.Intent;

import au.gov.pelvedex.onegov.fuelcheckapp.activities.MainActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.OnboardingActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.SplashActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelDevice;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelNotification;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelThresholdValue;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfileWrapper;

import io.realm.Realm;

import retrofit2.Response;

import rx.Subscriber;

/**
 * Chooses where the splash screen goes next. Every path in onCompleted and onError starts an
 * activity and then finishes the splash.
 */
public class SplashCallback extends Subscriber {

    /**
     * Every navigation path starts an activity from this one and then finishes it.
     */
    public final SplashActivity activity;

    public SplashCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        // onNext has already sent the user to onboarding when the server had no usable profile.
        if (activity.isFinishing()) {
            return;
        }
        Intent i;
        // The default of false means a missing setting also leads to onboarding.
        if (AppSettings.getSetting("keySeenOnboarding", false)) {
            i = new Intent(activity, MainActivity.class);
            // Only the action "open_link" is forwarded to MainActivity, along with its url extra,
            // which may be null; other actions and missing extras are dropped.
            if (activity.getIntent().getExtras() != null) {
                String action = activity.getIntent().getExtras().getString("action");
                if (action != null) {
                    if (action.equals("open_link")) {
                        i.putExtra("action", "open_link");
                        i.putExtra("url", activity.getIntent().getExtras().getString("url"));
                    }
                }
            }
            activity.startActivity(i);
        } else {
            activity.startActivity(new Intent(activity, OnboardingActivity.class));

        }

        activity.finish();
    }

    @Override
    public void onError(Throwable error) {
        // Any error from the source skips the main screen and opens onboarding.
        activity.startActivity(new Intent(activity, OnboardingActivity.class));
        activity.finish();
    }

    @Override
    public void onNext(Object o) {
        Response response = (Response) o;
        // Retrofit gives a null body for unsuccessful responses, so those also lead to onboarding.
        ModelUserProfileWrapper object = (ModelUserProfileWrapper) response.body();
        if (object != null) {

            ModelUserProfile profile = object.getProfile();

            if (profile != null) {

                if (profile.getModelProfile() != null) {
                    // The instance comes from the default configuration and is closed once the
                    // commit is done.
                    Realm myRealm = Realm.getInstance(Realm.getDefaultConfiguration());

                    // A new transaction is begun only when isInTransaction() is false, so
                    // beginTransaction is not called a second time.
                    if (!myRealm.isInTransaction()) {
                        myRealm.beginTransaction();
                    }

                    // The four model classes are cleared before the profile is passed to
                    // insertOrUpdate, followed by commitTransaction and close.
                    myRealm.delete(ModelUserProfile.class);
                    myRealm.delete(ModelNotification.class);
                    myRealm.delete(ModelThresholdValue.class);
                    myRealm.delete(ModelDevice.class);

                    myRealm.insertOrUpdate(profile);
                    myRealm.commitTransaction();
                    myRealm.close();

                } else {
                    // A profile without a model profile leads to onboarding here, and onCompleted
                    // then sees isFinishing and returns.
                    activity.startActivity(new Intent(activity, OnboardingActivity.class));
                    activity.finish();
                }
            } else {
                activity.startActivity(new Intent(activity, OnboardingActivity.class));
                activity.finish();
            }
        } else {
            activity.startActivity(new Intent(activity, OnboardingActivity.class));
            activity.finish();

        }
    }
}
