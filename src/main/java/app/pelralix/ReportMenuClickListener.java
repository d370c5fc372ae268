/*
 * Handles the choices in the app-wide report dialog shown from settings. Item 0 opens the
 * missing-station form, and item 1 opens the bug report form with the app version, build, profile
 * id and device details in its query string. Each opens in a Custom Tab through
 * StationActions.openCustomTab after an analytics event is logged. Nothing happens unless the
 * settings fragment still has an activity, and any other index is ignored.
 */
package app.pelralix;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;

import app.pelralix.ui.AppSettingsHolder;

import java.util.Locale;

public class ReportMenuClickListener implements DialogInterface.OnClickListener {
    public final AppSettingsHolder owner;

    public ReportMenuClickListener(AppSettingsHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        switch (item) {
            case 0:
                // getActivity is null once the fragment has been detached, so a click that arrives
                // after the screen has gone does nothing.
                if (owner.settings.getActivity() != null) {
                    FragmentActivity activity = owner.settings.getActivity();
                    AppUtils.trackEvent("Click", "Report", "Report Missing Station");

                    try {
                        StationActions.openCustomTab(activity, "https://pelralix.pelvedex.gov.au/app/Report/ReportMissingStation?device=android");
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "No application found to support this functionality.",
                                Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case 1:
                if (owner.settings.getActivity() != null) {
                    FragmentActivity activity = owner.settings.getActivity();
                    AppUtils.trackEvent("Click", "Report", "Report Bug/Issue");
                    try {
                        // The version "1.2.70" and build 170 are fixed values, not read from the
                        // package. The profile id is read through the stored user profile and its
                        // model profile, so both must exist by the time this item is chosen.
                        StationActions.openCustomTab(activity,
                                String.format(Locale.ENGLISH,
                                        "https://pelralix.pelvedex.gov.au/app/Report/ReportBugOrOtherIssue?" +
                                                "version=%s&build=%s&profile=%s&" +
                                                "deviceName=%s&deviceSystem=%s&model=%s&device=android",
                                        "1.2.70", 170,
                                        AppSettings.getUserProfile().getModelProfile().getId(),
                                        Build.MANUFACTURER, Build.DEVICE, Build.MODEL));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "No application found to support this functionality.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
