/*
 * Shows one station on a map with a single price marker, and lets the user add it to or remove it
 * from their favourites. The "isNearMe" argument is read in onCreate and returned from
 * isLocationEnabled. populateMap builds a custom marker view, renders it to a bitmap, places it at
 * the station and moves the camera there. addFavourite shows a loading indicator, then either
 * deletes the favourite or adds it and uploads the profile, with a limit of 14 favourites.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.pelralix.AppUtils;

import au.gov.pelvedex.onegov.fuelcheckapp.PelraLixApplication;
import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile;

import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;

public class FragmentStationDetails extends BaseFragmentDetailsWithMap {


    public boolean isNearMe;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby_station;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must be supplied; if the key is absent, getBoolean gives false.
        isNearMe = bundle.getBoolean("isNearMe");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean isLocationEnabled() {
        return isNearMe;
    }

    @Override
    public void populateMap(GoogleMap map, Object object) {
        // The object must be a ModelStationDetailItem; a null one draws no marker and does not
        // move the camera.
        ModelStationDetailItem station = (ModelStationDetailItem) object;
        if (station != null) {
            // create an empty marker bitmap and set its view
            IconGenerator iconGenerator = new IconGenerator(getMainActivity());

            // Inflated without a parent, so the view is only used as content that IconGenerator
            // renders.
            View markerLayout = getMainActivity().getLayoutInflater().inflate(R.layout.pelralix_marker, null, false);

            ((ImageView) markerLayout.findViewById(R.id.imgMarkerIcon)).setImageDrawable(AppUtils.getFuelBrandIcon(requireActivity(), station.getBrand()));

            // For fuels other than EV, alternate stations show "not available" and others show the
            // display price. For EV, a non-alternate station priced at 0 or below shows "free",
            // for example 0.0 gives "free". An alternate EV station shows the display price
            // whatever the value.
            if (!AppSettings.getFavFuelType().getCode().contentEquals("EV")) {
                if (station.isAlternate()) {
                    ((TextView) markerLayout.findViewById(R.id.txtMarkerPrice)).setText(getString(R.string.not_available));
                } else {
                    ((TextView) markerLayout.findViewById(R.id.txtMarkerPrice)).setText(station.getDisplayPrice());
                }
            } else {
                if (!station.isAlternate() && station.getPrice() <= 0D) {
                    ((TextView) markerLayout.findViewById(R.id.txtMarkerPrice)).setText(R.string.free);
                } else {
                    ((TextView) markerLayout.findViewById(R.id.txtMarkerPrice)).setText(station.getDisplayPrice());
                }
            }

            ((ImageView) markerLayout.findViewById(R.id.imgMarkerIcon)).setImageDrawable(AppUtils.getFuelBrandIcon(requireActivity(), station.getBrand()));

            // Cheapest wins over alternate when both flags are set; the colour goes on the price
            // label only.
            if (station.isCheapest()) {
                markerLayout.findViewById(R.id.txtMarkerPrice).setBackgroundColor(getResources().getColor(R.color.pelralix_marker_cheapest));
            } else if (station.isAlternate()) {
                markerLayout.findViewById(R.id.txtMarkerPrice).setBackgroundColor(getResources().getColor(R.color.pelralix_marker_alternate));
            } else {
                markerLayout.findViewById(R.id.txtMarkerPrice).setBackgroundColor(getResources().getColor(R.color.pelralix_marker_normal));
            }

            iconGenerator.setContentView(markerLayout);

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(station.getLatitude(), station.getLongitude()));
            // makeIcon renders the marker view set above into a bitmap, so every text and colour
            // change has to come before this call.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()));
            // Anchors the bottom centre of the icon on the position, so the marker's lower edge
            // sits on the station.
            markerOptions.anchor(0.5f, 1.0f);

            LatLng stationPosition = new LatLng(station.getLatitude(), station.getLongitude());
            map.addMarker(markerOptions);
            // Jumps without animation to zoom 17, centred on the marker.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(stationPosition, 17.0f));
        }
    }

    @Override
    public Object loadStation(String stationCode) {
        return null;
    }

    @OnClick(R.id.layoutAddFavourite)
    public void addFavourite() {
        showLoading(true);
        if (station != null) {
            if (((ModelStationDetailItem) station).isFavourite()) {


                // Removes by the station's reference data id. On success the user gets a toast,
                // the icon is cleared and loading is hidden; on error only loading is hidden.
                PelraLixApplication.deleteFavouriteStation(((ModelStationDetailItem) station).getRefDataId(), new AppSettings.RealmTransactionCallBack() {
                    @Override
                    public void onRealmTransactionError() {
                        showLoading(false);
                    }

                    @Override
                    public void onRealmTransactionSuccess() {
                        Toast.makeText(getMainActivity(), "Removed from Favourites", Toast.LENGTH_SHORT).show();
                        updateFavouriteIcon(false);
                        showLoading(false);
                    }
                });
            } else {

                ModelUserProfile modelUserProfile = AppSettings.getUserProfile();
                // Adding is allowed only while the user has fewer than 14 favourites. With 13 the
                // add makes 14, and with 14 the limit message is shown. A null profile or list
                // also gets the limit message.
                if (modelUserProfile != null && modelUserProfile.getFavouriteStations() != null &&
                        modelUserProfile.getFavouriteStations().size() < 14) {

                    ((ModelStationDetailItem) station).addAsFavourite();
                    // The icon is set to favourite only after the upload reports success; on error
                    // loading is hidden and the icon stays as it was.
                    PelraLixApplication.uploadUserProfile(new AppSettings.RealmTransactionCallBack() {
                        @Override
                        public void onRealmTransactionError() {
                            showLoading(false);
                        }

                        @Override
                        public void onRealmTransactionSuccess() {
                            updateFavouriteIcon(true);
                            showLoading(false);
                        }
                    });
                    // Shown as soon as the upload starts, before its callback runs.
                    Toast.makeText(getMainActivity(), "Added as Favourite", Toast.LENGTH_SHORT).show();
                } else {
                    showLoading(false);
                    Toast.makeText(getMainActivity(), "Maximum limit for Favourite stations reached", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
