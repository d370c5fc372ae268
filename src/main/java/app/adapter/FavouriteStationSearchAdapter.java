/*
 * Lists active stations whose name or address contains a search text, ignoring case, for a
 * favourite-station search. searchStations clears and rebuilds the shared stations list from two
 * Realm queries on the adapter's own Realm instance. Name matches go in first, then address
 * matches not already present. The list is then handed to the base adapter and the view is
 * refreshed.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewFavouriteStationSearchItem;

import app.ui.adapter.RealmViewHolder;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class FavouriteStationSearchAdapter extends RealmRecyclerAdapter {

    /**
     * Opened once per adapter with the default configuration; both queries in searchStations run
     * on it.
     */
    public Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());

    public RealmList<ModelStationItem> stations = new RealmList<>();

    public FavouriteStationSearchAdapter(Context c) {

        super(c);

    }

    @Override
    public RealmViewHolder createHolder(View v, int pos){

        return new ViewFavouriteStationSearchItem(v);
    }

    @Override
    public boolean hasHeader() {
        return false;
    }

    @Override
    public boolean hasFooter() {
        return false;
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.view_fav_station_search_item;
    }

    public void searchStations(final String searchText){
        stations.clear();

        //search by name
        RealmQuery<ModelStationItem> q1 = realm.where(ModelStationItem.class);
        q1.contains("name", searchText, Case.INSENSITIVE);
        // The case-insensitive name filter runs first; its results are queried again to keep only
        // active stations.
        RealmQuery<ModelStationItem> q1a = q1.findAll().where();
        q1a.equalTo("isactive", Boolean.TRUE);
        RealmResults<ModelStationItem> s1 = q1a.findAll();
        for (ModelStationItem item:s1) {
            // The contains check drops duplicates: a station whose name and address both match
            // appears once, at its name-match position.
            if(!stations.contains(item))
                stations.add(item);
        }

        //search by address
        RealmQuery<ModelStationItem> q2 = realm.where(ModelStationItem.class);
        q2.contains("address", searchText, Case.INSENSITIVE);
        RealmQuery<ModelStationItem> q2a = q2.findAll().where();
        q2a.equalTo("isactive", Boolean.TRUE);
        RealmResults<ModelStationItem> s2 = q2a.findAll();
        for (ModelStationItem item:s2) {
            if(!stations.contains(item))
                stations.add(item);
        }

        replaceItems(stations);

        notifyDataSetChanged();

    }
}
