package share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.pelralix.ShareHelper;

import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.EvChargingStationDetailsActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.StationDetailsActivity;

/**
 * Shares a station screen as a picture of view with the station's price and link, posted once the
 * screen has been laid out. Kind 2 is StationDetailsActivity, kind 6 EvChargingStationDetailsActivity.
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
        ModelStationItem station;
        double price;
        if (kind == 2) {
            StationDetailsActivity activity = (StationDetailsActivity) target;
            station = activity.station;
            price = activity.favouritePrice;
        } else {
            EvChargingStationDetailsActivity activity = (EvChargingStationDetailsActivity) target;
            station = activity.station;
            price = activity.favouritePrice;
        }
        // Nothing is shared without a station to name, or before the view has a size.
        if (station == null || !station.isValid() || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ShareHelper.shareStationPrice(view.getContext(), bitmap, price, station);
    }
}
