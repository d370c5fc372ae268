/*
 * Connects FragmentNotificationSettings' view fields and handlers to views in the inflated source,
 * after the superclass has bound its own. The switch's checked changes and the clicks on two rows
 * are routed to the fragment's methods. The views that carry listeners are kept so that unbind can
 * detach them.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import au.gov.pelvedex.onegov.fuelcheckapp.views.FCSwitch;

/**
 * Binds the fragment's view fields and handlers to views inside source. unbind() undoes all of it.
 */
public class FragmentNotificationSettings_ViewBinding extends BaseFragment_ViewBinding {
  public FragmentNotificationSettings target;

  public View viewSwitchFavStations;

  public View viewFavouriteStationThreshold;

  public View viewAllowNotifications;

  public FragmentNotificationSettings_ViewBinding(final FragmentNotificationSettings target, View source) {
    // The superclass binds the base fragment's fields first, so the fields in this class are set
    // only after those.
    super(target, source);

    this.target = target;

    View view;
    // The view is kept in viewSwitchFavStations so unbind() can detach the checked-change listener
    // later.
    view = Utils.findRequiredView(source, R.id.switchFavStations, "field 'switchFavStations' and method 'onSwitchFavStationsNotification'");
    // findRequiredView throws IllegalStateException, with the description text, if the layout
    // lacks the id; castView throws if the view is not an FCSwitch.
    target.switchFavStations = Utils.castView(view, R.id.switchFavStations, "field 'switchFavStations'", FCSwitch.class);
    viewSwitchFavStations = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onSwitchFavStationsNotification(isChecked);
      }
    });
    // Views bound without a handler are not kept here, because unbind has no listener to remove
    // from them.
    target.switchAllowNotifications = Utils.castView(Utils.findRequiredView(source, R.id.switchAllowNotifications,
      "field 'switchAllowNotifications'"), R.id.switchAllowNotifications, "field 'switchAllowNotifications'", FCSwitch.class);
    target.layoutNotificationSettings = Utils.castView(Utils.findRequiredView(source, R.id.layoutNotificationSettings,
      "field 'layoutNotificationSettings'"), R.id.layoutNotificationSettings, "field 'layoutNotificationSettings'", LinearLayout.class);
    target.txtFavouriteStationThreshold = Utils.castView(Utils.findRequiredView(source, R.id.txtFavouriteStationThreshold,
      "field 'txtFavouriteStationThreshold'"), R.id.txtFavouriteStationThreshold, "field 'txtFavouriteStationThreshold'", TextView.class);
    target.txtNotificationMsg = Utils.castView(Utils.findRequiredView(source, R.id.txtNotificationMsg,
      "field 'txtNotificationMsg'"), R.id.txtNotificationMsg, "field 'txtNotificationMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutFavouriteStationThreshold, "method 'onFavStationsThresholdClicked'");
    viewFavouriteStationThreshold = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables, so a
    // double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavStationsThresholdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAllowNotifications, "method 'onNotificationSettingsClicked'");
    viewAllowNotifications = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationSettingsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentNotificationSettings target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields is what makes it skip its late back-stack refresh, since that
    // code checks the label for null.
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

    // The superclass is unbound last, in the reverse order of the constructor.
    super.unbind();
  }
}
