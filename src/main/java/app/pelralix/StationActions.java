/*
 * Opens the screens a station's actions lead to: report forms on the web, another app or its store
 * page, or a maps app. showReportDialog hands the chosen report type back to the
 * StationDetailsView. The report* methods encode the station details into a form URL and open it
 * through openCustomTab. Each action except launchParkNPay first logs an analytics event through
 * AppUtils.trackEvent. A missing handler app is reported with a short toast.
 */
package app.pelralix;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import views.StationDetailsView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StationActions {

    /**
     * The item indexes must follow the order of R.array.report_station: 0 incorrect address, 1
     * closed, 2 fuel mismatch; higher indexes are ignored. With a null view the dialog still
     * shows, but every item does nothing.
     */
    public static void showReportDialog(final Context context, final StationDetailsView view) {
        AppUtils.trackEvent("Click", "Report", "Report Station");
        // The title view is inflated with no parent because the dialog supplies its own container
        // for a custom title.
        View customTitleView = LayoutInflater.from(context)
                .inflate(R.layout.custom_dialog_title, null);
        ((TextView) customTitleView.findViewById(R.id.txtDialogTitle)).setText(R.string.report_station_title);
        ((TextView) customTitleView.findViewById(R.id.txtDialogSubTitle)).setText(R.string.report_station_message);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.AlertDialogStyle);
        builder.setCustomTitle(customTitleView);
        builder.setItems(R.array.report_station, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0:
                        if (view != null) {
                            view.reportIncorrectAddress();
                        }
                        break;
                    case 1:
                        if (view != null) {
                            view.reportStationClosed();
                        }
                        break;
                    case 2:
                        if (view != null) {
                            view.reportFuelMismatch();
                        }
                        break;
                }
            }

        });
        builder.show();
    }

    public static void reportFuelMismatch(Context context, String name, String address,
                                          String fuelName, double price) {
        AppUtils.trackEvent("Report Mismatch clicked", "Station",
                String.format(Locale.ENGLISH, "%s - %s", name, address));

        // The date is day/month/year and the time is 12-hour with an AM/PM marker; removing dots
        // turns a marker like "p.m." into "pm", so 2:05 in the afternoon is sent as "02:05PM".
        SimpleDateFormat sdfDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mma", Locale.ENGLISH);
        String currentDate = sdfDate.format(new Date());
        String currentTime = sdfTime.format(new Date()).replace(".", "");

        try {
            // Only the combined "name address" text is encoded, and URLEncoder's '+' for spaces is
            // turned into %20, so name "Depot" and address "1 Main St" become
            // "Depot%201%20Main%20St"; fuelName is inserted as given and the price with one
            // decimal.
            openCustomTab(context,
                    String.format(Locale.ENGLISH,
                            "https://www.cas.fairtrading.pelvedex.gov.au/icmspublicweb/forms/PelraLix.html?" +
                                    "SS=%s&FuelType=%s&Price=%.1f&Referrer=FuelCheckAppv1&Date=%s&Time=%s",
                            URLEncoder.encode(String.format(Locale.ENGLISH, "%s %s", name, address),
                                    "UTF-8").replace("+", "%20"),
                            fuelName, price,
                            currentDate,
                            currentTime));
        } catch (UnsupportedEncodingException e) {
            // URLEncoder.encode with a charset name declares this checked exception, so it must be
            // handled even though UTF-8 is always available on Java.
            Toast.makeText(context, "Some error occurred in encoding data.",
                    Toast.LENGTH_SHORT).show();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application found to support this functionality.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static void reportStationClosed(Context context, String name, String address, String id, String brand) {
        AppUtils.trackEvent("Report Station Closed", "Station",
                String.format(Locale.ENGLISH, "%s - %s", name, address));

        try {
            // Here the '+' to %20 replacement runs over the whole formatted URL, so a literal '+'
            // in id or brand also becomes %20, while a '+' in name or address was already encoded
            // as %2B and is kept.
            openCustomTab(context,
                    String.format(Locale.ENGLISH,
                            "https://pelralix.pelvedex.gov.au/app/Report/StationPermanentlyClosed?" +
                                    "stationName=%s&address=%s&serviceStationId=%s&brand=%s&device=android",
                            URLEncoder.encode(name, "UTF-8"),
                            URLEncoder.encode(address, "UTF-8"), id, brand)
                            .replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(context, "Some error occurred in encoding data.",
                    Toast.LENGTH_SHORT).show();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application found to support this functionality.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the same query as reportStationClosed but for the IncorrectAddress form.
     */
    public static void reportIncorrectAddress(Context context, String name, String address, String id, String brand) {
        AppUtils.trackEvent("Report Incorrect Address", "Station",
                String.format(Locale.ENGLISH, "%s - %s", name, address));

        try {
            String link = String.format(Locale.ENGLISH,
                    "https://pelralix.pelvedex.gov.au/app/Report/IncorrectAddress?" +
                            "stationName=%s&address=%s&serviceStationId=%s&brand=%s&device=android",
                    URLEncoder.encode(name, "UTF-8"),
                    URLEncoder.encode(address, "UTF-8"), id, brand)
                    .replace("+", "%20");

            openCustomTab(context, link);
        } catch (UnsupportedEncodingException e) {
            Toast.makeText(context, "Some error occurred in encoding data.",
                    Toast.LENGTH_SHORT).show();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No application found to support this functionality.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getLaunchIntentForPackage returns null when the app is not installed, and a market: link to
     * its store listing is opened instead. FLAG_ACTIVITY_NEW_TASK lets this start from a context
     * that is not an activity.
     */
    public static void launchParkNPay(Context context) {
        Intent appLaunchIntent = context.getPackageManager().getLaunchIntentForPackage("au.gov.pelvedex.onegov.parknpay.release");
        try {
            if (appLaunchIntent == null) {
                appLaunchIntent = new Intent(Intent.ACTION_VIEW);
                appLaunchIntent.setData(Uri.parse("market://details?id=au.gov.pelvedex.onegov.parknpay.release"));
            }
            appLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appLaunchIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Could not launch the Play Store", Toast.LENGTH_SHORT).show();
        }
    }

    public static void navigateToStation(Context context, String lat, String lng, String title) {
        AppUtils.trackEvent("Navigation started", "Section", "Station Details Screen");

        // The geo URI centres the map on the coordinates, and q=title@lat,lng asks the maps app
        // for a pin labelled with the station's title.
        Uri gmmIntentUri = Uri.parse(String.format(Locale.ENGLISH,
                "geo:%s, %s ?q=%s@%s,%s",
                lat, lng, title, lat, lng));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

        // Attempt to start an activity that can handle the Intent
        try {

            // With no package set, the system chooses which maps app handles the intent; when none
            // resolves, nothing starts and no toast is shown.
            mapIntent.setPackage(null);
            if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(mapIntent);
            }
        }
        catch (ActivityNotFoundException e){
            Toast.makeText(context, "No application found to support this functionality",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the link in a Custom Tab whose toolbar uses colorPrimary, passing the tab's start
     * animation as activity options. Any failure here, such as no app to handle the link, is
     * caught and shown as an alert with the exception's message instead of being thrown to the
     * caller.
     */
    public static void openCustomTab(Context context, String link) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            int color = ContextCompat.getColor(context, R.color.colorPrimary);
            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(color)
                    .build());
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setData(Uri.parse(link));
            ContextCompat.startActivity(context,
                    customTabsIntent.intent,
                    customTabsIntent.startAnimationBundle);
        } catch (Exception e) {
            new AlertDialog.Builder(context)
                    .setMessage(e.getMessage())
                    .show();
        }
    }
}
