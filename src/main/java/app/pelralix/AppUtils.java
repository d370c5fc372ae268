/*
 * Static helpers used across the app: choose a station brand's logo, record a custom analytics
 * event in New Relic, read the installed version code and settle on a device id. getFuelBrandIcon
 * prefers a logo file already saved in app storage over the bundled drawables. getDeviceId needs
 * PelraLixApplication.appContext to be set and stores its result through AppSettings so later
 * calls return the same value.
 */
package app.pelralix;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;

import com.newrelic.agent.android.NewRelic;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public class AppUtils {

    /**
     * The brand is used as given in the file name but lowercased for the switch, so "Caltex" looks
     * for Caltex_logo.png and then matches case "caltex"; a null brand fails at toLowerCase.
     */
    public static Drawable getFuelBrandIcon(final Context context, String brand) {
        File iconFile = new File(context.getFilesDir() + "/icons/" + brand + "_logo.png");
        if (iconFile.exists()) {
            return Drawable.createFromPath(iconFile.toString());
        }

        int iconRes;
        // Matching is exact after lowercasing, so "caltex woolworths" and "caltex" get different
        // icons, and a name with extra words such as "bp connect" falls to the default.
        switch (brand.toLowerCase()) {
            case "7-eleven":
                iconRes = R.drawable.stnicon_7_eleven;
                break;
            case "caltex":
                iconRes = R.drawable.stnicon_caltex;
                break;
            case "mobil":
                iconRes = R.drawable.stnicon_mobil;
                break;
            case "united":
                iconRes = R.drawable.stnicon_united;
                break;
            case "enhance":
                iconRes = R.drawable.stnicon_enhance;
                break;
            case "inland petroleum":
                iconRes = R.drawable.stnicon_inland;
                break;
            case "shell":
                iconRes = R.drawable.stnicon_shell;
                break;
            case "ampol":
                iconRes = R.drawable.stnicon_ampol;
                break;
            case "budget":
                iconRes = R.drawable.stnicon_budget;
                break;
            case "speedway":
                iconRes = R.drawable.stnicon_speedway;
                break;
            case "woodham petroleum":
                iconRes = R.drawable.stnicon_woodham;
                break;
            case "independent ev":
                iconRes = R.drawable.stnicon_independent_ev;
                break;
            case "coles express":
                iconRes = R.drawable.stnicon_coles_express;
                break;
            case "chargepoint":
                iconRes = R.drawable.stnicon_chargepoint;
                break;
            case "metro fuel":
                iconRes = R.drawable.stnicon_metro_fuel;
                break;
            case "tesla":
                iconRes = R.drawable.stnicon_tesla;
                break;
            case "lowes petroleum bp":
                iconRes = R.drawable.stnicon_lowes_bp;
                break;
            case "liberty":
                iconRes = R.drawable.stnicon_liberty;
                break;
            case "costco":
                iconRes = R.drawable.stnicon_costco;
                break;
            case "bp":
                iconRes = R.drawable.stnicon_bp;
                break;
            case "caltex woolworths":
                iconRes = R.drawable.stnicon_caltex_woolworths;
                break;
            case "south west":
                iconRes = R.drawable.stnicon_swfc;
                break;
            case "nrma":
                iconRes = R.drawable.stnicon_nrma;
                break;
            case "lowes":
                iconRes = R.drawable.stnicon_lowes;
                break;
            case "mobil 1":
                iconRes = R.drawable.stnicon_mobil1;
                break;
            case "matilda":
                iconRes = R.drawable.stnicon_matilda;
                break;
            case "prime petroleum":
                iconRes = R.drawable.stnicon_prime;
                break;
            case "tas petroleum":
                iconRes = R.drawable.stnicon_tas_petroleum;
                break;
            case "everty":
                iconRes = R.drawable.stnicon_everty;
                break;
            case "evie networks":
                iconRes = R.drawable.stnicon_evie;
                break;
            case "puma energy":
                iconRes = R.drawable.stnicon_puma_energy;
                break;
            case "chargefox":
                iconRes = R.drawable.stnicon_chargefox;
                break;
            case "westside":
                iconRes = R.drawable.stnicon_westside;
                break;
            case "evup":
                iconRes = R.drawable.stnicon_evup;
                break;
            // Any brand not listed, including an empty string, gets the generic independent icon.
            default:
                iconRes = R.drawable.stnicon_independent;
                break;
        }

        return ContextCompat.getDrawable(context, iconRes);
    }

    /**
     * An event with a null or empty key is dropped without being recorded; otherwise it is sent
     * under the event type "FCAndroid" with name as its event name and a single attribute key set
     * to value.
     */
    public static void trackEvent(String name, String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        NewRelic.recordCustomEvent("FCAndroid", name, map);
    }

    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup fails, so callers get 0 instead of an exception.
        int versionCode = 0;
        try {
            PackageInfo packageInfo =
                    context.getPackageManager().
                            getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * Returns the Android ID, falling back to a stored or newly generated UUID.
     */
    public static String getDeviceId() {
        // The id is chosen in order: the system Android ID, then an id saved earlier under
        // keyDeviceId, then a new random UUID that is saved right away so the next call finds it
        // in the second step.
        String androidId = "";
        try {
            ContentResolver contentResolver = PelraLixApplication.appContext.getContentResolver();
            androidId = android.provider.Settings.Secure.getString(
                    contentResolver, android.provider.Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                androidId = AppSettings.getSetting("keyDeviceId", null);
            }

            if (TextUtils.isEmpty(androidId)) {
                androidId = UUID.randomUUID().toString();
                AppSettings.addUpdateSetting("keyDeviceId", androidId);
            }
            // Each successful call also copies the chosen id into shared preferences under the
            // same key.
            AppSettings.addSharedPreference(PelraLixApplication.appContext, "keyDeviceId", androidId);
        } catch (Exception ex) {
            // If anything above throws, such as a null appContext, the saved-id and new-UUID steps
            // run again, but the shared preference copy is skipped; androidId keeps any value read
            // before the failure.
            if (TextUtils.isEmpty(androidId)) {
                androidId = AppSettings.getSetting("keyDeviceId", null);
            }

            if (TextUtils.isEmpty(androidId)) {
                androidId = UUID.randomUUID().toString();
                AppSettings.addUpdateSetting("keyDeviceId", androidId);
            }
        }

        return androidId;
    }
}
