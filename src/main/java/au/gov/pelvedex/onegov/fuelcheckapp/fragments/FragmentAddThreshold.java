/*
 * Adds a price-drop threshold for a fuel type or edits an existing one. onCreate loads a detached
 * copy of the threshold named by the "id" argument, and onViewCreated fills the spinner with
 * active fuel types, selecting the stored one and its price when editing. On save, the price and
 * fuel type are written in one Realm transaction, a new threshold is linked to the current
 * device's notification settings, and the profile is uploaded. The screen then closes and tells
 * its target fragment. The spinner and the save step read the same active fuel-type query, so the
 * index stored in selectedFuelTypeIndex points to the same item in both.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;


import app.adapter.FuelTypeSpinnerAdapter;
import app.pelralix.AppUtils;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelDevice;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelNotification;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelThresholdValue;

import butterknife.BindView;
import butterknife.OnClick;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.UUID;

public class FragmentAddThreshold extends BaseFragment {
    @BindView(R.id.btnSave)
    public Button btnSave;
    @BindView(R.id.etxtPriceDropValue)
    public EditText etxtPriceDropValue;
    @BindView(R.id.spinnerFuelType)
    public Spinner spinnerFuelType;
    /**
     * Null when adding. When editing, it holds the detached copy made in onCreate. After a new
     * threshold is created, it holds that managed record.
     */
    public ModelThresholdValue thresholdValue = null;
    /**
     * Position in the list of active fuel types; 0 selects the first one until the spinner or an
     * edit changes it.
     */
    public int selectedFuelTypeIndex = 0;

    /**
     * Comes from the "id" argument; an empty or absent id means a new threshold.
     */
    public String thresholdId = null;

    @Override
    public String getToolbarTitle() {
        return "Add Threshold";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            thresholdId = getArguments().getString("id", null);
            if (!TextUtils.isEmpty(thresholdId)) {
                // This Realm is closed before onCreate returns, so the threshold is copied out to
                // stay readable afterwards.
                Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
                RealmQuery<ModelThresholdValue> query = realm.where(
                        ModelThresholdValue.class);
                query.equalTo("id", thresholdId);
                ModelThresholdValue value = query.findFirst();
                // If no valid threshold has this id, thresholdValue stays null and saving creates
                // a new one.
                if (null != value && value.isValid()) {
                    thresholdValue = realm.copyFromRealm(value);
                }
                realm.close();
            }
        }
    }

    @OnClick(R.id.btnSave)
    public void onSaveThreshold() {
        // Only empty text is rejected here. Text such as " " gets past this check and then fails
        // to parse below.
        if (TextUtils.isEmpty(etxtPriceDropValue.getText().toString())) {
            etxtPriceDropValue.setError("Please enter threshold value");
        } else {
            Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
            // A transaction is begun only if one is not already open, so this save adds to any
            // write already in progress.
            if (!realm.isInTransaction()) {
                realm.beginTransaction();
            }
            ModelDevice device = AppSettings.getCurrentDevice();
            ModelNotification notification = device.getNotifications();
            // A device without notification settings yet gets them, with this threshold, below.
            if (null == notification)
                notification = new ModelNotification();
            // A new threshold gets a random UUID as its key and is added to the notification's
            // threshold list in this same transaction.
            if (null == thresholdValue) {
                thresholdValue = realm.createObject(ModelThresholdValue
                        .class, UUID.randomUUID().toString());
                notification.getThresholdvalues().add(thresholdValue);
            }
            try {
                // For example, "5" is stored as 5.0. If parsing fails, a toast shows the parse
                // message, the write is taken back (a record it made goes with it, and the next
                // save makes a new one) and nothing further runs.
                thresholdValue.realmSet$price(Float.parseFloat(etxtPriceDropValue.getText
                            ().toString()));
            } catch (NumberFormatException nfe) {
                Toast.makeText(getBaseActivity(), nfe.getMessage(), Toast.LENGTH_SHORT).show();
                realm.cancelTransaction();
                if (!thresholdValue.isValid())
                    thresholdValue = null;
                realm.close();
                return;
            }

            // This is the same active-fuel query as the one used to fill the spinner, so the
            // spinner position picks the same item.
            RealmQuery<ModelFuelTypeItem> fuelQuery = realm.where(ModelFuelTypeItem.class);
            fuelQuery.equalTo("isactive", true);
            RealmResults<ModelFuelTypeItem> fuelTypes = fuelQuery.findAll();
            ModelFuelTypeItem fuelTypeItem = fuelTypes.get(selectedFuelTypeIndex);
            thresholdValue.realmSet$fuelTypeId(fuelTypeItem.getId());
            // An edited threshold is the detached copy made in onCreate: store it over the record.
            realm.insertOrUpdate(thresholdValue);
            // The event carries the fuel type id and the price as text; a price of 5 is sent as
            // "5.0".
            AppUtils.trackEvent("Settings - Notification Threshold",
                thresholdValue.getFuelTypeId(), String.valueOf(thresholdValue
                        .getPrice()));

            // Setting the notifications here attaches a notification object that was newly made
            // above to the device.
            device.realmSet$notifications(notification);
            realm.commitTransaction();
            realm.close();

            // The upload runs after the commit, so it sends the saved threshold; it is passed no
            // callback.
            PelraLixApplication.uploadUserProfile(null);
            hideKeyboard(getBaseActivity());
            closeFragment();
            // The target fragment is told through onActivityResult, with TAG_ADD_THRESHOLD as the
            // request code and RESULT_OK.
            if (null != getTargetFragment()) {
                getTargetFragment()
                        .onActivityResult(R.id.TAG_ADD_THRESHOLD, Activity.RESULT_OK, null);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_threshold;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<ModelFuelTypeItem> query = realm.where(ModelFuelTypeItem.class);
        query.equalTo("isactive", true);
        RealmResults<ModelFuelTypeItem> fuelTypes = query.findAll();
        FuelTypeSpinnerAdapter fuelTypeAdapter =
                new FuelTypeSpinnerAdapter(getBaseActivity(), R.layout.view_spinner_item,
                        fuelTypes);
        spinnerFuelType.setAdapter(fuelTypeAdapter);
        // Each spinner choice is kept in selectedFuelTypeIndex for the save step to use.
        spinnerFuelType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedFuelTypeIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // When editing, the price field shows the stored price, and the stored fuel type id is
        // matched to its position in the active list.
        if (null != thresholdValue) {
            etxtPriceDropValue.setText(String.valueOf(thresholdValue.getPrice()));
            RealmQuery<ModelFuelTypeItem> fuelTypeQuery = realm.where(
                    ModelFuelTypeItem.class);
            fuelTypeQuery.equalTo("id", thresholdValue.getFuelTypeId());
            ModelFuelTypeItem fuelTypeItem = fuelTypeQuery.findFirst();
            selectedFuelTypeIndex = fuelTypes.indexOf(fuelTypeItem);
        }

        // This applies to both cases: 0 for a new threshold, or the matched position when editing.
        spinnerFuelType.setSelection(selectedFuelTypeIndex);
        realm.close();
        // Focus and the keyboard go to the price field, so the user can type straight away.
        etxtPriceDropValue.requestFocus();
        showKeyboard(getBaseActivity());
    }
}
