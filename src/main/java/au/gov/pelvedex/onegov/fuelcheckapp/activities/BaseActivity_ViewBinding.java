/*
 * Binds the loading view and title text of a BaseActivity from its view tree and clears both on
 * unbind; each screen's subclass calls this constructor first and this unbind last.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View view) {
        this.target = target;

        // Uses plain findViewById, not the required lookup the subclasses use, for these two ids.
        target.loadingView = Utils.castView(view.findViewById(R.id.loadingView), R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        target.txtTitle = Utils.castView(view.findViewById(R.id.title), R.id.title, "field 'txtTitle'", TextView.class);
    }

    @Override 
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingView = null;
        target.txtTitle = null;
    }
}
