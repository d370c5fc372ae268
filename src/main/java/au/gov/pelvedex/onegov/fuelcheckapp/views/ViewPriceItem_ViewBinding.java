/*
 * Fills ViewPriceItem's nine view fields (six text views, the AdBlue chip, the station icon and
 * the station layout) by finding each id under a source view and casting it to the field's
 * declared type. unbind nulls them all. unbind clears the target reference before the fields, and
 * a second call throws IllegalStateException.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.Chip;

public class ViewPriceItem_ViewBinding implements Unbinder {
    public ViewPriceItem target;

    public ViewPriceItem_ViewBinding(ViewPriceItem target, View source) {
        this.target = target;

        // findRequiredView throws an error naming the field if the layout lacks the id, and
        // castView does so if the view has another type. The row layout must therefore hold all
        // nine ids.
        target.txtFuelPrice = Utils.castView(Utils.findRequiredView(source, R.id.txtFuelPrice, "field 'txtFuelPrice'"), R.id.txtFuelPrice, "field 'txtFuelPrice'", TextView.class);
        target.txtFuelType = Utils.castView(Utils.findRequiredView(source, R.id.txtFuelType, "field 'txtFuelType'"), R.id.txtFuelType, "field 'txtFuelType'", TextView.class);
        target.txtStationName = Utils.castView(Utils.findRequiredView(source, R.id.txtStationName, "field 'txtStationName'"), R.id.txtStationName, "field 'txtStationName'", TextView.class);
        target.txtStationAddress = Utils.castView(Utils.findRequiredView(source, R.id.txtStationAddress, "field 'txtStationAddress'"), R.id.txtStationAddress, "field 'txtStationAddress'", TextView.class);
        target.txtDistance = Utils.castView(Utils.findRequiredView(source, R.id.txtDistance, "field 'txtDistance'"), R.id.txtDistance, "field 'txtDistance'", TextView.class);
        target.txtCurrentStatus = Utils.castView(Utils.findRequiredView(source, R.id.txtCurrentStatus, "field 'txtCurrentStatus'"), R.id.txtCurrentStatus, "field 'txtCurrentStatus'", TextView.class);
        target.chipAdBlueStatus = Utils.castView(Utils.findRequiredView(source, R.id.chipAdblueStatus, "field 'chipAdBlueStatus'"), R.id.chipAdblueStatus, "field 'chipAdBlueStatus'", Chip.class);
        target.imgStationIcon = Utils.castView(Utils.findRequiredView(source, R.id.imgStationIcon, "field 'imgStationIcon'"), R.id.imgStationIcon, "field 'imgStationIcon'", ImageView.class);
        // The view at layoutStation must be a LinearLayout, because that is the cast target, not
        // just any view group.
        target.layoutStation = Utils.castView(Utils.findRequiredView(source, R.id.layoutStation, "field 'layoutStation'"), R.id.layoutStation, "field 'layoutStation'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ViewPriceItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.txtFuelPrice = null;
        target.txtFuelType = null;
        target.txtStationName = null;
        target.txtStationAddress = null;
        target.txtDistance = null;
        target.txtCurrentStatus = null;
        target.chipAdBlueStatus = null;
        target.imgStationIcon = null;
        target.layoutStation = null;
    }
}
