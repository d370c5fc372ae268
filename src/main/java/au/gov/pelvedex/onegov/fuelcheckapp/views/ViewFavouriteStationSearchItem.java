/*
 * Shows a station's name and address as a search result row and tags the row view with the
 * station.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.view.View;
import android.widget.TextView;

import app.ui.adapter.RealmViewHolder;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;

import butterknife.BindView;

import io.realm.RealmModel;

/**
 * Raw RealmViewHolder. bind receives a RealmModel and expects it to be a ModelStationItem.
 */
public class ViewFavouriteStationSearchItem extends RealmViewHolder {

    @BindView(R.id.txtStationName)
    public TextView txtStationName;

    @BindView(R.id.txtStationAddress)
    public TextView txtStationAddress;

    public ViewFavouriteStationSearchItem(View view) {
        super(view);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bind(RealmModel modelObject, int position) {
        // An argument that is not a ModelStationItem throws ClassCastException here, before any
        // view is touched.
        ModelStationItem model = (ModelStationItem) modelObject;
        // The tag holds the cast station, so anything reading getTag gets a ModelStationItem.
        view.setTag(model);
        txtStationName.setText(model.getName());
        txtStationAddress.setText(model.getAddress());
    }
}
