/*
 * Shows fuel brands as a selectable list, where each row marks whether its brand is in the user
 * profile's brand filter list. Tapping a row reaches onItemSelect, which adds or removes a filter
 * entry for that brand inside a Realm transaction. The change listener registered on the filter
 * list then refreshes every row. Binding looks the brand up in that list again to show or hide the
 * selected image.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelBrandItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteBrandFilter;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewSelectFuelBrand;

import app.ui.adapter.RealmViewHolder;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.UUID;

public class FuelBrandAdapter extends RealmRecyclerAdapter implements RealmRecyclerAdapter.ItemSelectListener {

    public RealmList<ModelFavouriteBrandFilter> brandFilters = new RealmList<>();
    public Context context;

    public FuelBrandAdapter(Context context){
        super(context);

        this.context = context;
        // The change listener below is registered on this list, so adding or removing a filter
        // entry triggers a full refresh.
        brandFilters = AppSettings.getUserProfile().getFilterbrands();

        OrderedRealmCollectionChangeListener realmListener = new OrderedRealmCollectionChangeListener() {
            @Override
            public void onChange(Object objects, OrderedCollectionChangeSet changeSet) {
                notifyDataSetChanged();
            }
        };

        // register the change listener on the brand filter list
        brandFilters.addChangeListener(realmListener);
        // The adapter is its own item select listener, so row taps arrive in onItemSelect.
        clickListener = this;
    }

    @Override
    public void onItemSelect(Object item) {
        ModelBrandItem brand = ((ModelBrandItem) item);

        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());

        RealmQuery query = realm.where(ModelBrandItem.class);
        query.equalTo("id", brand.getId());

        // The brand is re-read from this Realm by id; if no stored brand has that id, nothing is
        // changed.
        ModelBrandItem refBrand = (ModelBrandItem) query.findFirst();

        if(refBrand != null){

            RealmQuery<ModelFavouriteBrandFilter> query_ = AppSettings.getUserProfile().getFilterbrands().where();
            query_.equalTo("brandId", refBrand.getId());

            ModelFavouriteBrandFilter filterBrand = query_.findFirst();

            // A transaction is begun only when none is open on this Realm; the commit below runs
            // in both cases.
            if(!realm.isInTransaction())
                realm.beginTransaction();

            // Toggle: with no filter entry for the brand, a new one keyed by a random UUID is
            // created and appended; with an entry, it is removed from the list.
            if(filterBrand == null) {

                ModelFavouriteBrandFilter f = realm.createObject(ModelFavouriteBrandFilter.class, UUID.randomUUID().toString());
                f.realmSet$brandId(brand.getId());

                AppSettings.getUserProfile().getFilterbrands().add(f);
            }else{
                AppSettings.getUserProfile().getFilterbrands().remove(filterBrand);
            }

            realm.commitTransaction();
        }

        realm.close();
    }

    @Override
    public RealmViewHolder createHolder(View v, int pos){
        return new ViewSelectFuelBrand(context, v);
    }

    @Override
    public void onBindViewHolder(final RealmViewHolder h, final int position) {
        onBindViewHolder((ViewSelectFuelBrand) h, position);
    }

    public void onBindViewHolder(final ViewSelectFuelBrand h, int position) {

        RealmObject item = (RealmObject) getItem(position);
        if(item != null && item.isValid())
            h.bind(item, position);

        RealmQuery<ModelFavouriteBrandFilter> query_ = brandFilters.where();
        // Selection is read from the filter list on each bind, not kept in the row, so a recycled
        // view shows the current state.
        query_.equalTo("brandId", ((ModelBrandItem) getItem(position)).getId());

        boolean isFilterSelected = query_.findFirst() != null;

        h.imgSelected.setVisibility(isFilterSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean hasHeader() { return false; }

    @Override
    public boolean hasFooter() {
        return false;
    }


    @Override
    public int getLayoutId(int position) {
        return R.layout.view_select_fueltype;

    }
}
