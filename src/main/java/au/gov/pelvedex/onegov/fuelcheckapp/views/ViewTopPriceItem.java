/*
 * Shows one station in a top price list row and opens that station's detail screen when the row
 * content is tapped. bind fills in the name, address, brand icon, fuel type and price, and the
 * distance when showDistance is set. The tap handler reaches the host through listener, cast to
 * TopPriceAdapter, whose own listener is cast to FragmentTop3; that fragment's context is cast to
 * StationNavigator.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.views;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentTop3;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelTopPriceItem;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem;

import app.adapter.TopPriceAdapter;
import navigation.StationNavigator;
import app.pelralix.AppUtils;
import app.ui.adapter.BindableViewHolder;

import butterknife.BindView;

import com.google.android.material.chip.Chip;

import java.util.Locale;

public class ViewTopPriceItem extends BindableViewHolder<ModelTopPriceItem> {

    @BindView(R.id.layoutArrow)
    public LinearLayout layoutArrow;
    @BindView(R.id.chipAdblueStatus)
    public Chip chipAdblueStatus;
    @BindView(R.id.txtDistance)
    public TextView txtDistance;
    @BindView(R.id.txtStationAddress)
    public TextView txtStationAddress;
    @BindView(R.id.txtStationName)
    public TextView txtStationName;
    @BindView(R.id.imgStationIcon)
    public ImageView imgStationIcon;
    @BindView(R.id.txtFuelType)
    public TextView txtFuelType;
    @BindView(R.id.txtFuelPrice)
    public TextView txtFuelPrice;
    @BindView(R.id.layoutTop3)
    public ConstraintLayout layoutTop3;
    /**
     * Set once at construction; bind uses it to decide whether the distance block shows.
     */
    public boolean showDistance;
    /**
     * Must be a TopPriceAdapter by the time the row is tapped, since the click handler casts it
     * without a check.
     */
    public TopPriceListener listener;


    public ViewTopPriceItem(View itemView, boolean showDistance) {
        super(itemView);
        this.showDistance = showDistance;

    }

    @Override
    public void bind(ModelTopPriceItem topPriceItem, int position) {
        view.setTag(topPriceItem);
        ModelStationItem item = topPriceItem.getStationItem();

        // A null or no-longer-valid station hides the row, so nothing of the station it was last
        // bound to shows or can be tapped.
        view.setVisibility(item != null && item.isValid() ? View.VISIBLE : View.INVISIBLE);
        if (item != null && item.isValid()) {

            // The listener is set again on each bind, so a recycled row opens the station it now
            // shows and not the one captured before.
            layoutTop3.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TopPriceAdapter.TopPriceAdapterListener adapterListener = ((TopPriceAdapter) listener).listener;
                            // With no adapter listener the tap does nothing.
                            if (adapterListener != null) {
                                ((StationNavigator) ((FragmentTop3) adapterListener).requireContext())
                                        .openStationDetail(topPriceItem.getFueltype(), topPriceItem.getStationCode(), topPriceItem.getDistance());
                            }
                        }
                    }
            );
            if (!showDistance) {
                // INVISIBLE rather than GONE keeps the space the arrow block takes in the layout.
                this.layoutArrow.setVisibility(View.INVISIBLE);
            } else {
                layoutArrow.setVisibility(View.VISIBLE);
                // One decimal place with a dot, so a distance of 3.456 becomes "3.5 km".
                txtDistance.setText(String.format(Locale.ENGLISH, "%.1f km", topPriceItem.getDistance()));
            }

            txtFuelType.setText(String.valueOf(topPriceItem.getFueltype()));
            txtFuelPrice.setText(String.valueOf(topPriceItem.getPrice()));
            txtStationAddress.setText(item.getAddress());
            txtStationName.setText(item.getName());
            imgStationIcon.setImageDrawable(AppUtils.getFuelBrandIcon(view.getContext(), item.getBrand()));


        }
    }

    @Override
    public void initViews() {

    }

    /**
     * Has no methods; it only gives the listener field a type.
     */
    public interface TopPriceListener {
    }

}
