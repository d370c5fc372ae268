/*
 * Shows one nearby station in a bottom sheet that opens fully expanded: name, address, distance,
 * brand icon, price, fuel type, today's trading status and AdBlue availability. onCreate copies
 * the station passed as the "itemNearby" argument into plain fields. onCreateDialog inflates the
 * layout and binds the views, setupDialog fills them through populateViews, and onStart expands
 * the sheet. Tapping the distance button starts navigation to the station, and tapping the root
 * layout asks the host activity to open the full station details.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import callbacks.StationDetailsListener;

import app.pelralix.AppUtils;
import app.pelralix.StationActions;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationTradingHour;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelFuelTypeItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Locale;

/**
 * Fragment to display details of the fuel price station with direction options.
 */
public class FragmentDetailsBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.txtAddress)
    public TextView txtAddress;
    @BindView(R.id.txtName)
    public TextView txtName;
    @BindView(R.id.btnDirections)
    public MaterialButton btnDirections;
    @BindView(R.id.layoutFavPrice)
    public ConstraintLayout layoutFavPrice;
    @BindView(R.id.txtFavFuelPrice)
    public TextView txtFavFuelPrice;

    @BindView(R.id.txtFuelType)
    public TextView txtFuelType;
    @BindView(R.id.txtCurrentStatus)
    public TextView txtCurrentStatus;
    @BindView(R.id.chipAdblueStatus)
    public Chip chipAdblueStatus;
    @BindView(R.id.layoutRoot)
    public LinearLayout layoutRoot;
    @BindView(R.id.parentLayout)
    public CoordinatorLayout parentLayout;
    @BindView(R.id.imgStationIcon)
    public ImageView imgStationIcon;

    /**
     * Taken from the sheet's parent view in onCreateDialog; onStart uses it to open the sheet
     * fully expanded.
     */
    public BottomSheetBehavior behavior;


    /**
     * Copies of the station's values made in onCreate; they keep these defaults (empty text, 0 km)
     * when no station argument is present.
     */
    public String address = "";
    public String brand = "";
    public String stationName = "";
    public ModelStationDetailItem station;
    public Double distance = 0d;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
        // The dialog is returned even without an activity; in that case no layout is inflated, so
        // the views stay unbound and behavior stays unset.
        if (getActivity() == null)
            return dialog;
        View contentView = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_station_bottomsheet, null);
        dialog.setContentView(contentView);
        // Fills the @BindView fields from the inflated layout; populateViews depends on them.
        ButterKnife.bind(this, contentView);
        // setContentView places the content inside the sheet container that BottomSheetDialog
        // provides, so its parent can only be read after that call.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        return dialog;
    }


    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Any exception while filling views is printed and swallowed, so the sheet still shows
        // whatever was set before the failure.
        try {
            populateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void populateViews() {

        // txtAddress, txtName and imgStationIcon are bound optionally and may be null, so only
        // these are checked.
        if (txtAddress != null)
            txtAddress.setText(address);
        if (txtName != null)
            txtName.setText(stationName);

        // Distance is formatted to one decimal with English digits, e.g. 2.36 gives "2.4 km".
        btnDirections.setText(String.format(Locale.ENGLISH, "%.1f km", distance));
        btnDirections.setVisibility(View.VISIBLE);

        // The brand icon is shown only when a brand is known; otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(brand) && imgStationIcon != null) {
            imgStationIcon.setVisibility(View.VISIBLE);
            imgStationIcon.setImageDrawable(AppUtils.getFuelBrandIcon(requireActivity(), brand));
        }

        txtFavFuelPrice.setText(station.getDisplayPrice());
        // With no fuel type on the station, the label falls back to the favourite fuel type from
        // settings.
        if (station.getDisplayFuelType() == null || station.getDisplayFuelType().isEmpty()) {
            txtFuelType.setText(AppSettings.getFavFuelTypeLongStr());
        } else {
            // A Realm instance is opened just for this lookup and closed once the label is set.
            Realm realm = Realm.getInstance(Realm.getDefaultConfiguration());
            RealmQuery<ModelFuelTypeItem> query = realm
                    .where(ModelFuelTypeItem.class)
                    .equalTo("code", station.getDisplayFuelType());
            ModelFuelTypeItem favFuelItem = query.findFirst();
            if (favFuelItem != null && favFuelItem.isValid()) {
                // A matching reference row gives "name (code)", e.g. name Unleaded with code U91
                // shows "Unleaded (U91)"; without a match the bare code is shown.
                txtFuelType.setText(String.format(Locale.ENGLISH, "%s (%s)", favFuelItem.getName(),
                        station.getDisplayFuelType()));
            } else {
                txtFuelType.setText(station.getDisplayFuelType());
            }
            realm.close();
        }

        ModelStationTradingHour tradingHour = station.getTradingHourToday();
        if (station.getTradingHourToday() != null) {
            if (tradingHour != null) {
                txtCurrentStatus.setVisibility(View.VISIBLE);
                String tradingHoursStr = tradingHour.getStatus();
                String displayTradingHours;
                // Open stations get green text and closed ones red; an all-day opening uses "OPEN
                // " followed by the status with no colon, other cases use "OPEN: " or "CLOSED: ".
                if (tradingHour.isOpenNow()) {
                    if (tradingHour.isOpen24Hours()) {
                        displayTradingHours = String.format(Locale.ENGLISH, "OPEN %s",
                                tradingHoursStr);
                    } else {
                        displayTradingHours = String.format(Locale.ENGLISH, "OPEN: %s",
                                tradingHoursStr);
                    }
                    txtCurrentStatus.setTextColor(getResources().getColor(R.color.text_green));
                } else {
                    displayTradingHours = String.format(Locale.ENGLISH, "CLOSED: %s",
                            tradingHoursStr);
                    txtCurrentStatus.setTextColor(getResources().getColor(R.color.text_red));
                }
                txtCurrentStatus.setText(displayTradingHours);
            }

        } else {
            // With no trading hours for today, the status line is hidden entirely.
            txtCurrentStatus.setVisibility(View.GONE);
        }

        // The chip is shown only when AdBlue is sold and hidden otherwise.
        if (station.isAdBlueAvailable()) {
            chipAdblueStatus.setVisibility(View.VISIBLE);
            chipAdblueStatus.setText(R.string.adblue_sold_here);
        } else {
            chipAdblueStatus.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.btnDirections)
    public void navigate() {
        // Coordinates are passed as strings; nothing happens when no station was given.
        if (station != null) {
            StationActions.navigateToStation(requireContext(), String.valueOf(station.getLatitude()),
                    String.valueOf(station.getLongitude()), station.getName());
        }
    }

    @OnClick(R.id.layoutRoot)
    public void onClickCollapsedState() {

        // The host context must implement StationDetailsListener or this cast throws
        // ClassCastException; it receives the station's fuel type, id and distance.
        if (station != null) {
            ((StationDetailsListener) requireContext()).onShowStationDetails(station.getDisplayFuelType(),
                    station.getServiceStationId(), station.getDistance());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null)
            return;
        // The argument must be a ModelStationDetailItem stored as Serializable under "itemNearby";
        // when it is missing, the fields keep their defaults.
        station = (ModelStationDetailItem) (getArguments().getSerializable("itemNearby"));
        if (station != null) {
            stationName = station.getName();
            address = station.getAddress();
            distance = station.getDistance();
            brand = station.getBrand();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the sheet fully rather than at its collapsed height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}
