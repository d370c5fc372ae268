/*
 * A list row holder that shows a favourite address's name and address in two text views. Its
 * fields carry the same ids that ViewFavouriteAddress_ViewBinding looks up and assigns.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.view.View;
import android.widget.TextView;

import app.ui.adapter.RealmViewHolder;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelFavouriteAddress;

import butterknife.BindView;

public class ViewFavouriteAddress extends RealmViewHolder<ModelFavouriteAddress> {

    @BindView(R.id.txtStationName)
    public TextView txtFavouriteAddressName;

    @BindView(R.id.txtStationAddress)
    public TextView txtFavouriteAddress;

    public ViewFavouriteAddress(View view) {
        super(view);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bind(ModelFavouriteAddress model, int position) {
        // Tags the row view with the model, so code that holds only the view can read back the
        // bound address through getTag.
        view.setTag(model);
        txtFavouriteAddressName.setText(model.getName());
        txtFavouriteAddress.setText(model.getAddress());
    }
}
