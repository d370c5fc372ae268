/*
 * Specialises RealmRecyclerAdapter for picking a fuel type. Every row, whatever its view type,
 * inflates the same layout and is bound by a ViewSelectFuelType holder, and there are no header or
 * footer rows.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import app.ui.adapter.RealmViewHolder;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.utils.adapters.ViewSelectFuelType;

public class FuelTypeAdapter extends RealmRecyclerAdapter {
    public FuelTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.view_select_fueltype;
    }

    @Override
    public boolean hasFooter() {
        return false;
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public RealmViewHolder createHolder(View view, int viewType) {
        return new ViewSelectFuelType(view);
    }
}
