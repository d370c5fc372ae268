/*
 * After a Realm transaction succeeds, logs a tracking event and rebuilds the threshold adapter's
 * items from the current device's notification threshold values.
 */
package app.adapter;

import app.pelralix.AppUtils;

import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelThresholdValue;

public class ThresholdResetCallback implements AppSettings.RealmTransactionCallBack {
    public final ThresholdAdapter adapter;

    @Override
    public void onRealmTransactionSuccess() {
        AppUtils.trackEvent("Settings - Notification Threshold", "Removed", "Success");
        adapter.clearItems();

        for (ModelThresholdValue value : AppSettings.getCurrentDevice().getNotifications().getThresholdvalues()) {
            // Values whose fuel type lookup returns null are skipped, so only thresholds with a
            // fuel type object are listed.
            if (value.getFuelTypeObject(value) != null) {
                adapter.addItem(value);
            }
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onRealmTransactionError() {

    }
    public ThresholdResetCallback(ThresholdAdapter adapter) {
        this.adapter = adapter;
    }
}
