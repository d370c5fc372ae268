/*
 * Shows one saved price-drop threshold in a list row and lets the user delete it. bind writes the
 * threshold's price and fuel type into the row and keeps the threshold. onDeleteThreshold wraps a
 * copy of it, with the current device, in a new profile marked "delete", records an analytics
 * event and sends the profile through PelraLixApplication.updateUserProfile. Delete does nothing
 * while presenter is null, and it relies on bind having set thresholdValue.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelDevice;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelNotification;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelThresholdValue;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import app.adapter.ThresholdAdapter;
import app.adapter.ThresholdResetCallback;
import listeners.ActionClickListener;
import utils.GsonProvider;
import app.ui.adapter.RealmViewHolder;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.newrelic.agent.android.NewRelic;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class ViewThresholdItem extends RealmViewHolder {


    /**
     * Must be a ThresholdAdapter when set, since onDeleteThreshold casts it.
     */
    public ThresholdPresenter presenter;
    public ModelThresholdValue thresholdValue;
    @BindView(R.id.etxtPriceDropValue)
    public TextView etxtPriceDropValue;
    @BindView(R.id.txtFuelType)
    public TextView txtFuelType;
    @BindView(R.id.layoutDeleteThreshold)
    public FrameLayout layoutDeleteThreshold;
    public ThresholdListener listener;

    public ViewThresholdItem(Context context, View itemView) {
        super(itemView);
    }


    @Override
    public void bind(RealmModel item, int position) {
        ModelThresholdValue value = (ModelThresholdValue) item;
        view.setTag(value);
        thresholdValue = value;

        if (!TextUtils.isEmpty(String.valueOf(value.getPrice())))
            etxtPriceDropValue.setText(String.valueOf(value.getPrice()));
        if (!TextUtils.isEmpty(value.getFuelTypeId()))
            txtFuelType.setText(String.format(Locale.ENGLISH, "%s (%s)", value.getFuelTypeObject(value).getName(), value.getFuelTypeObject(value).getCode()));

        view.setOnClickListener(new ActionClickListener(this, value, 1));
    }


    @Override
    public void initViews() {

    }

    // Sends a profile update that removes this threshold from the current device.
    @OnClick(R.id.layoutDeleteThreshold)
    public void onDeleteThreshold() {
        if (presenter != null) {
            ThresholdAdapter adapter = (ThresholdAdapter) presenter;
            ThresholdResetCallback callback = new ThresholdResetCallback(adapter);
            // This Realm serves only copyFromRealm, whose unmanaged copies stay usable after
            // close; it is closed on both branches below.
            Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
            ModelUserProfile userProfile = AppSettings.getUserProfile();
            ModelUserProfile profile = new ModelUserProfile();
            // A new random id each time, so every delete request is a separate profile object.
            profile.realmSet$id(UUID.randomUUID().toString());
            profile.setModelProfile(realm.copyFromRealm(userProfile.getModelProfile()));
            profile.realmSet$action("delete");
            ModelDevice currentDevice = AppSettings.getCurrentDevice();
            // Without a valid current device no request is sent, and the tap only opens and closes
            // the Realm.
            if (currentDevice != null && currentDevice.isValid()) {
                ModelDevice device = new ModelDevice();
                // Only the device id, push token and type are copied, and the notification holds
                // just this one threshold, so no other thresholds go into the request.
                device.realmSet$deviceid(currentDevice.getDeviceid());
                device.realmSet$fcmtoken(currentDevice.getFcmtoken());
                device.realmSet$type(currentDevice.getType());
                ModelNotification notification = new ModelNotification();
                RealmList<ModelThresholdValue> thresholdValues = new RealmList<>();
                thresholdValues.add(realm.copyFromRealm(thresholdValue));
                notification.realmSet$thresholdvalues(thresholdValues);
                device.realmSet$notifications(notification);
                profile.getDevices().add(device);
                // Closed before the analytics and network calls, which use the detached copies
                // built above.
                realm.close();
                // Analytics failures are caught and reported, so they do not stop the profile
                // update below.
                try {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("profileId", userProfile.getModelProfile().realmGet$id());
                    map.put("action", "deleteThreshold");
                    Gson gson = GsonProvider.getGson();
                    map.put("profile", gson.toJson(profile));
                    NewRelic.recordCustomEvent("FCAndroidProfileUpdate", "deleteThreshold", map);
                } catch (Exception e) {
                    NewRelic.recordHandledException(e);
                }
                PelraLixApplication.updateUserProfile(profile, callback);
            } else {
                realm.close();
            }
        }
    }

    /**
     * These interfaces have no methods; the holder casts presenter to ThresholdAdapter instead of
     * calling through ThresholdPresenter.
     */
    public interface ThresholdPresenter {
    }

    public interface ThresholdListener {
    }

}
