/*
 * Connects a ViewThresholdItem to its layout. The constructor finds the delete layout and the two
 * text views by id, stores them in the holder and routes clicks on the delete layout to
 * onDeleteThreshold; unbind undoes all of it.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ViewThresholdItem_ViewBinding implements Unbinder {
  public ViewThresholdItem target;

  /**
   * Kept so unbind can remove the click listener after the holder's field is cleared.
   */
  public View deleteView;

  public ViewThresholdItem_ViewBinding(final ViewThresholdItem target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layoutDeleteThreshold, "field 'layoutDeleteThreshold' and method 'onDeleteThreshold'");
    target.layoutDeleteThreshold = Utils.castView(view, R.id.layoutDeleteThreshold, "field 'layoutDeleteThreshold'", FrameLayout.class);
    deleteView = view;
    // DebouncingOnClickListener ignores clicks that come too quickly after an accepted one, so a
    // quick double tap sends one delete request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteThreshold();
      }
    });
    target.etxtPriceDropValue = Utils.castView(Utils.findRequiredView(source, R.id.etxtPriceDropValue, "field 'etxtPriceDropValue'"), R.id.etxtPriceDropValue, "field 'etxtPriceDropValue'", TextView.class);
    target.txtFuelType = Utils.castView(Utils.findRequiredView(source, R.id.txtFuelType, "field 'txtFuelType'"), R.id.txtFuelType, "field 'txtFuelType'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewThresholdItem target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutDeleteThreshold = null;
    target.etxtPriceDropValue = null;
    target.txtFuelType = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
