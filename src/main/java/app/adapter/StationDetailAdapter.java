/*
 * Price-list adapter for a station's detail items. It keeps the Context that
 * PriceListAdapter.onCreateViewHolder hands to each ViewPriceItem, and it serves as each row's
 * ViewPriceItem.Callback.
 */
package app.adapter;

import android.content.Context;

import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewPriceItem;

public class StationDetailAdapter extends PriceListAdapter<ModelStationDetailItem, ViewPriceItem> implements ViewPriceItem.Callback {
    public StationDetailListener listener;
    public Context context;
    public StationDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public interface StationDetailListener {

    }
}
