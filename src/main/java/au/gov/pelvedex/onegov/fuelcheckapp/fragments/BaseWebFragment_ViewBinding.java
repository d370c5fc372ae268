package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.view.View;
import android.webkit.WebView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import butterknife.internal.Utils;

/**
 * Binds R.id.webview into webView on top of the base fragment's bindings.
 */
public class BaseWebFragment_ViewBinding extends BaseFragment_ViewBinding {
    public BaseWebFragment target10;

    public BaseWebFragment_ViewBinding(BaseWebFragment target10, View source) {
        super(target10, source);
        this.target10 = target10;
        target10.webView = Utils.castView(Utils.findRequiredView(source, R.id.webview, "field 'webView'"), R.id
                .webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        BaseWebFragment target10 = this.target10;
        // Unbinding works only once; a second call throws because the target is already null.
        if (target10 == null) throw new IllegalStateException("Bindings already cleared.");
        this.target10 = null;
        target10.webView = null;

        // The subclass field is cleared before the base bindings are released.
        super.unbind();
    }
}
