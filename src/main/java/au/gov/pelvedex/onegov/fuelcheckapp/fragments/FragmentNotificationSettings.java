/*
 * Shows the notification settings screen and saves the user's changes: the favourite-station alert
 * switch, an On/Off label for price-drop thresholds, and a row that opens the system notification
 * settings. The label is read from AppSettings' current device in onResume, and again on each
 * change to the parent back stack. That back-stack listener is added in onCreateView and removed
 * in onDestroyView. Tapping the threshold row opens either the threshold list or the add screen. A
 * successful add comes back through onActivityResult, which turns threshold notifications on and
 * then opens the list.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelNotification;
import au.gov.pelvedex.onegov.fuelcheckapp.views.FCSwitch;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import app.pelralix.AppUtils;

public class FragmentNotificationSettings extends BaseFragment {

    @BindView(R.id.switchFavStations)
    public FCSwitch switchFavStations;
    @BindView(R.id.switchAllowNotifications)
    public FCSwitch switchAllowNotifications;
    @BindView(R.id.layoutNotificationSettings)
    public LinearLayout layoutNotificationSettings;
    @BindView(R.id.txtFavouriteStationThreshold)
    public TextView txtFavouriteStationThreshold;
    @BindView(R.id.txtNotificationMsg)
    public TextView txtNotificationMsg;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification_settings;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The bound view fields are read right after this call, so the base class must have
        // inflated getLayoutId()'s layout and bound them by the time it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Setting the checked state fires the checked-change handler, which returns early because
        // the fragment is not resumed yet, so nothing is saved or uploaded here.
        switchFavStations.setChecked(AppSettings.getFavStationAlertNotification());
        // Added once per view; onDestroyView removes the same instance, so a recreated view never
        // leaves two listeners on the parent manager.
        getParentFragmentManager().addOnBackStackChangedListener(thresholdLabelRefresh);
        return view;
    }

    /**
     * The price-drop screens open over this one, which stays resumed under them: the On/Off label
     * is read again, as onResume reads it, whenever one of them opens or closes.
     */
    private final FragmentManager.OnBackStackChangedListener thresholdLabelRefresh = () -> {
        // The back stack can change while this fragment is detached or after unbind has nulled the
        // label. getString needs an attached fragment, so both are checked first.
        if (isAdded() && txtFavouriteStationThreshold != null) {
            ModelNotification notification = AppSettings.getCurrentDevice().getNotifications();
            txtFavouriteStationThreshold.setText(getString((notification != null && notification.isFavouritestationsthreshold()) ? R.string.on : R.string.off));
        }
    };

    @Override
    public void onDestroyView() {
        // Removed before the base teardown so the parent manager stops calling into a view that is
        // about to be unbound.
        getParentFragmentManager().removeOnBackStackChangedListener(thresholdLabelRefresh);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        ModelNotification notification = AppSettings.getCurrentDevice().getNotifications();
        // Missing notification settings count as Off, the same rule as the back-stack listener.
        txtFavouriteStationThreshold.setText(getString((notification != null && notification.isFavouritestationsthreshold()) ? R.string.on : R.string.off));
        // The hint message is shown only when the user has no favourite stations, for example zero
        // favourites gives VISIBLE and one or more gives GONE.
        if (AppSettings.getUserProfile().getFavouriteStations().size() > 0) {
            txtNotificationMsg.setVisibility(View.GONE);
        } else {
            txtNotificationMsg.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.layoutFavouriteStationThreshold)
    public void onFavStationsThresholdClicked() {
        // If thresholds exist, the list opens. Otherwise (also while the device has no
        // notification settings yet) the user goes straight to adding one, and the result comes
        // back through onActivityResult with TAG_ADD_THRESHOLD.
        ModelNotification notification = AppSettings.getCurrentDevice().getNotifications();
        // A null notification object takes the add path, the same as an empty threshold list.
        if (notification != null && notification.getThresholdvalues().size() > 0) {
            FragmentThresholdValues thresholdValues = new FragmentThresholdValues();
            getMainActivity().showFragment(thresholdValues, null, true);
        } else {
            FragmentAddThreshold addThreshold = new FragmentAddThreshold();
            // The request code set here is the one onActivityResult matches, so both must stay the
            // same id.
            addThreshold.setTargetFragment(this, R.id.TAG_ADD_THRESHOLD);
            getMainActivity().showFragment(addThreshold, null, true);
        }
    }

    @OnClick(R.id.layoutAllowNotifications)
    public void onNotificationSettingsClicked() {

        Intent intent = new Intent();

        // Both branches use the same action, but the extras differ: before Android O the package
        // and uid are passed under the keys "app_package" and "app_uid", and from O on under the
        // platform's package extra key.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getMainActivity().getPackageName());
            intent.putExtra("app_uid", getMainActivity().getApplicationInfo().uid);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getMainActivity().getPackageName());

        }
        // If no activity handles the intent, startActivity throws; the user gets a short toast
        // instead of a crash.
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getMainActivity(), "Cannot change notifications at this moment", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getTitle() {
        return "Notifications";
    }

    @OnCheckedChanged(R.id.switchFavStations)
    public void onSwitchFavStationsNotification(boolean isChecked) {
        // onCreateView's setChecked only shows the saved value: the user's own toggle comes while
        // the screen is resumed.
        if (!isResumed())
            return;
        // The null argument means no completion callback is asked for.
        AppSettings.setFavStationAlertNotification(isChecked, null);

        // The event value is the text "true" or "false" from the new switch state.
        AppUtils.trackEvent("Settings", "Favourite Station Alert", String.valueOf(isChecked));
        // The changed setting is pushed with the user profile, again with no callback.
        PelraLixApplication.uploadUserProfile(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored, and so are OK results with a different request
        // code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == R.id.TAG_ADD_THRESHOLD) {
                // Set before the list opens, so the label reads On when this screen is shown
                // again.
                AppSettings.setThresholdNotification(true);
                FragmentThresholdValues thresholdValues = new FragmentThresholdValues();
                getMainActivity().showFragment(thresholdValues, null, true);
            }
        }
    }
}
