/*
 * Looks up txtName and txtAddress under a source view, casts them to TextView and assigns them to
 * a ViewRecentSearch. The holder is taken without a type argument, so this one binding class
 * serves every model type.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.view.View;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ViewRecentSearch_ViewBinding implements Unbinder {
    public ViewRecentSearch target;

    public ViewRecentSearch_ViewBinding(ViewRecentSearch target, View source) {
        this.target = target;

        target.txtName = Utils.castView(Utils.findRequiredView(source, R.id.txtName, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
        target.txtAddress = Utils.castView(Utils.findRequiredView(source, R.id.txtAddress, "field 'txtAddress'"), R.id.txtAddress, "field 'txtAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewRecentSearch target = this.target;
        // target is nulled right after this check, so any second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtName = null;
        target.txtAddress = null;
    }
}
