/*
 * Shows a search screen for addresses, or for suburbs when the "isNearMe" argument is true, with
 * place autocomplete limited to LocationHelper.NSW_BOUNDS. onCreate reads the flag and builds the
 * autocomplete adapter, with this fragment as its select listener. onViewCreated sets the hint and
 * attaches that adapter to the search field. It also fills the list from Realm: a header, recent
 * searches newest first, another header, then favourite addresses.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AddressAutocompleteAdapter;
import app.adapter.SearchResultsAdapter;
import app.ui.adapter.BottomSpacingDecoration;
import app.pelralix.LocationHelper;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelFavouriteAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelHeader;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelRecentAddressSearch;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.libraries.places.api.model.RectangularBounds;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class FragmentSearchAddress extends BaseFragment implements SearchResultsAdapter.SearchHost, AddressAutocompleteAdapter.AddressSelectListener {

    @BindView(R.id.searchNearMe)
    public AutoCompleteTextView searchNearMe;
    @BindView(R.id.imgClear)
    public ImageView imgClear;
    @BindView(R.id.recycler)
    public RecyclerView recycler;

    /**
     * Stays false unless the arguments say otherwise; it chooses the hint and is passed to the
     * autocomplete adapter.
     */
    public boolean nearMe = false;
    public AddressAutocompleteAdapter autocompleteAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_nearme;
    }

    @Override
    public String getTitle() {
        return "Search";
    }

    @OnClick(R.id.imgClear)
    public void clearSearch() {
        searchNearMe.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments at all the screen works in address mode.
        if (getArguments() != null) {
            nearMe = getArguments().getBoolean("isNearMe", false);
        }

        // Built in onCreate, before any view exists, so it survives view recreation; onViewCreated
        // only attaches it to the new field.
        autocompleteAdapter = new AddressAutocompleteAdapter(getMainActivity(),
                R.layout.view_recent_search,
                R.id.txtName,
                RectangularBounds.newInstance(LocationHelper.NSW_BOUNDS),
                nearMe);
        // Address picks from the dropdown are sent to this fragment.
        autocompleteAdapter.selectListener = this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (nearMe) {
            searchNearMe.setHint("Search for suburb");
        } else {
            searchNearMe.setHint("Search for address");
        }
        searchNearMe.setAdapter(autocompleteAdapter);
        searchNearMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intentionally does nothing.
            }
        });

        // The list mixes ModelHeader rows with Realm objects, all RealmObjects. Order:
        // header, up to five recent searches, header, favourite addresses.
        RealmList<RealmObject> recentSearchList = new RealmList<>();
        recentSearchList.add(new ModelHeader("Recent Searches"));

        Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
        RealmQuery<ModelRecentAddressSearch> addressSearchQuery = realm.where(ModelRecentAddressSearch.class);
        // Sorting by createdAt descending puts the newest search first, so the cut below keeps the
        // newest ones. For example, 8 stored searches keep indexes 0 to 4, and 3 stored searches
        // are all kept.
        addressSearchQuery.sort("createdAt", Sort.DESCENDING);
        RealmResults<ModelRecentAddressSearch> addressSearchRealmResults = addressSearchQuery.findAll();
        // Only the five most recent searches are shown
        recentSearchList.addAll(addressSearchRealmResults.size() > 5 ? addressSearchRealmResults.subList(0, 5) : addressSearchRealmResults);

        recentSearchList.add(new ModelHeader("Favourite Addresses"));
        RealmQuery<ModelFavouriteAddress> favouriteQuery = realm.where(ModelFavouriteAddress.class);
        // Favourite addresses are not sorted or capped; they appear in the order the query returns
        // them.
        recentSearchList.addAll(favouriteQuery.findAll());
        SearchResultsAdapter adapter = new SearchResultsAdapter(recentSearchList);
        recycler.setLayoutManager(new LinearLayoutManager(getMainActivity()));
        recycler.setAdapter(adapter);
        recycler.addItemDecoration(new BottomSpacingDecoration(8));
        // The host is set before the refresh below, so rows bound from now on can call back into
        // this fragment.
        adapter.host = this;
        adapter.notifyDataSetChanged();
    }
}
