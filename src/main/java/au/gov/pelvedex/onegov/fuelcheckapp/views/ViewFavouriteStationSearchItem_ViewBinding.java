/*
 * Looks up txtStationName and txtStationAddress under a source view, casts each to TextView and
 * stores them in the matching ViewFavouriteStationSearchItem fields. unbind releases the holder
 * reference first and then nulls both fields.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.view.View;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ViewFavouriteStationSearchItem_ViewBinding implements Unbinder {
    public ViewFavouriteStationSearchItem target;

    public ViewFavouriteStationSearchItem_ViewBinding(ViewFavouriteStationSearchItem target, View source) {
        this.target = target;

        target.txtStationName = Utils.castView(Utils.findRequiredView(source, R.id.txtStationName, "field 'txtStationName'"), R.id.txtStationName, "field 'txtStationName'", TextView.class);
        target.txtStationAddress = Utils.castView(Utils.findRequiredView(source, R.id.txtStationAddress, "field 'txtStationAddress'"), R.id.txtStationAddress, "field 'txtStationAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the method mark the binding as released before clearing
        // the holder's fields. A repeat call finds null and throws.
        ViewFavouriteStationSearchItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtStationName = null;
        target.txtStationAddress = null;
    }
}
