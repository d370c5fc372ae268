/*
 * Generic row holder for recent searches. It fills a name view and an address view from either a
 * suburb search or an address search, choosing the getters by the model's runtime type.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.view.View;
import android.widget.TextView;

import app.ui.adapter.RealmViewHolder;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelRecentAddressSearch;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelRecentSuburbSearch;

import butterknife.BindView;

import io.realm.RealmModel;

public class ViewRecentSearch<T extends RealmModel> extends RealmViewHolder<T> {

    @BindView(R.id.txtName)
    public TextView txtName;

    @BindView(R.id.txtAddress)
    public TextView txtAddress;

    public ViewRecentSearch(View view) {
        super(view);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bind(T model, int position) {
        view.setTag(model);

        // The type checks decide which getters run. A model of any other RealmModel type is still
        // set as the tag but leaves both text views unchanged.
        if (model instanceof ModelRecentSuburbSearch) {
            txtName.setText(((ModelRecentSuburbSearch) model).getName());
            txtAddress.setText(((ModelRecentSuburbSearch) model).getAddress());
        } else if (model instanceof ModelRecentAddressSearch) {
            txtName.setText(((ModelRecentAddressSearch) model).getName());
            txtAddress.setText(((ModelRecentAddressSearch) model).getAddress());
        }
    }
}
