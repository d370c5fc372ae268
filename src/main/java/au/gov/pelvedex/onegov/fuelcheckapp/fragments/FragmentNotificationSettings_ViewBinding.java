package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.views.FCSwitch;

/**
 * Binds the fragment's view fields and handlers to views inside source. a() undoes all of it.
 */
public class FragmentNotificationSettings_ViewBinding extends BaseFragment_ViewBinding {
  public FragmentNotificationSettings target;

  public View viewSwitchFavStations;

  public View viewFavouriteStationThreshold;

  public View viewAllowNotifications;

  public FragmentNotificationSettings_ViewBinding(final FragmentNotificationSettings target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is kept in viewSwitchFavStations so a() can detach the checked-change listener
    // later.
    view = z2.c_2.b(source, R.id.switchFavStations, "field 'switchFavStations' and method 'onSwitchFavStationsNotification'");
    target.switchFavStations = z2.c_2.a(view, R.id.switchFavStations, "field 'switchFavStations'", FCSwitch.class);
    viewSwitchFavStations = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onSwitchFavStationsNotification(isChecked);
      }
    });
    // These views are bound as fields only and get no handler. Taps for system settings go through
    // layoutAllowNotifications.
    target.switchAllowNotifications = z2.c_2.a(z2.c_2.b(source, R.id.switchAllowNotifications,
      "field 'switchAllowNotifications'"), R.id.switchAllowNotifications, "field 'switchAllowNotifications'", FCSwitch.class);
    target.layoutNotificationSettings = z2.c_2.a(z2.c_2.b(source, R.id.layoutNotificationSettings,
      "field 'layoutNotificationSettings'"), R.id.layoutNotificationSettings, "field 'layoutNotificationSettings'", LinearLayout.class);
    target.txtFavouriteStationThreshold = z2.c_2.a(z2.c_2.b(source, R.id.txtFavouriteStationThreshold,
      "field 'txtFavouriteStationThreshold'"), R.id.txtFavouriteStationThreshold, "field 'txtFavouriteStationThreshold'", TextView.class);
    target.txtNotificationMsg = z2.c_2.a(z2.c_2.b(source, R.id.txtNotificationMsg,
      "field 'txtNotificationMsg'"), R.id.txtNotificationMsg, "field 'txtNotificationMsg'", TextView.class);
    view = z2.c_2.b(source, R.id.layoutFavouriteStationThreshold, "method 'onFavStationsThresholdClicked'");
    viewFavouriteStationThreshold = view;
    view.setOnClickListener(new z2.b_2() {
      @Override
      public void a(View v) {
        target.onFavStationsThresholdClicked();
      }
    });
    view = z2.c_2.b(source, R.id.layoutAllowNotifications, "method 'onNotificationSettingsClicked'");
    viewAllowNotifications = view;
    view.setOnClickListener(new z2.b_2() {
      @Override
      public void a(View v) {
        target.onNotificationSettingsClicked();
      }
    });
  }

  @Override
  public void a() {
    FragmentNotificationSettings target = this.target;
    // A binding may be cleared only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled and the listeners removed. After this the views no longer reach the
    // fragment through the anonymous listeners, and the fragment holds no views.
    target.switchFavStations = null;
    target.switchAllowNotifications = null;
    target.layoutNotificationSettings = null;
    target.txtFavouriteStationThreshold = null;
    target.txtNotificationMsg = null;

    ((CompoundButton) viewSwitchFavStations).setOnCheckedChangeListener(null);
    viewSwitchFavStations = null;
    viewFavouriteStationThreshold.setOnClickListener(null);
    viewFavouriteStationThreshold = null;
    viewAllowNotifications.setOnClickListener(null);
    viewAllowNotifications = null;

    // The superclass clears its own bindings after this class has cleared its part.
    super.a();
  }
}
