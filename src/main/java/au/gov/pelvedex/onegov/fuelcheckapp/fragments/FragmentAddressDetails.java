/*
 * Shows one address on a map, in one of two modes. In add mode, the address, name and coordinates
 * come from the arguments. In view mode, a stored favourite is looked up by its place id. In add
 * mode, or after the edit icon turns on editing, the bottom button saves the name to Realm and
 * uploads the profile, closing the screen once that succeeds. In view mode without editing, the
 * same button sends a delete request, whose callbacks finish through onFavouriteRemoved. The Realm
 * opened in onCreate backs favouriteAddress, and the delete request's subscription is cancelled on
 * detach.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.pelralix.ApiClient;
import handlers.FragmentRequestAction;
import app.pelralix.ui.AddressErrorCallback;
import app.pelralix.ui.FavouriteRemovalCallback;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelFavouriteAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.UUID;

public class FragmentAddressDetails extends BaseMapFragment<ModelFavouriteAddress> {

    /**
     * Read from the "isAddMode" argument and false when absent. It picks the title, the button
     * label and what the button does.
     */
    public boolean addMode;
    /**
     * Opened in onCreate; favouriteAddress is a live object from this Realm and is only readable
     * while it is open.
     */
    public Realm realm;
    public ModelFavouriteAddress favouriteAddress;

    /**
     * Read from the "googleplaceid" argument. It is the key for finding a stored favourite in both
     * view mode and save.
     */
    public String googlePlaceId;
    /**
     * Holds the delete request so it can be cancelled when the fragment detaches.
     */
    public Subscription subscription;

    @BindView(R.id.txtStationAddress)
    public TextView txtStationAddress;
    @BindView(R.id.txtStationName)
    public EditText etxtStationName;
    @BindView(R.id.btnDelete)
    public Button btnDelete;
    @BindView(R.id.imgEdit)
    public ImageView imgEdit;

    /**
     * latitude, longitude, address and name are set only in add mode, from the arguments.
     */
    public Double latitude;
    public Double longitude;
    public String address;
    public String name;
    /**
     * Turned on by the edit icon; it makes the bottom button save instead of delete in view mode.
     */
    public boolean isEditing;

    @Override
    public String getToolbarTitle() {

        return addMode ? "Add an Address" : "Info";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getInstance(Realm.getDefaultConfiguration());
        // Arguments are required, because getArguments() is used here without a null check.
        googlePlaceId = getArguments().getString("googleplaceid");

        addMode = getArguments().getBoolean("isAddMode", false);
        if (!addMode) {
            RealmQuery<ModelFavouriteAddress> query = realm.where(ModelFavouriteAddress
                    .class);
            query.equalTo("googleplaceid", googlePlaceId);
            // Null when no stored address has this place id. The view then shows no address
            // details, and the map falls back to the coordinate fields.
            favouriteAddress = query.findFirst();


        } else {
            // getDouble gives 0.0 for a missing key, so in add mode latitude and longitude are
            // never null.
            latitude = getArguments().getDouble("latitude");
            longitude = getArguments().getDouble("longitude");
            address = getArguments().getString("address");
            name = getArguments().getString("name");

        }
    }

    @Override
    public void onDetach() {
        // The delete request's callbacks are stopped once the fragment leaves its activity.
        if (null != subscription && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        super.onDetach();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_address_details;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The name field starts read-only; onEditClicked enables it.
        etxtStationName.setEnabled(false);

        if (addMode) {
            txtStationAddress.setText(address);
            if (!TextUtils.isEmpty(name)) {
                etxtStationName.setText(name);
            }
            etxtStationName.setVisibility(View.VISIBLE);
        } else if (null != favouriteAddress) {
            txtStationAddress.setText(favouriteAddress.getAddress());
            if (!TextUtils.isEmpty(favouriteAddress.getName())) {
                etxtStationName.setText(favouriteAddress.getName());
                etxtStationName.setVisibility(View.VISIBLE);
            } else {
                etxtStationName.setVisibility(View.GONE);
            }

        }
        // Only delete, in view mode, gets the red background.
        if (!addMode)
            btnDelete.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color
                    .text_red));

        btnDelete.setText(getString(addMode ? R.string
                .add_address : R.string.delete_address));

        imgEdit.setVisibility(View.VISIBLE);
        imgEdit.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(),
                android.R.drawable.ic_menu_edit));


    }

    @OnClick(R.id.btnDelete)
    public void addFavourite() {
        hideKeyboard(getBaseActivity());
        // The button saves in add mode or while editing; otherwise it deletes.
        if (addMode || isEditing) {
            // The trimmed name must not be empty, so "   " is rejected.
            if (TextUtils.isEmpty(etxtStationName.getText().toString().trim())) {
                etxtStationName.setError("Cannot be empty");
            } else {
                Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());

                RealmQuery<ModelFavouriteAddress> query = realm.where(
                        ModelFavouriteAddress.class);
                query.equalTo("googleplaceid", googlePlaceId);
                // A record is made only when none has this place id. Adding the same place again
                // renames the existing record instead of making a second one.
                ModelFavouriteAddress address = query.findFirst();
                if (address == null) {
                    if (!realm.isInTransaction()) {
                        realm.beginTransaction();
                    }
                    // The new record gets a random UUID key. Its coordinates are stored as text,
                    // so -33.8 becomes "-33.8". It is added to the profile's favourites in the
                    // same transaction.
                    ModelFavouriteAddress newFavourite = realm
                            .createObject(ModelFavouriteAddress.class, UUID.randomUUID().toString());
                    newFavourite.realmSet$address(this.address);
                    newFavourite.realmSet$googleplaceid(googlePlaceId);
                    newFavourite.realmSet$latitude(Double.toString(latitude));
                    newFavourite.realmSet$longitude(Double.toString(longitude));
                    newFavourite.realmSet$name(etxtStationName.getText().toString().trim());
                    AppSettings.getUserProfile().getFavouriteAddresses().add(newFavourite);
                    realm.commitTransaction();
                } else {
                    if (!realm.isInTransaction()) {
                        realm.beginTransaction();
                    }
                    // An existing record only has its name changed.
                    address.realmSet$name(etxtStationName.getText().toString().trim());
                    realm.insertOrUpdate(address);
                    realm.commitTransaction();
                }
                // The screen closes only when the upload reports success; on an error it stays
                // open.
                PelraLixApplication.uploadUserProfile(new AppSettings
                        .RealmTransactionCallBack() {
                    @Override
                    public void onRealmTransactionSuccess() {
                        closeFragment();
                    }

                    @Override
                    public void onRealmTransactionError() {

                    }
                });
                // The target is told right away, without waiting for the upload.
                if (null != getTargetFragment()) {
                    getTargetFragment()
                            .onActivityResult(R.id.TAG_ADD_FAVOURITE_ADDRESS, Activity
                                            .RESULT_OK, null
                            );
                }
            }
        } else {
            // Delete is sent as a profile update with action "delete" that lists only the address
            // to remove. The result handler receives the id and the original profile. Without a
            // stored favourite there is no id, and nothing is listed.
            String id = null != favouriteAddress ? favouriteAddress.getId() : null;
            Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
            ModelUserProfile originalProfile = AppSettings.getUserProfile();
            ModelUserProfile updateUserProfile = new ModelUserProfile();
            // The request profile holds a detached copy of the stored profile, plus action
            // "delete" and its own favourites list.
            updateUserProfile.setModelProfile(realm
                    .copyFromRealm(originalProfile.getModelProfile()));
            updateUserProfile.realmSet$action("delete");
            RealmList<ModelFavouriteAddress> addresses = new RealmList<>();
            RealmQuery<ModelFavouriteAddress> query = realm.where(
                    ModelFavouriteAddress.class);

            query.equalTo("id", id);
            ModelFavouriteAddress address = query.findFirst();
            if (null != address) {
                addresses.add(realm
                        .copyFromRealm(address));
            }

            updateUserProfile.setFavouriteAddresses(addresses);
            // The request carries copies only, so the Realm opened for this press is closed.
            realm.close();
            // The request runs on the io scheduler and its results come back on the main thread.
            // Errors go to AddressErrorCallback, completion goes to FragmentRequestAction, and
            // each response goes to FavouriteRemovalCallback. The empty subscribe handlers only
            // start the request and absorb the error after doOnError has seen it.
            subscription = ApiClient.createApiService()
                    .updateNotificationSettings(updateUserProfile)
                    .subscribeOn(Schedulers
                            .io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new AddressErrorCallback
                            (this))
                    .doOnCompleted(new FragmentRequestAction(this))
                    .doOnNext(new FavouriteRemovalCallback
                            (this,
                                    id, originalProfile))
                    .subscribe(response -> { }, error -> { });
        }
    }

    @OnClick(R.id.imgEdit)
    public void onEditClicked() {
        // Editing turns the button into "Save" and the edit icon into a clear icon.
        isEditing = true;
        etxtStationName.setEnabled(true);
        btnDelete.setText("Save");
        imgEdit.setImageDrawable(ContextCompat.getDrawable(getBaseActivity(),
                R.drawable.small_contextual_cancel));
        // This listener takes the place of the bound one, so later taps on the icon clear the name
        // instead of running onEditClicked again.
        imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etxtStationName.setText("");
            }
        });
        // After a 300 ms delay, focus moves to the name and the cursor goes to its end (position 4
        // for "Home"), then the keyboard opens.
        etxtStationName.postDelayed(new Runnable() {
            @Override
            public void run() {
                etxtStationName.requestFocus();
                etxtStationName.setSelection(etxtStationName.getText().length());
                showKeyboard(getBaseActivity());
            }
        }, 300);
    }

    @Override
    public void onMapReady() {
        LatLng latLng;
        // Stored coordinates are strings and are parsed back; a non-numeric string throws
        // NumberFormatException. Without a stored favourite, the argument coordinates (add mode)
        // are used and the marker has no title; outside add mode there are none, so no point is
        // shown.
        if (null != favouriteAddress) {
            latLng = new LatLng(Double.valueOf(favouriteAddress.getLatitude()),
                    Double.valueOf(favouriteAddress.getLongitude()));
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            options.title(favouriteAddress.getName());
            googleMap.addMarker(options);
        } else {
            if (null == latitude)
                return;
            latLng = new LatLng(latitude, longitude);
            MarkerOptions options = new MarkerOptions();
            options.position(latLng);
            googleMap.addMarker(options);
        }
        // zoom limits: minimum 14, maximum 16
        googleMap.setMinZoomPreference(14.0F);
        googleMap.setMaxZoomPreference(16.0F);
        // The map toolbar is turned off.
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setMapToolbarEnabled(false);
        // The camera centres on the marker's point, within the 14 to 16 zoom range set above.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * Called by FavouriteRemovalCallback once the deleted address is gone from Realm and the
     * profile: there is nothing left to show, so the screen closes.
     */
    public void onFavouriteRemoved() {
        closeFragment();
    }

}
