/*
 * Web fragment whose title and URL come from public fields set by the caller; getUrl returns url
 * as stored, so it is null until assigned.
 */
package app.pelralix.ui;

import android.text.TextUtils;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.BaseWebFragment;

public class CustomTitleWebFragment extends BaseWebFragment {
    public String customTitle;

    @Override
    public String getTitle() {
        // A null or empty title falls back to "PelraLix".
        if(TextUtils.isEmpty(customTitle)){
            return "PelraLix";
        }
        return customTitle;
    }

    public String url;

    @Override
    public String getUrl() {
        return url;
    }
}
