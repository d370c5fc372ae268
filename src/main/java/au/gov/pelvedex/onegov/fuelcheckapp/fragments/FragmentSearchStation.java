/*
 * Lets the user pick a station, starting from their favourite stations or from a submitted search.
 * The adapter comes from createAdapter and is kept in stationAdapter. onViewCreated loads it with
 * the station objects of the user's favourites and routes item clicks back here. A pick closes the
 * screen and sends the station id to the target fragment as an OK result.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.adapter.FavouriteStationSearchAdapter;
import app.adapter.RealmRecyclerAdapter;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteStation;

import butterknife.BindView;

import io.realm.RealmList;

public class FragmentSearchStation extends BaseRecyclerFragment implements RealmRecyclerAdapter.ItemSelectListener {
    /**
     * Set in createAdapter; onViewCreated uses it after its super call, so it must be set by then.
     */
    public FavouriteStationSearchAdapter stationAdapter;
    @BindView(R.id.searchStation)
    public SearchView searchStation;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_addstation;
    }

    @Override
    public String getTitle() {
        return "Search station";
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        // Pull-to-refresh is off; the list changes only through the search field.
        return false;
    }

    @Override
    public void loadData(boolean showProgressDialog) {

    }

    @Override
    public RealmRecyclerAdapter createAdapter() {
        stationAdapter = new FavouriteStationSearchAdapter(getMainActivity());
        return stationAdapter;
    }

    @Override
    public void onItemSelect(Object item) {
        // The cast assumes the adapter only passes ModelStationItem rows; any other type throws
        // ClassCastException.
        ModelStationItem stationItem = (ModelStationItem) item;
        // The picked station goes back to the screen that opened this one (FragmentFavourites,
        // which opens its details from the "id" extra), and this screen closes.
        closeFragment();
        // With no target fragment, a pick only closes the screen.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, new Intent().putExtra("id", stationItem.getId()));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RealmList<ModelFavouriteStation> favouriteStations = AppSettings.getUserProfile().getFavouriteStations();
        RealmList<ModelStationItem> stationItems = new RealmList<>();
        // Favourites whose station object is null are skipped, so 3 favourites with one unresolved
        // station give 2 rows.
        for (ModelFavouriteStation favouriteStation : favouriteStations)
        {
            ModelStationItem stationItem = favouriteStation.getStationObject();
            if (stationItem != null)
            {
                stationItems.add(stationItem);
            }
        }
        // stationItems is kept by the query listener below as the list to restore when an empty
        // query is submitted.
        stationAdapter.replaceItems(stationItems);
        // Set after the items are loaded; clicks go to onItemSelect.
        stationAdapter.clickListener = this;

        // Submitting an empty query restores the full favourites list, and any other query
        // searches. onQueryTextChange returns false for each text change and changes nothing.
        searchStation.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (TextUtils.isEmpty(query)) {
                    stationAdapter.replaceItems(stationItems);
                } else {
                    stationAdapter.searchStations(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }
}
