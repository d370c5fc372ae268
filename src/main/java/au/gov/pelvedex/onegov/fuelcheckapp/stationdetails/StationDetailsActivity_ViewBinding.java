/*
 * Connects the station details layout to StationDetailsActivity through ButterKnife. The
 * constructor first runs the base binding, then finds each view, checks its type and assigns it to
 * the matching activity field. It also attaches debounced click listeners that call the activity's
 * handler methods. Each view that gets a listener is also kept in one of the five view fields.
 * unbind() uses those fields to detach the listeners after clearing the activity's fields.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.stationdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.BaseActivity_ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds each view by resource id onto the activity's fields and attaches the click handlers. unbind()
 * undoes all of it.
 */
public class StationDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind(), so a second unbind() finds null and throws.
   */
  public StationDetailsActivity target;

  public View viewFavourite;

  public View viewStatus;

  public View viewShare;

  public View viewDirections;

  public View viewReportMismatch;

  public StationDetailsActivity_ViewBinding(final StationDetailsActivity target, View source) {
    // The base class binds its own views before the station details fields are set.
    super(target, source);
    this.target = target;
    // findRequiredView throws IllegalStateException, quoting the description string, if the id is
    // missing from the layout. castView throws IllegalStateException if the view has a different
    // type.
    target.txtAddress = Utils.castView(Utils.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'"), R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txtName, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
    // The button view is also stored in viewFavourite, so unbind() can remove its click listener later.
    View view = Utils.findRequiredView(source, R.id.btnFavourite, "field 'btnFavorite' and method 'addFavourite'");
    target.btnFavorite = Utils.castView(view, R.id.btnFavourite, "field 'btnFavorite'", MaterialButton.class);
    this.viewFavourite = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run again, so a quick double tap calls addFavourite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFavourite();
      }
    });
    target.layoutPrices = Utils.castView(Utils.findRequiredView(source, R.id.layoutPrices, "field 'layoutPrices'"), R.id.layoutPrices, "field 'layoutPrices'", LinearLayout.class);
    target.layoutTradingHours = Utils.castView(Utils.findRequiredView(source, R.id.layoutTradingHours, "field 'layoutTradingHours'"), R.id.layoutTradingHours, "field 'layoutTradingHours'", LinearLayout.class);
    target.layoutFavPrice = Utils.castView(Utils.findRequiredView(source, R.id.layoutFavPrice, "field 'layoutFavPrice'"), R.id.layoutFavPrice, "field 'layoutFavPrice'", ConstraintLayout.class);
    target.txtFavFuelPrice = Utils.castView(Utils.findRequiredView(source, R.id.txtFavFuelPrice, "field 'txtFavFuelPrice'"), R.id.txtFavFuelPrice, "field 'txtFavFuelPrice'", TextView.class);
    target.txtFuelType = Utils.castView(Utils.findRequiredView(source, R.id.txtFuelType, "field 'txtFuelType'"), R.id.txtFuelType, "field 'txtFuelType'", TextView.class);
    target.chipAdblueStatus = Utils.castView(Utils.findRequiredView(source, R.id.chipAdblueStatus, "field 'chipAdblueStatus'"), R.id.chipAdblueStatus, "field 'chipAdblueStatus'", Chip.class);
    // The share icon is found, cast and given its listener in the same way as the favourite
    // button.
    View shareView = Utils.findRequiredView(source, R.id.imgShare, "field 'imgShare' and method 'onShareCLicked'");
    target.imgShare = Utils.castView(shareView, R.id.imgShare, "field 'imgShare'", ImageView.class);
    this.viewShare = shareView;
    shareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareCLicked();
      }
    });
    // The local variable view is reused. The reference needed later is kept in viewStatus.
    view = Utils.findRequiredView(source, R.id.txtStatus, "field 'txtStatus' and method 'onClickTradingHours'");
    target.txtStatus = Utils.castView(view, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    this.viewStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTradingHours();
      }
    });
    target.imgIndicator = Utils.castView(Utils.findRequiredView(source, R.id.imgIndicator, "field 'imgIndicator'"), R.id.imgIndicator, "field 'imgIndicator'", ImageView.class);
    target.layoutRoot = Utils.castView(Utils.findRequiredView(source, R.id.layoutRoot, "field 'layoutRoot'"), R.id.layoutRoot, "field 'layoutRoot'", LinearLayout.class);
    target.loadingView = Utils.castView(Utils.findRequiredView(source, R.id.loadingView, "field 'loadingView'"), R.id.loadingView, "field 'loadingView'", LinearLayout.class);
    // This is the only view looked up with plain findViewById, so a layout without it leaves
    // imgStationIcon null instead of throwing. The activity checks it for null before use.
    target.imgStationIcon = Utils.castView(source.findViewById(R.id.imgStationIcon), R.id.imgStationIcon, "field 'imgStationIcon'", ImageView.class);
    target.layoutTradingHoursRoot = Utils.castView(Utils.findRequiredView(source, R.id.layoutTradingHoursRoot, "field 'layoutTradingHoursRoot'"), R.id.layoutTradingHoursRoot, "field 'layoutTradingHoursRoot'", RelativeLayout.class);
    target.txtDistance = Utils.castView(Utils.findRequiredView(source, R.id.txtDistance, "field 'txtDistance'"), R.id.txtDistance, "field 'txtDistance'", TextView.class);
    // The directions button has no activity field. It is found only so that navigate can be
    // attached to it and the listener removed later.
    view = Utils.findRequiredView(source, R.id.btnDirections, "method 'navigate'");
    this.viewDirections = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigate();
      }
    });
    // The report button is bound in the same way, with no field, and calls reportMismatch.
    view = Utils.findRequiredView(source, R.id.btnReportMismatch, "method 'reportMismatch'");
    this.viewReportMismatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportMismatch();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first so the binding's own reference can be cleared before
    // the activity's fields are.
    StationDetailsActivity target = this.target;
    if (target != null) {
      this.target = null;
      // After this, views in the activity are null, which is why handlers such as onShareCLicked
      // check for null.
      target.txtAddress = null;
      target.txtName = null;
      target.btnFavorite = null;
      target.layoutPrices = null;
      target.layoutTradingHours = null;
      target.layoutFavPrice = null;
      target.txtFavFuelPrice = null;
      target.txtFuelType = null;
      target.chipAdblueStatus = null;
      target.imgShare = null;
      target.txtStatus = null;
      target.imgIndicator = null;
      target.layoutRoot = null;
      target.loadingView = null;
      target.imgStationIcon = null;
      target.layoutTradingHoursRoot = null;
      target.txtDistance = null;
      // Each listener is detached and its view reference dropped, so neither the binding nor the
      // views keep calling into the activity.
      this.viewFavourite.setOnClickListener(null);
      this.viewFavourite = null;
      this.viewShare.setOnClickListener(null);
      this.viewShare = null;
      this.viewStatus.setOnClickListener(null);
      this.viewStatus = null;
      this.viewDirections.setOnClickListener(null);
      this.viewDirections = null;
      this.viewReportMismatch.setOnClickListener(null);
      this.viewReportMismatch = null;
      // The base class unbinds last, after this class's fields are cleared.
      super.unbind();
    } else {
      // Calling unbind() a second time is treated as an error.
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
