/*
 * Fills ViewFavouriteAddress's two text fields by finding the views with ids txtStationName and
 * txtStationAddress under a source view and casting each to TextView. unbind clears them again and
 * can run only once per binding.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.view.View;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ViewFavouriteAddress_ViewBinding implements Unbinder {
    public ViewFavouriteAddress target;

    public ViewFavouriteAddress_ViewBinding(ViewFavouriteAddress target, View source) {
        this.target = target;

        // findRequiredView throws an error naming the field when the id is absent, and castView
        // does the same when the found view is not a TextView.
        target.txtFavouriteAddressName = Utils.castView(Utils.findRequiredView(source, R.id.txtStationName, "field 'txtFavouriteAddressName'"), R.id.txtStationName, "field 'txtFavouriteAddressName'", TextView.class);
        target.txtFavouriteAddress = Utils.castView(Utils.findRequiredView(source, R.id.txtStationAddress, "field 'txtFavouriteAddress'"), R.id.txtStationAddress, "field 'txtFavouriteAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewFavouriteAddress target = this.target;
        // On a second unbind, target is already null, so this throws and both fields are left as
        // they are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtFavouriteAddressName = null;
        target.txtFavouriteAddress = null;
    }
}
