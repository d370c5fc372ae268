/*
 * Shows the user's favourite stations or favourite addresses in one RecyclerView, switched by the
 * tabs or by two buttons that set addressMode and call refreshList. refreshList rebuilds the
 * shared items list from the user profile held by AppSettings, then switches between the empty
 * message and the list and shows or hides the add button. Adding goes either to FragmentAddStation
 * or to the Places autocomplete screen, and results come back through onActivityResult, which
 * opens the matching details fragment with this fragment as its target. A tap on a row looks the
 * favourite up in Realm by id: addresses open their details, while stations are first fetched from
 * the API and then handed to FavouriteStationOpener. onDetach releases the Realm opened in
 * onCreate and any running station request.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FavouritesAdapter;
import rx.android.schedulers.AndroidSchedulers;
import app.callbacks.LoadingRunnable;
import app.callbacks.UiActionRunnable;
import app.ui.adapter.BottomSpacingDecoration;
import app.pelralix.ApiClient;
import app.pelralix.LocationHelper;
import rx.Subscription;
import rx.schedulers.Schedulers;
import app.pelralix.ui.FavouriteStationOpener;
import errors.ErrorHandler;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelFavouriteAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteStation;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewFavouriteAddress;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Implements FavouritesAdapter.FavouritesListener so that row taps reach onFavouriteClicked;
 * refreshList sets the adapter's listener each time it fills a non-empty list.
 */
public class FragmentFavourites extends BaseFragment implements FavouritesAdapter.FavouritesListener {

    @BindView(R.id.btnAddresses)
    public Button btnAddresses;
    @BindView(R.id.btnStations)
    public Button btnStations;
    @BindView(R.id.btnAdd)
    public Button btnAdd;

    @BindView(R.id.txtEmpty)
    public TextView txtEmpty;

    @BindView(R.id.recycler)
    public RecyclerView recycler;


    /**
     * Opened in onCreate and closed in onDetach; the other methods open their own short-lived
     * instances instead.
     */
    public Realm realm;
    /**
     * A single list serves both modes, so it holds stations or addresses depending on addressMode.
     * Each refresh clears and refills it. It is created in onViewCreated, and refreshList does
     * nothing while it is null.
     */
    public RealmList<RealmModel> items;
    public FavouritesAdapter adapter;

    //Subscriptions
    public Subscription subscription;

    /**
     * false means stations and true means addresses; it picks the data source in refreshList and
     * the add flow in addButtonClicked.
     */
    public boolean addressMode = false;

    /**
     * Request code for the Places autocomplete screen, checked first in onActivityResult.
     */
    public int placeRequestCode = 9001;

    public FragmentFavourites() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_favourites;
    }

    @Override
    public String getTitle() {
        return AppSettings.getFavFuelTypeTitle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getInstance(Realm.getDefaultConfiguration());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // items and adapter must exist before onStationsClicked below, because refreshList skips
        // its work while either is null.
        this.items = new RealmList<>();
        adapter = new FavouritesAdapter(getBaseActivity());

        recycler.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recycler.addItemDecoration(new BottomSpacingDecoration(8));
        recycler.setAdapter(adapter);

        // Starts in stations mode, which matches tab position 0.
        onStationsClicked();

        // Reloading the profile can change the favourites, so the list is rebuilt on success; on
        // error the current list stays as it is.
        PelraLixApplication.refreshUserProfile(new AppSettings.RealmTransactionCallBack() {
            @Override
            public void onRealmTransactionSuccess() {
                refreshList();
            }

            @Override
            public void onRealmTransactionError() {

            }
        });

        final TabLayout tabLayout = view.findViewById(R.id.favorites_tabs);
        final TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is stations; every other position is treated as addresses.
                if (tab.getPosition() == 0) {
                    onStationsClicked();
                } else {
                    onAddressClicked();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // Added only once: addOnTabSelectedListener skips a listener already in the list.
        tabLayout.addOnTabSelectedListener(listener);

        // The search icon opens the search among the favourite stations. A station picked there
        // comes back through onActivityResult(R.id.TAG_ADD_FAVOURITE_STATION) with its "id".
        view.findViewById(R.id.imgSearch).setOnClickListener(v -> {
            Fragment frag = new FragmentSearchStation();
            frag.setTargetFragment(this, R.id.TAG_ADD_FAVOURITE_STATION);
            getBaseActivity().pushFragment(frag, null, true);
        });
    }

    @OnClick({R.id.btnAdd})
    public void addButtonClicked() {

        // In stations mode the add screen targets this fragment with TAG_ADD_FAVOURITE_STATION, so
        // the station chosen there arrives in that branch of onActivityResult.
        if (!addressMode) {
            Fragment frag = new FragmentAddStation();
            frag.setTargetFragment(this, R.id.TAG_ADD_FAVOURITE_STATION);
            getBaseActivity().pushFragment(frag, null, true);
        } else {
            try {
                // Set the fields to specify which types of place data to
                // return after the user has made a selection.
                List<String> countries = new ArrayList<>();
                // The "AU" country filter, the NSW_BOUNDS restriction and the "address" type
                // filter below together limit the suggestions to addresses in that area.
                countries.add("AU");


                // Only these four fields are requested; onActivityResult reads the id, name,
                // coordinates and address from the returned Place.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);


                Autocomplete.IntentBuilder builder = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN, fields)
                        .setCountries(countries)
                        .setLocationRestriction(RectangularBounds.newInstance(LocationHelper.NSW_BOUNDS));


                Intent intent = builder.setTypesFilter(Collections.singletonList("address"))
                        .setHint("Search for an address")
                        .build(getBaseActivity());
                // Started from the fragment rather than the activity, so the result arrives in
                // this fragment's onActivityResult with placeRequestCode.
                startActivityForResult(intent, placeRequestCode);


            } catch (Exception e) {
            }
        }
    }

    /**
     * Handles three sources: the place picker (placeRequestCode), the favourite-station search
     * (R.id.TAG_ADD_FAVOURITE_STATION) and the address details (R.id.TAG_ADD_FAVOURITE_ADDRESS).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == placeRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);

                Fragment frag = new FragmentAddressDetails();
                Bundle bundle = new Bundle();
                bundle.putString("googleplaceid", place.getId());
                bundle.putBoolean("isAddMode", true);
                bundle.putString("address", place.getAddress());
                bundle.putString("name", place.getName());
                // Latitude and longitude go into the bundle only when the place has coordinates,
                // so FragmentAddressDetails can receive a bundle without them.
                if (place.getLatLng() != null) {
                    bundle.putDouble("latitude", place.getLatLng().latitude);
                    bundle.putDouble("longitude", place.getLatLng().longitude);
                }
                // TAG_ADD_FAVOURITE_ADDRESS sends the details screen's report back to the branch
                // below that calls refreshList.
                frag.setTargetFragment(this, R.id.TAG_ADD_FAVOURITE_ADDRESS);
                getBaseActivity().pushFragment(frag, bundle, true);


            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // Only an error result is logged; a cancelled search does nothing.
                String statusMessage = Autocomplete.getStatusFromIntent(data).getStatusMessage();
                if (statusMessage != null) {
                    Log.i("FragFavs", statusMessage);
                }
            }
        } else if (requestCode == R.id.TAG_ADD_FAVOURITE_STATION) {
            try {
                FragmentFavouriteStationDetails frag = new FragmentFavouriteStationDetails();

                Bundle bundle = new Bundle();
                // The station id is stored under the string form of the R.id.STATION_CODE resource
                // id. If data or its extras are null, the call throws and the catch below shows
                // the message as a toast.
                bundle.putString(String.valueOf(R.id.STATION_CODE), data.getExtras().getString("id"));

                frag.setTargetFragment(this, R.id.TAG_ADD_FAVOURITE_STATION);
                // Unlike the other flows, this replaces the current fragment instead of pushing a
                // new one on top.
                getBaseActivity().replaceFragment(frag, bundle, true);
            } catch (Exception ex) {
                Toast.makeText(getActivity(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == R.id.TAG_ADD_FAVOURITE_ADDRESS) {
            // FragmentAddressDetails tells this screen, which stays resumed under it, that an
            // address was added, renamed or deleted.
            refreshList();
        }
    }

    @OnClick({R.id.btnStations})
    public void onStationsClicked() {
        // The buttons are null before binding and after unbind; in that case neither addressMode
        // nor the list changes.
        if (btnAddresses == null || btnStations == null)
            return;
        btnAddresses.setActivated(false);
        btnStations.setActivated(true);
        addressMode = false;
        refreshList();
    }

    @OnClick({R.id.btnAddresses})
    public void onAddressClicked() {
        if (btnAddresses == null || btnStations == null)
            return;
        btnAddresses.setActivated(true);
        btnStations.setActivated(false);
        addressMode = true;
        refreshList();
    }


    @Override
    public void onDetach() {
        // Closes the instance from onCreate and unsubscribes a pending station request so that its
        // callbacks are no longer delivered to this fragment.
        if (realm != null && !realm.isClosed())
            realm.close();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume shows changes made on screens that were pushed above this
        // one.
        refreshList();
    }

    public final void refreshList() {
        try {
            if (items != null && adapter != null) {
                // Clearing first stops repeated refreshes from adding the same favourites twice.
                items.clear();

                if (!addressMode) {
                    RealmList<ModelFavouriteStation> favouriteStations = AppSettings.getUserProfile().getFavouriteStations();
                    // The sorted query below works only on a managed list. An unmanaged list
                    // throws here, which ends in the toast below and leaves items cleared.
                    if (!favouriteStations.isManaged()) {
                        throw new UnsupportedOperationException("This method is only available in managed mode.");
                    }
                    RealmQuery<ModelFavouriteStation> query = favouriteStations.where();
                    // Stations are sorted by displayorder ascending, while addresses are added in
                    // the profile's stored order without sorting.
                    query.sort("displayorder", Sort.ASCENDING);
                    items.addAll(query.findAll());
                } else {
                    items.addAll(AppSettings.getUserProfile().getFavouriteAddresses());
                }

                // An empty list always shows btnAdd, whatever the other mode's list had hidden.
                if (items != null && items.size() == 0) {
                    btnAdd.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                    txtEmpty.setVisibility(View.VISIBLE);
                    txtEmpty.setText(getString(R.string.message_empty_list));
                } else {
                    txtEmpty.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);

                    // The adapter holds the same list object, so the next items.clear() in
                    // refreshList also empties the adapter's data.
                    adapter.items = items;
                    adapter.notifyDataSetChanged();


                    adapter.listener = this;
                    adapter.notifyDataSetChanged();

                    // The add button stays visible while there are fewer than 14 entries: 13
                    // favourites show it and 14 hide it.
                    if (items.size() < 14) {
                        btnAdd.setVisibility(View.VISIBLE);
                    } else {
                        btnAdd.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the refresh, including the one thrown above, becomes a toast, but
            // only while the fragment still has its activity.
            if (getBaseActivity() != null) {
                Toast.makeText(getBaseActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFavouriteClicked(RecyclerView.ViewHolder viewHolder, String id) {
        // A separate instance is used for the lookup; it is closed at the end of the method.
        Realm newRealm = Realm.getInstance(Realm.getDefaultConfiguration());
        // The ViewHolder type decides the branch: ViewFavouriteAddress means an address, and any
        // other holder is treated as a station.
        if (viewHolder instanceof ViewFavouriteAddress) {
            RealmQuery<ModelFavouriteAddress> query = newRealm.where(ModelFavouriteAddress.class);
            query.equalTo("id", id);
            ModelFavouriteAddress result = query.findFirst();
            if (result != null && result.isValid()) {
                Fragment frag = new FragmentAddressDetails();

                Bundle bundle = new Bundle();
                // Opening an existing address passes only isAddMode false and the place id, unlike
                // the add flow, which also passes the name, address and coordinates.
                bundle.putBoolean("isAddMode", false);
                bundle.putString("googleplaceid", result.getGoogleplaceid());

                frag.setTargetFragment(this, R.id.TAG_ADD_FAVOURITE_ADDRESS);
                getBaseActivity().pushFragment(frag, bundle, true);
            }
        } else {
            RealmQuery<ModelFavouriteStation> query = newRealm.where(ModelFavouriteStation.class);
            query.equalTo("id", id);
            ModelFavouriteStation result = query.findFirst();
            if (result != null && result.isValid()) {
                // The code and fuel type are copied out before the request starts, because
                // newRealm is closed before the response arrives.
                final int stationCode = result.getStationObject().getCode();
                final String fuelType = result.getDisplayFuelType();

                // The request runs on the io scheduler and its result is handled on the main
                // thread. Only the latest request is kept in subscription, and that is the one
                // onDetach cancels. Errors go to ErrorHandler with the current activity.
                subscription = ApiClient.createApiService()
                        .getStationWithOrder(stationCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .doOnSubscribe(new UiActionRunnable(this, 1))
                        .doOnTerminate(new LoadingRunnable(this, 2))
                        .subscribe(new FavouriteStationOpener(this, fuelType, stationCode),
                                error -> ErrorHandler.handle(error, getBaseActivity()));
            }
        }
        // The values the screens need were read above, so this click's instance is closed.
        newRealm.close();
    }

    @OnClick({R.id.title})
    public void onClickTitle() {
        // On success the dialog updates the title and switches back to stations mode, which
        // rebuilds the list for the newly chosen fuel type.
        FuelTypeSelectionDialog dlg = new FuelTypeSelectionDialog();
        dlg.listener = new FuelTypeSelectionDialog.SelectionListener() {
            @Override
            public void onSuccess() {
                if(getBaseActivity() != null) {
                    updateTitle();
                    onStationsClicked();
                }
            }

            @Override
            public void onError() {

            }
        };
        dlg.show(getBaseActivity().getSupportFragmentManager(), "");
    }
}
