/*
 * Fills ViewFavouriteStationItem's six view fields (four text views, the icon image and the AdBlue
 * chip) by looking up each id under a source view and casting it to the field's type. unbind nulls
 * all six. Every lookup is required, so a layout that lacks any of these ids, or holds a different
 * view type at one, fails in this constructor.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.Chip;

public class ViewFavouriteStationItem_ViewBinding implements Unbinder {
    public ViewFavouriteStationItem target;

    public ViewFavouriteStationItem_ViewBinding(ViewFavouriteStationItem target, View source) {
        this.target = target;

        target.txtFuelPrice = Utils.castView(Utils.findRequiredView(source, R.id.txtFuelPrice, "field 'txtFuelPrice'"), R.id.txtFuelPrice, "field 'txtFuelPrice'", TextView.class);
        target.txtFuelType = Utils.castView(Utils.findRequiredView(source, R.id.txtFuelType, "field 'txtFuelType'"), R.id.txtFuelType, "field 'txtFuelType'", TextView.class);
        target.txtStationName = Utils.castView(Utils.findRequiredView(source, R.id.txtStationName, "field 'txtStationName'"), R.id.txtStationName, "field 'txtStationName'", TextView.class);
        target.txtStationAddress = Utils.castView(Utils.findRequiredView(source, R.id.txtStationAddress, "field 'txtStationAddress'"), R.id.txtStationAddress, "field 'txtStationAddress'", TextView.class);
        target.imgStationIcon = Utils.castView(Utils.findRequiredView(source, R.id.imgStationIcon, "field 'imgStationIcon'"), R.id.imgStationIcon, "field 'imgStationIcon'", ImageView.class);
        // The layout id is chipAdblueStatus and the field is chipAdBlueStatus. The lookup uses the
        // id, and the error text uses the field name.
        target.chipAdBlueStatus = Utils.castView(Utils.findRequiredView(source, R.id.chipAdblueStatus, "field 'chipAdBlueStatus'"), R.id.chipAdblueStatus, "field 'chipAdBlueStatus'", Chip.class);
    }

    @Override
    public void unbind() {
        ViewFavouriteStationItem target = this.target;
        // The first unbind nulls target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtFuelPrice = null;
        target.txtFuelType = null;
        target.txtStationName = null;
        target.txtStationAddress = null;
        target.imgStationIcon = null;
        target.chipAdBlueStatus = null;
    }
}
