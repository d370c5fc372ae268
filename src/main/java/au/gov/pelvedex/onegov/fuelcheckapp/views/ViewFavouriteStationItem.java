/*
 * Row holder for a favourite station. bind takes the station record out of the favourite and fills
 * the name, address, brand icon, price, an optional fuel type label and an AdBlue chip. The fuel
 * type and price come from the favourite, and the name, address, brand and AdBlue flag come from
 * the station.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.pelralix.AppUtils;

import app.ui.adapter.RealmViewHolder;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteStation;

import butterknife.BindView;

import com.google.android.material.chip.Chip;

import java.util.Locale;

public class ViewFavouriteStationItem extends RealmViewHolder<ModelFavouriteStation> {

    /**
     * Taken from the row view at construction and passed to AppUtils.getFuelBrandIcon on every
     * bind.
     */
    public Context context;

    @BindView(R.id.txtFuelPrice)
    public TextView txtFuelPrice;

    @BindView(R.id.txtFuelType)
    public TextView txtFuelType;

    @BindView(R.id.txtStationName)
    public TextView txtStationName;

    @BindView(R.id.txtStationAddress)
    public TextView txtStationAddress;

    @BindView(R.id.imgStationIcon)
    public ImageView imgStationIcon;

    @BindView(R.id.chipAdblueStatus)
    public Chip chipAdBlueStatus;

    public ViewFavouriteStationItem(View view) {
        super(view);
        context = view.getContext();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bind(ModelFavouriteStation model, int position) {
        view.setTag(model);

        ModelStationItem station = model.getStationObject();

        // With no station or no brand, nothing below runs, so every view keeps the content and
        // visibility it had before this call.
        if(station != null && station.getBrand() != null) {

            // A null name and an empty name both become an empty string, so the text view never
            // receives null.
            txtStationName.setText(station.getName() != null && !station.getName().isEmpty() ? station.getName() : "");
            // A missing fuel type hides the label with GONE, so it takes no space. Formatting with
            // %s only turns the value into its text.
            if (model.getDisplayFuelType() != null && !model.getDisplayFuelType().isEmpty()) {
                txtFuelType.setVisibility(View.VISIBLE);
                txtFuelType.setText(
                        String.format(Locale.ENGLISH, "%s", model.getDisplayFuelType()));
            } else {
                txtFuelType.setVisibility(View.GONE);
            }

            txtStationAddress.setText(station.getAddress() != null && !station.getAddress().isEmpty() ? station.getAddress() : "");

            imgStationIcon.setImageDrawable(AppUtils.getFuelBrandIcon(context, station.getBrand()));
            txtFuelPrice.setText(model.getDisplayPrice());

            if (station.isAdBlueAvailable()) {
                chipAdBlueStatus.setVisibility(View.VISIBLE);
                chipAdBlueStatus.setText(R.string.adblue_sold_here);
            } else {
                chipAdBlueStatus.setVisibility(View.GONE);
            }
        }
    }
}
