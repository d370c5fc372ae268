/*
 * Base view binding for BaseFragment. It assigns the toolbar, title and loading views to the
 * fragment and clears them on unbind, which throws if called a second time. Subclass bindings call
 * this constructor first and this unbind last.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;

import butterknife.Unbinder;

public class BaseFragment_ViewBinding implements Unbinder {

    public BaseFragment target;

    public BaseFragment_ViewBinding(BaseFragment target, View source) {

        this.target = target;

        // All three use findViewById, so a layout without a toolbar, title or loading view leaves
        // these fields null.
        target.toolbar = Utils.castView(source.findViewById(R.id.toolbar), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.castView(source.findViewById(R.id.title), R.id.title, "field 'toolbarTitle'",
                AppCompatTextView.class);
        target.loadingView = Utils.castView(source.findViewById(R.id.loadingView), R.id.loadingView, "field 'loadingView'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        BaseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.loadingView = null;
    }
}
