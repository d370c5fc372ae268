/*
 * Assigns ViewHeaderItem's title field from the view with id txtHeaderTitle, cast to TextView, and
 * nulls it on unbind. ButterKnife.bind in ViewHeaderItem's constructor reaches this class through
 * the _ViewBinding suffix on the target's class name.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.view.View;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ViewHeaderItem_ViewBinding implements Unbinder {
    public ViewHeaderItem target;

    public ViewHeaderItem_ViewBinding(ViewHeaderItem target, View source) {
        this.target = target;

        target.txtHeaderTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtHeaderTitle, "field 'txtHeaderTitle'"), R.id.txtHeaderTitle, "field 'txtHeaderTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ViewHeaderItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHeaderTitle = null;
    }
}
