/*
 * Butter Knife binding that looks up the three views of a ViewSelectFuelType row by id, casts them
 * to their declared types and stores them in the holder's fields. unbind clears them again.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.utils.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ViewSelectFuelType_ViewBinding implements Unbinder {
    public ViewSelectFuelType target;

    public ViewSelectFuelType_ViewBinding(ViewSelectFuelType target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, and castView throws if the
        // view has another type; the quoted field names appear in those error messages.
        target.txtFuelTypeName = Utils.castView(Utils.findRequiredView(source, R.id.txtFuelTypeName, "field 'txtFuelTypeName'"), R.id.txtFuelTypeName, "field 'txtFuelTypeName'", TextView.class);
        target.imgSelected = Utils.castView(Utils.findRequiredView(source, R.id.imgSelected, "field 'imgSelected'"), R.id.imgSelected, "field 'imgSelected'", ImageView.class);
        target.imgIcon = Utils.castView(Utils.findRequiredView(source, R.id.imgIcon, "field 'imgIcon'"), R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ViewSelectFuelType target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields, so any second unbind call throws instead of
        // silently doing nothing.
        this.target = null;

        target.txtFuelTypeName = null;
        target.imgSelected = null;
        target.imgIcon = null;
    }
}
