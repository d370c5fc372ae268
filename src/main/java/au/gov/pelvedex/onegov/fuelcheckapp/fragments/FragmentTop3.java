/*
 * Lists the cheapest stations for the favourite fuel type and the saved brand filters, either near
 * the device or across the state, chosen with two tab views. A location result, a permission
 * answer or a tab tap leads to nearMeClicked or nswClicked. Each builds a price request and passes
 * it to fetchStations, which keeps one live subscription and hands the response to
 * Top3LoadCallback on the main thread. lastLocation, filled by onLocationResult, supplies the
 * near-me coordinates, and the subscription is cancelled on detach.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import rx.Subscription;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TopPriceAdapter;
import app.pelralix.ui.BaseLocationFragment;
import app.pelralix.ui.Top3LocationPermissions;
import app.pelralix.ui.PermissionCancelListener;
import app.pelralix.ui.PermissionRequestListener;
import app.pelralix.ui.Top3LoadCallback;
import errors.ErrorHandler;
import app.pelralix.ApiClient;
import app.pelralix.AppUtils;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelPriceRequest;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteBrandFilter;

import butterknife.BindView;
import butterknife.OnClick;

import io.realm.Realm;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import permissions.dispatcher.PermissionUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FragmentTop3 extends BaseLocationFragment implements TopPriceAdapter.TopPriceAdapterListener
{

    public TopPriceAdapter adapter;

    @OnClick(R.id.txtNearMe)
    void nearMeClicked()
    {
        // Acting only when the tab isn't already active means a repeat tap, or a later location
        // result while Near Me is shown, sends no second request.
        if (!txtNearMe.isActivated())
        {
            txtNearMe.setActivated(true);
            txtNSW.setActivated(false);
            ModelPriceRequest modelRequest = new ModelPriceRequest();
            modelRequest.fueltype = AppSettings.getFavFuelTypeStr();
            // Without a location, latitude and longitude are left as the new ModelPriceRequest
            // holds them.
            if (lastLocation != null)
            {
                modelRequest.latitude = Double.toString(lastLocation.getLatitude());
                modelRequest.longitude = Double.toString(lastLocation.getLongitude());
            }


            // Each saved brand filter adds its brand's description to the request.
            for (ModelFavouriteBrandFilter brandFilter : AppSettings.getUserProfile().getFilterbrands())
            {
                modelRequest.brand.add(brandFilter.getBrandObject().getDescription());
            }
            modelRequest.sortascending = true;
            modelRequest.sortby = "price";
            modelRequest.namedlocation = "";
            fetchStations(modelRequest, true);
            AppUtils.trackEvent("Top 3", "Category", "Near Me");
        }
    }

    @OnClick(R.id.txtNSW)
    public void nswClicked()
    {
        if (!txtNSW.isActivated())
        {
            txtNearMe.setActivated(false);
            txtNSW.setActivated(true);
            ModelPriceRequest stateRequest = new ModelPriceRequest();
            stateRequest.fueltype = AppSettings.getFavFuelTypeStr();

            // The brand loop reads a detached copy of the user profile taken through this Realm
            // instance, which is closed once all descriptions have been added.
            Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());

            for (ModelFavouriteBrandFilter brandFilter : realm.copyFromRealm(AppSettings.getUserProfile()).getFilterbrands())
            {
                stateRequest.brand.add(brandFilter.getBrandObject().getDescription());
            }
            realm.close();

            // Unlike nearMeClicked, the coordinates are blank here, and fetchStations is told this
            // is not a device-location request.
            stateRequest.latitude = "";
            stateRequest.longitude = "";
            stateRequest.sortascending = true;
            stateRequest.sortby = "price";
            stateRequest.namedlocation = "";

            fetchStations(stateRequest, false);
            AppUtils.trackEvent("Top 3", "Category", requireActivity().getString(R.string.state_name));
        }
    }

    @BindView(R.id.txtNearMe)
    public TextView txtNearMe;

    @BindView(R.id.txtNSW)
    TextView txtNSW;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        recycler.setLayoutManager(new LinearLayoutManager(getMainActivity()));
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_topstations;
    }

    @Override
    public String getTitle()
    {
        return "Top Stations";
    }

    /**
     * Null until onLocationResult receives a location; nearMeClicked reads it for the request
     * coordinates.
     */
    private Location lastLocation = null;


    private void fetchStations(@NonNull ModelPriceRequest modelRequest, boolean isDeviceLocation)
    {
        showLoading(true);

        // A request still running for the other tab is cancelled, so its result can't replace
        // this one's.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        // The call runs on the io scheduler and its result is delivered on the main thread, where
        // Top3LoadCallback gets this fragment and the isDeviceLocation flag. On failure the
        // loading state is turned off here and the error goes to ErrorHandler with the activity.
        subscription = ApiClient.createApiService().getTopPrices(modelRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Top3LoadCallback(this, isDeviceLocation), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        showLoading(false);
                        ErrorHandler.handle(error, getMainActivity());
                    }
                });


    }


    @BindView(R.id.recycler)
    public RecyclerView recycler;


    /**
     * Holds the handle of the most recent price request. Each fetchStations call cancels and
     * replaces it, so onDetach has only this one to check.
     */
    Subscription subscription;

    @Override
    public void onDetach()
    {
        // Cancelling here keeps either callback from running against this fragment after it has
        // left its activity.
        if (subscription != null && !subscription.isUnsubscribed())
        {
            subscription.unsubscribe();
        }

        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 5 is the request code passed to requestPermissions in onLocationResult, so only that
        // request is handled here.
        if (requestCode == 5)
        {
            // If granted, lastLocation is already set, since the request is made only for a
            // non-null location, so Near Me loads at once. If denied, Near Me is disabled and the
            // state list loads instead.
            if (PermissionUtils.verifyPermissions(grantResults))
            {
                nearMeClicked();
            }
            else
            {
                txtNearMe.setEnabled(false);
                nswClicked();
            }
        }
    }

    @Override
    public void onLocationResult(Location location) {
        lastLocation = location;

        // With a location, what happens depends on the permission state. Permissions already held
        // load Near Me. If a rationale is needed, a dialog is shown whose Allow and Deny listeners
        // share one PermissionCallback. Otherwise the permission request goes out with code 5.
        if (lastLocation != null)
        {
            if (PermissionUtils.hasSelfPermissions(getActivity(), Top3LocationPermissions.locationPermissions))
            {
                nearMeClicked();
            }
            else if (PermissionUtils.shouldShowRequestPermissionRationale(this, Top3LocationPermissions.locationPermissions))
            {
                Top3LocationPermissions.PermissionCallback callback = new Top3LocationPermissions.PermissionCallback(this, null);

                // Rationale dialog: message, "Allow" and "Deny" buttons
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(getMainActivity(), R.style.AlertDialogStyle);
                builder.setMessage("GIVE LOCATION PERMISSION");
                PermissionRequestListener allowListener = new PermissionRequestListener(this, callback);
                builder.setPositiveButton("Allow", allowListener);
                PermissionCancelListener denyListener = new PermissionCancelListener(this, callback);
                builder.setNegativeButton("Deny", denyListener);
                builder.show();
            }
            else
            {
                requestPermissions(Top3LocationPermissions.locationPermissions, 5);
            }
        } else {
            txtNearMe.setEnabled(false);
            nswClicked();
        }
    }
}
