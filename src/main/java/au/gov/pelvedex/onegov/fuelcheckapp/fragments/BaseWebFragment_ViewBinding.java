/*
 * Finds the layout's web view, casts it and assigns it to a BaseWebFragment after the base
 * bindings are made. Unbind clears that field and the target before the base class clears its own,
 * and a second unbind throws.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.webkit.WebView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;

public class BaseWebFragment_ViewBinding extends BaseFragment_ViewBinding {
    public BaseWebFragment target;

    public BaseWebFragment_ViewBinding(BaseWebFragment target, View source) {
        super(target, source);
        this.target = target;
        // The layout must contain this id; otherwise the lookup fails when the binding is made.
        target.webView = Utils.castView(Utils.findRequiredView(source, R.id.webview, "field 'webView'"), R.id
                .webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        BaseWebFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.webView = null;

        super.unbind();
    }
}
