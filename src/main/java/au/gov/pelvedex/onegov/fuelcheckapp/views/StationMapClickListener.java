/*
 * Opens a station in a maps app when its map entry is tapped, using an ACTION_VIEW intent with a
 * geo URI built from the station's coordinates and name. It finds the host fragment through the
 * price item's callback, cast to StationDetailAdapter, and that adapter's listener, cast to
 * FragmentNearMe.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;

import app.adapter.StationDetailAdapter;

import java.util.Locale;

public class StationMapClickListener implements View.OnClickListener {
    public final ModelStationDetailItem stationDetail;
    public final ViewPriceItem priceItem;

    public StationMapClickListener(ViewPriceItem priceItem, ModelStationDetailItem stationDetail) {
        this.priceItem = priceItem;
        this.stationDetail = stationDetail;
    }

    // Opens the station's location in a maps app.
    @Override
    public void onClick(View v) {
        StationDetailAdapter.StationDetailListener listener = ((StationDetailAdapter) priceItem.callback).listener;
        if (listener != null) {
            FragmentNearMe fragment = (FragmentNearMe) listener;
            // Locale.ENGLISH keeps a dot as the decimal separator in the coordinates whatever the
            // device locale, so they read as numbers in the URI.
            Uri uri = Uri.parse(String.format(Locale.ENGLISH, "geo:%f, %f ?q=%s@%f,%f", stationDetail.getLatitude(),
                    stationDetail.getLongitude(), stationDetail.getName(), stationDetail.getLatitude(),
                    stationDetail.getLongitude()));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                intent.setPackage(null);
                // Without a host activity, or without an installed app that resolves the intent,
                // the tap does nothing; the catch below shows a toast only if starting still
                // fails.
                if (fragment.getHostActivity() != null && intent.resolveActivity(fragment.getHostActivity().getPackageManager()) != null) {
                    fragment.getHostActivity().startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                if (fragment.getActivity() != null) {
                    Toast.makeText(fragment.getActivity(), "No application found to support this functionality", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
