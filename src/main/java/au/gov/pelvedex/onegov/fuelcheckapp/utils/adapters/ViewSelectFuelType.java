/*
 * Recycler view holder for a fuel type row. bind shows the name and code, tags the row view with
 * its item, and shows the selection image only when the item's id matches the saved favourite fuel
 * type. Its three views are filled by the matching _ViewBinding class.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.utils.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.adapter.RealmViewHolder;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;

import butterknife.BindView;

import io.realm.RealmModel;

import java.util.Locale;

public class ViewSelectFuelType extends RealmViewHolder {

    @BindView(R.id.txtFuelTypeName)
    public TextView txtFuelTypeName;
    @BindView(R.id.imgSelected)
    public ImageView imgSelected;
    @BindView(R.id.imgIcon)
    public ImageView imgIcon;

    public ViewSelectFuelType(View itemView) {
        super(itemView);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bind(RealmModel object, int position) {
        ModelFuelTypeItem fuelTypeItem = (ModelFuelTypeItem) object;
        // The tag lets code that holds only the row view get back the bound ModelFuelTypeItem.
        itemView.setTag(fuelTypeItem);

        // For example, name "Unleaded 91" with code "U91" shows "Unleaded 91 (U91)".
        txtFuelTypeName.setText(String.format(Locale.ENGLISH, "%s (%s)", fuelTypeItem.getName(), fuelTypeItem.getCode()));

        boolean isFavouriteFuel = AppSettings.getFavFuelType().getId().contentEquals(fuelTypeItem.getId());

        // INVISIBLE keeps the image's layout space, so unselected rows keep the same width as the
        // selected one.
        imgSelected.setVisibility(isFavouriteFuel ? View.VISIBLE : View.INVISIBLE);
        imgIcon.setVisibility(View.GONE);
    }
}
