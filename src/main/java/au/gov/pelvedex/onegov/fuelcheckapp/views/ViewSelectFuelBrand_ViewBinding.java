/*
 * Connects a ViewSelectFuelBrand to its layout. The constructor finds the fuel type name text and
 * the selected and icon images by id in the source view and stores them in the target's fields,
 * and unbind clears those fields.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ViewSelectFuelBrand_ViewBinding implements Unbinder {
  public ViewSelectFuelBrand target;

  public ViewSelectFuelBrand_ViewBinding(ViewSelectFuelBrand target, View source) {
    this.target = target;

    // findRequiredView fails when the id is missing from source, and castView fails when the view
    // is not of the given class; the quoted field name goes into that error.
    target.txtFuelTypeName = Utils.castView(Utils.findRequiredView(source, R.id.txtFuelTypeName, "field 'txtFuelTypeName'"), R.id.txtFuelTypeName, "field 'txtFuelTypeName'", TextView.class);
    target.imgSelected = Utils.castView(Utils.findRequiredView(source, R.id.imgSelected, "field 'imgSelected'"), R.id.imgSelected, "field 'imgSelected'", ImageView.class);
    target.imgIcon = Utils.castView(Utils.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'"), R.id.imgIcon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewSelectFuelBrand target = this.target;
    // unbind may run once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFuelTypeName = null;
    target.imgSelected = null;
    target.imgIcon = null;
  }
}
