/*
 * Connects a FragmentAppSettings instance to its inflated layout with Butter Knife. The
 * constructor fills the fragment's seven view fields and hooks nine clickable views to
 * onSettingClicked, passing the tapped view so that the fragment can switch on its id. unbind
 * clears the same fields, detaches each listener, then releases the base-class bindings. Each
 * lookup is required, so a layout that lacks one of these views fails with an exception naming the
 * field or method.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FragmentAppSettings_ViewBinding extends BaseFragment_ViewBinding {
  public FragmentAppSettings target;

  /**
   * These nine fields hold the views that received click listeners, so unbind can remove exactly
   * those listeners. Two of these views are also stored on the fragment; the other seven are kept
   * only here.
   */
  public View txtRaiseIssueView;

  public View layoutParknPayView;

  public View layoutFuelBrandsView;

  public View layoutNotificationsView;

  public View txtAboutView;

  public View txtHelpView;

  public View txtSendFeedbackView;

  public View txtShareAppView;

  public View txtRateTheAppView;

  public FragmentAppSettings_ViewBinding(final FragmentAppSettings target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Display-only views with no listener are looked up and cast to their field type in one step.
    target.txtFuelBrands = Utils.findRequiredViewAsType(source, R.id.txtFuelBrands, "field 'txtFuelBrands'", TextView.class);
    target.txtNotifications = Utils.findRequiredViewAsType(source, R.id.txtNotifications, "field 'txtNotifications'", TextView.class);
    // The view is looked up once as a plain view for the listener, then cast to its field type.
    // The description names both the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.txtRaiseIssue, "field 'txtRaiseIssue' and method 'onSettingClicked'");
    target.txtRaiseIssue = Utils.castView(view, R.id.txtRaiseIssue, "field 'txtRaiseIssue'", TextView.class);
    txtRaiseIssueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view rather than a fixed id, so the fragment's single switch decides
        // the action.
        target.onSettingClicked(p0);
      }
    });
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    target.txtParknPayLink = Utils.findRequiredViewAsType(source, R.id.txtParknPayLink, "field 'txtParknPayLink'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutParknPay, "field 'layoutParknPay' and method 'onSettingClicked'");
    target.layoutParknPay = Utils.castView(view, R.id.layoutParknPay, "field 'layoutParknPay'", LinearLayout.class);
    layoutParknPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked(p0);
      }
    });
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.imgShare, "field 'imgShare'", ImageView.class);
    // Views bound only to the click method are never cast or stored on the fragment; this binding
    // is their only holder.
    view = Utils.findRequiredView(source, R.id.layoutFuelBrands, "method 'onSettingClicked'");
    layoutFuelBrandsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutNotifications, "method 'onSettingClicked'");
    layoutNotificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtAbout, "method 'onSettingClicked'");
    txtAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtHelp, "method 'onSettingClicked'");
    txtHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSendFeedback, "method 'onSettingClicked'");
    txtSendFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtShareApp, "method 'onSettingClicked'");
    txtShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtRateTheApp, "method 'onSettingClicked'");
    txtRateTheAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentAppSettings target = this.target;
    // Rejects a second unbind, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding views of a layout that has been
    // unbound.
    target.txtFuelBrands = null;
    target.txtNotifications = null;
    target.txtRaiseIssue = null;
    target.txtVersion = null;
    target.txtParknPayLink = null;
    target.layoutParknPay = null;
    target.imgShare = null;

    // Each listener is removed so the detached views no longer call into the fragment.
    txtRaiseIssueView.setOnClickListener(null);
    txtRaiseIssueView = null;
    layoutParknPayView.setOnClickListener(null);
    layoutParknPayView = null;
    layoutFuelBrandsView.setOnClickListener(null);
    layoutFuelBrandsView = null;
    layoutNotificationsView.setOnClickListener(null);
    layoutNotificationsView = null;
    txtAboutView.setOnClickListener(null);
    txtAboutView = null;
    txtHelpView.setOnClickListener(null);
    txtHelpView = null;
    txtSendFeedbackView.setOnClickListener(null);
    txtSendFeedbackView = null;
    txtShareAppView.setOnClickListener(null);
    txtShareAppView = null;
    txtRateTheAppView.setOnClickListener(null);
    txtRateTheAppView = null;

    // The base class is unbound last, after this subclass has dropped its own references.
    super.unbind();
  }
}
