/*
 * Sends station details to other apps through the system share sheet. shareStationPrice builds a
 * message with the station's price and link and passes it to shareImage. shareImage saves the
 * bitmap to the media store and sends it along with the text through a chooser.
 */
package app.pelralix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;

import java.util.Locale;

public class ShareHelper {

    public static void shareImage(Context context, Bitmap bitmap, String text) {
        // Each share writes a new copy of the bitmap into the device's image store under the title
        // "title".
        String imagePath = MediaStore.Images.Media.insertImage(
                context.getContentResolver(), bitmap, "title", null);
        // When the media store can't take the picture (null), the text is shared on its own.
        Uri sendImageUri = imagePath != null ? Uri.parse(imagePath) : null;

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(sendImageUri != null ? "image/*" : "text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "NSW PelraLix");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The stream extra is set even when it is null, in which case only the text goes out.
        shareIntent.putExtra(Intent.EXTRA_STREAM, sendImageUri);

        context.startActivity(Intent.createChooser(shareIntent, "hello hello"));
    }

    public static void shareStationPrice(Context context, Bitmap sendBmp, double price, ModelStationItem item) {
        StringBuilder builder = new StringBuilder();

        // A price of 0 uses the shorter message, and String.format ignores the unused fuel and
        // price arguments; otherwise the price is rounded to one decimal, so 215.94 appears as
        // "215.9".
        String format = price != 0
                ? "Check out %s selling %s at %.1f"
                : "Check out the prices at %s";
        builder.append(String.format(Locale.ENGLISH, format,
                item.getName(), AppSettings.getFavFuelTypeLongStr(), price));

        // Appends /s/ followed by the station code to the app's web root, so code 1234 gives a
        // link ending in /s/1234.
        String uri = String.format(Locale.ENGLISH, "%s/s/%d", "https://pelralix.pelvedex.gov.au/app", item.getCode());

        String text = builder
                .append("\n\n")
                .append(uri)
                .toString();
        shareImage(context, sendBmp, text);

        AppUtils.trackEvent("Share", "Shared", "Price_StationDetails");
    }
}
