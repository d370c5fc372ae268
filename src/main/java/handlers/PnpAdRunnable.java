package handlers;

import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.MainActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;

/**
 * Shows the Park'nPay ad once: it is marked as seen, and MainActivity's Park'nPay banner shows
 * until it is closed or its button pressed.
 */
public class PnpAdRunnable implements Runnable {

    public final MainActivity activity;

    public PnpAdRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        AppSettings.addUpdateSetting("keySeenPnPAd", true);
        activity.layoutPnPMessage.setVisibility(View.VISIBLE);
        Button button = activity.findViewById(R.id.btnPnPBanner);
        // Same button set-up as MainActivity.onResume: the store badge while Park'nPay is not
        // installed, "OPEN" once it is.
        if (activity.getPackageManager().getLaunchIntentForPackage("au.gov.pelvedex.onegov.parknpay.release") == null) {
            button.setBackground(ContextCompat.getDrawable(activity, R.drawable.google_play_badge));
            button.setText("");
        } else {
            button.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
            button.setText("OPEN");
        }
    }
}
