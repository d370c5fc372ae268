/*
 * Shared base for station details screens. Butter Knife fills the common views, onCreate reads the
 * favourite fuel type and the station code from the launching intent, and the click and report
 * methods pass this activity's station fields to StationActions. Name, address, coordinates, price
 * and distance are not set here, so those methods send whatever values subclasses or the defaults
 * leave in them at call time.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.stationdetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.pelralix.StationActions;
import views.StationDetailsView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.BaseActivity;
import au.gov.pelvedex.onegov.fuelcheckapp.models.AppSettings;

import butterknife.BindView;
import butterknife.OnClick;

import io.realm.RealmModel;

public abstract class BaseStationDetailsActivity<T extends RealmModel> extends BaseActivity implements StationDetailsView {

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

    public double distance = 0;

    public String stationCode;

    public boolean isFavourite = false;

    public String stationName = "";

    public String favFuelType = "";

    public String fuelPrice = "";

    public String address = "";

    /**
     * Boxed doubles starting at 0, so calling navigate before they are set sends "0.0" for both
     * coordinates.
     */
    public Double latitude = 0D, longitude = 0D;

    public Double favFuelPrice = 0.0;

    @OnClick(R.id.layoutNavigate)
    public void navigate() {
        StationActions.navigateToStation(this, String.valueOf(latitude), String.valueOf(longitude), address);
    }

    @OnClick(R.id.layoutPriceMismatch)
    public void reportMismatch() {
        // The activity goes in twice: as the context and as the StationDetailsView whose report
        // methods are implemented below.
        StationActions.showReportDialog(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_station_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.favFuelType = AppSettings.getFavFuelTypeStr();

        Bundle bundle = getIntent().getExtras();
        // Without extras, stationCode stays null.
        if (bundle != null) {
            // The extras key is the decimal text of the R.id.STATION_CODE resource id. A code
            // stored as a string is read directly; if that gives null or empty, it is read as an
            // int instead, so an int extra 1234 becomes "1234" and an absent one becomes "0".
            this.stationCode = bundle.getString(String.valueOf(R.id.STATION_CODE));
            if(TextUtils.isEmpty(stationCode)) {
                this.stationCode = String.valueOf(bundle.getInt(String.valueOf(R.id.STATION_CODE)));
            }
        }
    }

    @Override
    public void reportIncorrectAddress() {
        StationActions.reportIncorrectAddress(this, address, stationName, this.stationCode, this.fuelPrice);
    }

    @Override
    public void reportStationClosed() {
        // String.valueOf turns a null code into "null", whereas reportIncorrectAddress passes
        // null through.
        StationActions.reportStationClosed(this, address, stationName, String.valueOf(this.stationCode), this.fuelPrice);
    }

    @Override
    public void reportFuelMismatch() {
        // Unlike the other two reports, this one sends the favourite fuel type and distance
        // instead of the station code and price.
        StationActions.reportFuelMismatch(this, address, stationName, favFuelType, distance);
    }
}
