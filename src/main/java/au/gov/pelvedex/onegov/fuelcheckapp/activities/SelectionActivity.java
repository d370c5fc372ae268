/*
 * Lets a new user pick a favourite fuel type and then creates the local user profile. onCreate
 * fills the spinner from active fuel types in Realm, and its listener keeps the chosen item in
 * selectedFuelType. The Start button handler reads that choice, builds an unmanaged profile with a
 * device entry and a detour distance, replaces any stored profiles with it in Realm, then uploads
 * it. Only a successful upload marks onboarding as seen and opens MainActivity.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelDetourDistance;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelDevice;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteFuelTypeFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelNotification;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelProfile;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import butterknife.BindView;
import butterknife.OnClick;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.log.RealmLog;

import java.util.UUID;

import app.pelralix.AppUtils;

import app.adapter.FuelTypeSpinnerAdapter;

public class SelectionActivity extends BaseActivity {
    /**
     * Kept open for the activity's lifetime because the spinner adapter reads live results from
     * it; onDestroy closes it.
     */
    public Realm realm;

    @BindView(R.id.spinnerFuelType)
    public Spinner spinnerFuelType;

    /**
     * Stays null until the spinner reports a selection; onSelectionDone then leaves the favourite
     * filter's fuel type unset.
     */
    public ModelFuelTypeItem selectedFuelType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<ModelFuelTypeItem> query = realm.where(ModelFuelTypeItem.class);
        // Only active types, lowest displayorder first, so position 0 is the first one shown and
        // the one preselected below.
        query.equalTo("isactive", true);
        query.sort("displayorder", Sort.ASCENDING);
        final RealmResults<ModelFuelTypeItem> fuelTypes = query.findAll();

        FuelTypeSpinnerAdapter spinnerAdapter = new FuelTypeSpinnerAdapter(this, R.layout.view_spinner_item, fuelTypes);
        spinnerFuelType.setAdapter(spinnerAdapter);

        spinnerFuelType.setSelection(0);
        // SRC_ATOP tints only the opaque parts of the spinner background with the primary colour.
        spinnerFuelType.getBackground().setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        spinnerFuelType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Realm realm2 = Realm.getInstance(Realm.getDefaultConfiguration());
                RealmQuery<ModelFuelTypeItem> query2 = realm2.where(ModelFuelTypeItem.class);
                // position indexes the same results given to the adapter, and the row is then
                // looked up again by its code in a separate instance.
                query2.equalTo("code", fuelTypes.get(position).getCode());
                selectedFuelType = query2.findFirst();
                realm2.close();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @OnClick(R.id.btnStart)
    public void onSelectionDone() {
        showLoading(true, null);

        //save profile
        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmResults<ModelUserProfile> userProfiles = realm.where(ModelUserProfile.class).findAll();
        // Previous profiles are deleted first so only the new one remains; the transaction is
        // begun only if none is already open on this thread's instance.
        if (userProfiles.size() > 0) {
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            userProfiles.deleteAllFromRealm();
            realm.commitTransaction();
        }
        ModelUserProfile userProfile = new ModelUserProfile();

        ModelProfile profile = new ModelProfile();
        // Every press of Start creates a new random profile id, with fixed name and username
        // values.
        profile.setId(UUID.randomUUID().toString());
        profile.setName("android@pelralix");
        profile.setUsername("android");

        userProfile.setModelProfile(profile);

        ModelFavouriteFuelTypeFilter favouriteFilter = new ModelFavouriteFuelTypeFilter();
        favouriteFilter.setId(UUID.randomUUID().toString());

        // Example: choosing a type with id 3 stores 3 as the filter's fuel type; with no choice
        // the filter is still added, without a fuel type.
        if (selectedFuelType != null) favouriteFilter.setFuelTypeId(selectedFuelType.getId());
        userProfile.getFilterFuelTypes().add(favouriteFilter);

        ModelDevice modelDevice = new ModelDevice();
        modelDevice.setDeviceid(AppUtils.getDeviceId());

        String fcmToken = AppSettings.getSharedPrefString(getApplicationContext(), "keyFcmToken");
        modelDevice.setFcmtoken(fcmToken);

        ModelNotification notification = new ModelNotification();
        notification.setFavouritestationsalert(true);
        modelDevice.setNotifications(notification);
        userProfile.getDevices().add(modelDevice);

        // Get default detour
        ModelDetourDistance modelDetourDistance = realm.where(ModelDetourDistance.class).findFirst();
        if (modelDetourDistance != null) {
            userProfile.setDetourdistanceid(modelDetourDistance.getId());
        } else {
            //Default detour
            userProfile.setDetourdistanceid("1");
        }

        // The unmanaged profile graph is copied in its own transaction; any failure cancels the
        // open transaction and is rethrown, so the upload below does not run.
        final Realm transactionRealm = Realm.getInstance(Realm.getDefaultConfiguration());
        transactionRealm.beginTransaction();
        try {
            transactionRealm.copyToRealm(userProfile);
            transactionRealm.commitTransaction();
            transactionRealm.close();
        } catch (Throwable e) {
            if (transactionRealm.isInTransaction()) {
                transactionRealm.cancelTransaction();
            } else {
                RealmLog.warn("Could not cancel transaction, not currently in a transaction.");
            }
            throw e;
        }

        // The upload runs only after the local copy is committed; success sets keySeenOnboarding,
        // which SplashActivity checks on later launches, and finish() keeps Back from returning
        // here.
        PelraLixApplication.uploadUserProfile(new AppSettings.RealmTransactionCallBack() {
            @Override
            public void onRealmTransactionSuccess() {
                showLoading(false, null);
                transactionRealm.close();
                AppSettings.addUpdateSetting("keySeenOnboarding", true);
                startActivity(new Intent(SelectionActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onRealmTransactionError() {
                // On error the user stays here and can press Start again, which deletes and
                // recreates the profile with new ids.
                showLoading(false, null);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selection;
    }

    @Override
    public void onDestroy() {
        // Closes the instance backing the spinner results, opened in onCreate.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }
}
