/*
 * Abstract base for a station detail screen with an embedded map. onCreate reads a station code
 * from the arguments, asks the subclass to load the station, and copies its coordinates, name,
 * address, brand and favourite flag into public fields. onViewCreated then binds those fields into
 * the views and hands the child map fragment a ready listener. The report and navigate actions
 * read the same fields, so each depends on onCreate having filled them first.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;

import butterknife.BindView;
import butterknife.OnClick;

import app.pelralix.ui.DetailsMapReadyListener;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.Locale;

import app.pelralix.AppUtils;
import app.pelralix.LocationHelper;
import app.pelralix.StationActions;

import views.StationDetailsView;

public abstract class BaseFragmentDetailsWithMap<T> extends BaseFragment implements StationDetailsView {

    @BindView(R.id.txtAddress)
    public TextView txtAddress;

    @BindView(R.id.txtName)
    public TextView txtName;

    @BindView(R.id.txtAddToFavourite)
    public TextView txtAddToFavourite;

    @BindView(R.id.imgIsFavourite)
    public ImageView imgIsFavourite;
    @BindView(R.id.txtDistance)
    public TextView txtDistance;

    @BindView(R.id.layoutPrices)
    public LinearLayout layoutPrices;

    @BindView(R.id.layoutFavPrice)
    public RelativeLayout layoutFavPrice;

    @BindView(R.id.txtFavFuelPrice)
    public TextView txtFavFuelPrice;

    @BindView(R.id.txtFuelType)
    public TextView txtFuelType;

    @BindView(R.id.imgStationIcon)
    public ImageView imgStationIcon;


    /**
     * This price is passed with the fuel mismatch report and starts at 0.
     */
    public double price = 0;
    public T station;
    public boolean favouritePriceFound = false;
    public String stationCode;
    public String address = "";
    public boolean favourite;
    public String fuelType = "";
    public String brand = "";
    public String name = "";
    /**
     * Coordinates start at 0.0 and stay there if the loaded station is neither known model type,
     * in which case navigate sends "0.0".
     */
    public Double latitude = 0d, longitude = 0d;
    /**
     * Only the ModelStationDetailItem branch sets this, so a ModelStationItem shows "0.0 km".
     */
    public Double distance = 0d;


    @Override
    public void reportFuelMismatch() {
        // getActivity() is checked first so requireActivity() cannot throw while the fragment is
        // detached.
        if (getActivity() != null) {
            StationActions.reportFuelMismatch(requireActivity(), name, address, fuelType, price);
        }
    }

    @Override
    public void reportIncorrectAddress() {
        if (getActivity() != null) {
            StationActions.reportIncorrectAddress(getActivity(), name, address, stationCode, brand);
        }
    }

    @Override
    public void reportStationClosed() {
        if (getActivity() != null) {
            StationActions.reportStationClosed(getActivity(), name, address, String.valueOf(stationCode), brand);
        }
    }

    @Override
    public String getTitle() {
        return name;
    }


    @OnClick(R.id.layoutNavigate)
    public void navigate() {
        // Coordinates are passed as strings, so 151.2 becomes "151.2".
        StationActions.navigateToStation(requireActivity(), String.valueOf(latitude), String.valueOf(longitude), name);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby_station;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fuel type comes from app settings, not from the station.
        fuelType = AppSettings.getFavFuelTypeStr();


        // The argument key is the resource id turned into a string. Arguments must be present, or
        // getArguments() returns null and this line throws.
        stationCode = getArguments().getString(String.valueOf(R.id.STATION_CODE));
        if (TextUtils.isEmpty(stationCode)) {
            // When the code was stored as an int, Bundle.getInt supplies it. If neither key holds
            // a value, getInt returns 0 and stationCode becomes "0".
            stationCode = String.valueOf(getArguments().getInt(String.valueOf(R.id.STATION_CODE)));
        }
        station = loadStation(stationCode);

        // The runtime type of the loaded object decides which getters fill the fields. Any other
        // type, including null, leaves the defaults in place.
        if (this.station instanceof ModelStationItem) {
            ModelStationItem station = (ModelStationItem) this.station;
            latitude = Double.valueOf(station.getLatitude());
            longitude = Double.valueOf(station.getLongitude());
            name = station.getName();
            address = station.getAddress();
            favourite = station.isFavourite();
            brand = station.getBrand();
        } else if (this.station instanceof ModelStationDetailItem) {
            ModelStationDetailItem station = (ModelStationDetailItem) this.station;
            latitude = station.getLatitude();
            longitude = station.getLongitude();
            name = station.getName();
            address = station.getAddress();
            favourite = station.isFavourite();
            distance = station.getDistance();
            brand = station.getBrand();
        }


    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fm = getChildFragmentManager();
        // The map fragment is looked up in this fragment's own fragment manager, which holds the
        // <fragment> of its layout. If it is not there, no
        // text, distance or icon is bound.
        SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentById(R.id.mapFragment);
        if (mapFragment != null) {
            mapFragment.getMapAsync(new DetailsMapReadyListener(this));

            txtAddress.setText(address);
            txtName.setText(name);

            // Distance is shown only when the subclass allows it and the device location check
            // also passes.
            if (isLocationEnabled() && LocationHelper.isLocationEnabled(requireActivity())) {
                txtDistance.setVisibility(View.VISIBLE);
                // Locale.ENGLISH keeps a decimal point on every device locale, so a distance of
                // 3.46 is shown as "3.5 km".
                txtDistance.setText(String.format(Locale.ENGLISH, "%.1f km", distance));
            } else {
                txtDistance.setVisibility(View.GONE);
            }
            // imgStationIcon is bound optionally and may be null. With an empty brand the icon
            // keeps whatever visibility the layout gives it.
            if (!TextUtils.isEmpty(brand) && imgStationIcon != null) {
                imgStationIcon.setVisibility(View.VISIBLE);
                imgStationIcon.setImageDrawable(AppUtils.getFuelBrandIcon(requireActivity(), brand));
            }
            updateFavouriteIcon(favourite);

        }

    }


    @OnClick(R.id.layoutPriceMismatch)
    public void reportMismatch() {
        StationActions.showReportDialog(requireActivity(), this);
    }


    /**
     * Sets the favourite icon and label for the given state. Each call, including the one from
     * onViewCreated, also logs an Added or Removed tracking event.
     */
    public void updateFavouriteIcon(boolean favourite) {
        if (favourite) {
            imgIsFavourite.setImageResource(R.drawable.addfavourite_active);
            txtAddToFavourite.setText(R.string.remove_favourite);
            AppUtils.trackEvent("Favourite Stations", "action", "Added");
        } else {
            imgIsFavourite.setImageResource(R.drawable.addfavourite);
            txtAddToFavourite.setText(R.string.add_favourite);
            AppUtils.trackEvent("Favourite Stations", "action", "Removed");
        }
    }


    /**
     * Called once from onCreate. The result must be a ModelStationItem or a ModelStationDetailItem
     * for the fields to be filled.
     */
    public abstract T loadStation(String stationCode);

    public abstract void populateMap(GoogleMap googleMap, T station);

    /**
     * This is the subclass's gate on the distance row, checked together with the device location
     * setting.
     */
    public abstract boolean isLocationEnabled();

}
