/*
 * Price list row holder for a station detail. bind casts its argument to ModelStationDetailItem
 * and fills the price, fuel type, name, address, distance, brand icon, today's open or closed
 * status and an AdBlue chip. It also attaches two click listeners, one on the distance text and
 * one on the station layout, each built from this holder and the model. The Context given to the
 * constructor supplies the brand icon and the status colours.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.pelralix.AppUtils;

import app.ui.adapter.BindableViewHolder;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelStationTradingHour;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;

import butterknife.BindView;

import com.google.android.material.chip.Chip;

import java.util.Locale;

public class ViewPriceItem extends BindableViewHolder {

    @BindView(R.id.txtFuelPrice)
    public TextView txtFuelPrice;

    @BindView(R.id.txtFuelType)
    public TextView txtFuelType;

    @BindView(R.id.txtStationName)
    public TextView txtStationName;

    @BindView(R.id.txtStationAddress)
    public TextView txtStationAddress;

    @BindView(R.id.txtDistance)
    public TextView txtDistance;

    @BindView(R.id.txtCurrentStatus)
    public TextView txtCurrentStatus;

    @BindView(R.id.chipAdblueStatus)
    public Chip chipAdBlueStatus;

    @BindView(R.id.imgStationIcon)
    public ImageView imgStationIcon;

    @BindView(R.id.layoutStation)
    public LinearLayout layoutStation;

    public Callback callback;

    public Context context;

    /**
     * The context is passed in rather than taken from the view. ContextCompat.getColor needs it to
     * be non-null whenever a status line is shown.
     */
    public ViewPriceItem(View view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void bind(Object modelObject, int position) {
        // An argument that is not a ModelStationDetailItem throws ClassCastException here.
        ModelStationDetailItem model = (ModelStationDetailItem) modelObject;
        view.setTag(model);

        // The price cases are checked in order. A fuel type containing "EV" blanks the price, an
        // alternate item shows not_available, and anything else shows the price through
        // String.valueOf. Type "EV" gives an empty price even when isAlternate is true, because
        // the EV check comes first.
        if (model.getDisplayFuelType() != null && !model.getDisplayFuelType().isEmpty()
                && model.getDisplayFuelType().contains("EV")) {
                txtFuelPrice.setText("");
        } else if (model.isAlternate()) {
            txtFuelPrice.setText(R.string.not_available);
        } else {
            txtFuelPrice.setText(String.valueOf(model.getDisplayPrice()));
        }

        if (model.getDisplayFuelType() != null && !model.getDisplayFuelType().isEmpty()) {
            txtFuelType.setVisibility(View.VISIBLE);
            txtFuelType.setText(String.format(Locale.ENGLISH, "%s", model.getDisplayFuelType()));
        } else {
            txtFuelType.setVisibility(View.GONE);
        }

        txtStationName.setText(model.getName());
        txtStationAddress.setText(model.getAddress());
        // Distance is rounded to one decimal with a literal km suffix, so 3.46 becomes "3.5km".
        // Locale.ENGLISH keeps the decimal point a dot.
        txtDistance.setText(String.format(Locale.ENGLISH,"%.1fkm", model.getDistance()));
        imgStationIcon.setImageDrawable(AppUtils.getFuelBrandIcon(context, model.getBrand()));

        // New listeners are built on each bind so they carry the model now shown, replacing those
        // of a row this holder showed earlier.
        StationMapClickListener stationMapClickListener = new StationMapClickListener(this,model);
        txtDistance.setOnClickListener(stationMapClickListener);

        StationFuelClickListener stationFuelClickListener = new StationFuelClickListener(this,model);
        layoutStation.setOnClickListener(stationFuelClickListener);

        String status = "";

        // Without a trading hour for today, the status line is hidden. Otherwise it is shown with
        // a status chosen below.
        if (model.getTradingHourToday() != null) {

            ModelStationTradingHour tradingHour = model.getTradingHourToday();

            // An entry that is open now gives green text: "Open 24 hours" for a 24-hour day,
            // otherwise "OPEN: Closes " followed by getEndTime. For example, an end time of 22:00
            // gives "OPEN: Closes 22:00".
            if (tradingHour != null && tradingHour.isOpenNow()) {
                /** Open Now !**/
                if (tradingHour.isOpen24Hours()) {
                    status = "Open 24 hours";
                } else {
                    status = String.format(Locale.ENGLISH, "OPEN: Closes %s", tradingHour.getEndTime());
                }

                txtCurrentStatus.setTextColor(ContextCompat.getColor(context, R.color.text_green));
            } else {
                // The first trading hour whose day matches the model's day, ignoring case, sets
                // the status from its own flags and getStatus text, and the loop stops there. If
                // none matches, status stays empty and the view shows blank text.
                for (ModelStationTradingHour hour : model.getTradingHours()) {
                    if (hour.getDay().equalsIgnoreCase(model.getDay())) {

                        if (hour.isOpenNow() && hour.isOpen24Hours()) {
                            status = String.format(Locale.ENGLISH, "OPEN %s", hour.getStatus());
                        } else if (hour.isOpenNow() && !hour.isOpen24Hours()) {
                            status = String.format(Locale.ENGLISH, "OPEN: %s", hour.getStatus());
                        } else if (!hour.isOpenNow()) {
                            status = String.format(Locale.ENGLISH, "CLOSED: %s", hour.getStatus());
                        }
                        break;
                    }
                }

                txtCurrentStatus.setTextColor(ContextCompat.getColor(context, R.color.text_red));
            }

            txtCurrentStatus.setText(status);
            txtCurrentStatus.setVisibility(View.VISIBLE);
        } else {
            txtCurrentStatus.setVisibility(View.GONE);
        }

        if (model.isAdBlueAvailable()) {
            chipAdBlueStatus.setVisibility(View.VISIBLE);
            chipAdBlueStatus.setText(R.string.adblue_sold_here);
        } else {
            chipAdBlueStatus.setVisibility(View.GONE);
        }
    }

    public interface Callback {
    }
}
