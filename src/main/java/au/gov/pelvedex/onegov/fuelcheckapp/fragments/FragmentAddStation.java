/*
 * Lets the user find a station by name and open its details. Nothing is loaded up front and
 * pull-to-refresh is off. Results come only from a submitted query of at least three characters,
 * which is passed to the search adapter. A tapped result opens the station details screen for that
 * station's code and then closes this screen. onViewCreated uses stationAdapter, so createAdapter
 * must already have assigned it by then.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.adapter.FavouriteStationSearchAdapter;
import app.adapter.RealmRecyclerAdapter;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.stationdetails.StationDetailsActivity;

import butterknife.BindView;

public class FragmentAddStation extends BaseRecyclerFragment implements RealmRecyclerAdapter.ItemSelectListener {


    @BindView(R.id.searchStation)
    public SearchView searchStation;
    /**
     * Set in createAdapter; the same instance is the list's adapter and the one that receives
     * search queries.
     */
    public FavouriteStationSearchAdapter stationAdapter;

    @Override
    public String getToolbarTitle() {
        return "Add a Station";
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        //do nothing
    }

    @Override
    public boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses, so it does not stay open over the
        // next screen.
        hideKeyboard(getBaseActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Routes result taps to onItemSelect.
        stationAdapter.clickListener = this;

        searchStation.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Queries of two characters or fewer are ignored: "BP" does nothing, while "Shell"
                // searches. True is returned either way, marking the submit as handled.
                if (query.length() > 2) {
                    stationAdapter.searchStations(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView's default handling; no search
                // runs while the user is still typing.
                return false;
            }
        });
    }

    @Override
    public RealmRecyclerAdapter createAdapter() {
        stationAdapter = new FavouriteStationSearchAdapter(getBaseActivity());
        return stationAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_addstation;
    }

    @Override
    public void onItemSelect(Object stationItem) {
        // Items from this adapter are expected to be station items; any other type fails this
        // cast.
        ModelStationItem station = (ModelStationItem) stationItem;
        if (null != getBaseActivity()) {
            hideKeyboard(getBaseActivity());
            Intent intent = new Intent(getBaseActivity(), StationDetailsActivity.class);
            Bundle bundle = new Bundle();
            // The extra's key is the STATION_CODE resource id turned into a string, so the details
            // screen must build the same key to read it.
            bundle.putInt(String.valueOf(R.id.STATION_CODE), station
                    .getCode());
            intent.putExtras(bundle);
            startActivity(intent);
            // The screen is closed only while it is still attached after starting the new
            // activity.
            if (isAdded()) {
                closeFragment();
            }
        }

    }
}
