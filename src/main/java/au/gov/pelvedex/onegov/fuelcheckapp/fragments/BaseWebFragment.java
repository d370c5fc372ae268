/*
 * Shows a web page inside the app's fragment frame: each subclass supplies the page address and
 * the toolbar title. Once the view is bound, script and DOM storage are turned on, a WebClient is
 * installed and the page is loaded. The client keeps the base class's loading indicator in step
 * with the page, turning it on when a page starts and off when it finishes or reports an error. It
 * also turns the Back key into a step back in the page history whenever there is a page to return
 * to.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.BindView;

public abstract class BaseWebFragment extends BaseFragment {

    @BindView(R.id.webview)
    public WebView webView;

    @Override
    public String getToolbarTitle() {
        return getTitle();
    }

    public abstract String getTitle();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new WebClient());
        // The address is read each time a view is created, so a recreated view loads the page
        // again from getUrl.
        String url = getUrl();
        webView.loadUrl(url);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    public abstract String getUrl();

    public class WebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setLoading(false);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            setLoading(true);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // An error ends loading here too, so the indicator does not stay on for a load that
            // will not finish.
            setLoading(false);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            // Back goes back a page only when the history allows it, and returning true keeps the
            // WebView from handling that key as well. Any other key, or Back with no history,
            // returns false and is left to the WebView.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            else
                return false;
        }
    }

}
