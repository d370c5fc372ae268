package sharing;

import android.graphics.Bitmap;
import android.view.View;

import app.pelralix.ShareHelper;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentDashboard;

import java.util.Locale;

/**
 * Shares the drawing cache of view as an image, posted once the cache has been turned on. Kind 3
 * is FragmentDashboard's trends screen, shared with the link to the trends.
 */
public final class ShareRunnable implements Runnable {
    public final Object target;
    public final View view;
    public final int kind;

    public ShareRunnable(Object target, View view, int kind) {
        this.target = target;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        FragmentDashboard fragment = (FragmentDashboard) this.target;
        // Nothing is shared once the screen has left its activity.
        if (fragment.getActivity() == null) {
            return;
        }
        Bitmap bitmap = view.getDrawingCache();
        String text = String.format(Locale.ENGLISH, "%s/trend", "https://pelralix.pelvedex.gov.au/app");
        ShareHelper.shareImage(fragment.getActivity(), bitmap, text);
    }
}
