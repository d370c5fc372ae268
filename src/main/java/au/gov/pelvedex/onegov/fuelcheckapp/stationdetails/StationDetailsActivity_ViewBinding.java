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

import z2.b_2;
import z2.c_2;

/**
 * Binds each view by resource id onto the activity's fields and attaches the click handlers. a()
 * undoes all of it.
 */
public class StationDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public StationDetailsActivity target;

  public View viewFavourite;

  public View viewStatus;

  public View viewShare;

  public View viewDirections;

  public View viewReportMismatch;

  public StationDetailsActivity_ViewBinding(final StationDetailsActivity target, View source) {
    super(target, source);
    this.target = target;
    target.txtAddress = c_2.a(c_2.b(source, R.id_2.txtAddress, "field 'txtAddress'"), R.id_2.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtName = c_2.a(c_2.b(source, R.id_2.txtName, "field 'txtName'"), R.id_2.txtName, "field 'txtName'", TextView.class);
    // The button view is also stored in viewFavourite, so a() can remove its click listener later.
    View view = c_2.b(source, R.id_2.btnFavourite, "field 'btnFavorite' and method 'addFavourite'");
    target.btnFavorite = c_2.a(view, R.id_2.btnFavourite, "field 'btnFavorite'", MaterialButton.class);
    this.viewFavourite = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.addFavourite();
      }
    });
    target.layoutPrices = c_2.a(c_2.b(source, R.id_2.layoutPrices, "field 'layoutPrices'"), R.id_2.layoutPrices, "field 'layoutPrices'", LinearLayout.class);
    target.layoutTradingHours = c_2.a(c_2.b(source, R.id_2.layoutTradingHours, "field 'layoutTradingHours'"), R.id_2.layoutTradingHours, "field 'layoutTradingHours'", LinearLayout.class);
    target.layoutFavPrice = c_2.a(c_2.b(source, R.id_2.layoutFavPrice, "field 'layoutFavPrice'"), R.id_2.layoutFavPrice, "field 'layoutFavPrice'", ConstraintLayout.class);
    target.txtFavFuelPrice = c_2.a(c_2.b(source, R.id_2.txtFavFuelPrice, "field 'txtFavFuelPrice'"), R.id_2.txtFavFuelPrice, "field 'txtFavFuelPrice'", TextView.class);
    target.txtFuelType = c_2.a(c_2.b(source, R.id_2.txtFuelType, "field 'txtFuelType'"), R.id_2.txtFuelType, "field 'txtFuelType'", TextView.class);
    target.chipAdblueStatus = c_2.a(c_2.b(source, R.id_2.chipAdblueStatus, "field 'chipAdblueStatus'"), R.id_2.chipAdblueStatus, "field 'chipAdblueStatus'", Chip.class);
    View shareView = c_2.b(source, R.id_2.imgShare, "field 'imgShare' and method 'onShareCLicked'");
    target.imgShare = c_2.a(shareView, R.id_2.imgShare, "field 'imgShare'", ImageView.class);
    this.viewShare = shareView;
    shareView.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onShareCLicked();
      }
    });
    // The local view is reused, which is safe because each previous view has already been stored
    // in its own field.
    view = c_2.b(source, R.id_2.txtStatus, "field 'txtStatus' and method 'onClickTradingHours'");
    target.txtStatus = c_2.a(view, R.id_2.txtStatus, "field 'txtStatus'", TextView.class);
    this.viewStatus = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClickTradingHours();
      }
    });
    target.imgIndicator = c_2.a(c_2.b(source, R.id_2.imgIndicator, "field 'imgIndicator'"), R.id_2.imgIndicator, "field 'imgIndicator'", ImageView.class);
    target.layoutRoot = c_2.a(c_2.b(source, R.id_2.layoutRoot, "field 'layoutRoot'"), R.id_2.layoutRoot, "field 'layoutRoot'", LinearLayout.class);
    target.loadingView = c_2.a(c_2.b(source, R.id_2.loadingView, "field 'loadingView'"), R.id_2.loadingView, "field 'loadingView'", LinearLayout.class);
    // imgStationIcon is the one view fetched with plain findViewById, which returns null when the
    // layout lacks that id. StationDetailsActivity checks imgStationIcon for null before using it.
    target.imgStationIcon = c_2.a(source.findViewById(R.id_2.imgStationIcon), R.id_2.imgStationIcon, "field 'imgStationIcon'", ImageView.class);
    target.layoutTradingHoursRoot = c_2.a(c_2.b(source, R.id_2.layoutTradingHoursRoot, "field 'layoutTradingHoursRoot'"), R.id_2.layoutTradingHoursRoot, "field 'layoutTradingHoursRoot'", RelativeLayout.class);
    target.txtDistance = c_2.a(c_2.b(source, R.id_2.txtDistance, "field 'txtDistance'"), R.id_2.txtDistance, "field 'txtDistance'", TextView.class);
    // Directions and report mismatch have no target field. Only their views are kept, so their
    // listeners can be removed.
    view = c_2.b(source, R.id_2.btnDirections, "method 'navigate'");
    this.viewDirections = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.navigate();
      }
    });
    view = c_2.b(source, R.id_2.btnReportMismatch, "method 'reportMismatch'");
    this.viewReportMismatch = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.reportMismatch();
      }
    });
  }

  /**
   * Clears bindings exactly once. A second call finds target null and throws
   * IllegalStateException. Afterwards every bound view field on the activity is null, so later
   * code must not touch those views.
   */
  @Override
  public void a() {
    StationDetailsActivity target = this.target;
    if (target != null) {
      this.target = null;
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
      // Removing each listener drops the anonymous handlers that hold the activity, so the views
      // stop referencing it.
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
      // The superclass is cleared only after this class has cleared its own fields.
      super.a();
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
