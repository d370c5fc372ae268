/*
 * Connects a ViewTopPriceItem to its layout. The constructor finds each of the nine views the
 * holder uses by id in the source view, checks its class and stores it in the matching field, and
 * unbind sets those fields back to null.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.Unbinder;

import com.google.android.material.chip.Chip;

import butterknife.internal.Utils;

public class ViewTopPriceItem_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind, which uses null here to detect a second call.
   */
  public ViewTopPriceItem target;

  public ViewTopPriceItem_ViewBinding(ViewTopPriceItem target, View source) {
    this.target = target;

    // findRequiredView fails when the layout lacks the id, and castView fails when the view there
    // is not the named class; the quoted field name goes into that error, so a layout mismatch
    // shows up at bind time rather than as a later null field.
    target.layoutTop3 = Utils.castView(Utils.findRequiredView(source, R.id.layoutTop3, "field 'layoutTop3'"), R.id.layoutTop3, "field 'layoutTop3'", ConstraintLayout.class);
    target.txtFuelPrice = Utils.castView(Utils.findRequiredView(source, R.id.txtFuelPrice, "field 'txtFuelPrice'"), R.id.txtFuelPrice, "field 'txtFuelPrice'", TextView.class);
    target.txtFuelType = Utils.castView(Utils.findRequiredView(source, R.id.txtFuelType, "field 'txtFuelType'"), R.id.txtFuelType, "field 'txtFuelType'", TextView.class);
    target.imgStationIcon = Utils.castView(Utils.findRequiredView(source, R.id.imgStationIcon, "field 'imgStationIcon'"), R.id.imgStationIcon, "field 'imgStationIcon'", ImageView.class);
    target.txtStationName = Utils.castView(Utils.findRequiredView(source, R.id.txtStationName, "field 'txtStationName'"), R.id.txtStationName, "field 'txtStationName'", TextView.class);
    target.txtStationAddress = Utils.castView(Utils.findRequiredView(source, R.id.txtStationAddress, "field 'txtStationAddress'"), R.id.txtStationAddress, "field 'txtStationAddress'", TextView.class);
    target.txtDistance = Utils.castView(Utils.findRequiredView(source, R.id.txtDistance, "field 'txtDistance'"), R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.chipAdblueStatus = Utils.castView(Utils.findRequiredView(source, R.id.chipAdblueStatus, "field 'chipAdblueStatus'"), R.id.chipAdblueStatus, "field 'chipAdblueStatus'", Chip.class);
    target.layoutArrow = Utils.castView(Utils.findRequiredView(source, R.id.layoutArrow, "field 'layoutArrow'"), R.id.layoutArrow, "field 'layoutArrow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ViewTopPriceItem target = this.target;
    // A second unbind throws rather than clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This binding sets no click listeners, so clearing the fields is all unbind has to undo.
    target.layoutTop3 = null;
    target.txtFuelPrice = null;
    target.txtFuelType = null;
    target.imgStationIcon = null;
    target.txtStationName = null;
    target.txtStationAddress = null;
    target.txtDistance = null;
    target.chipAdblueStatus = null;
    target.layoutArrow = null;
  }
}
