/*
 * Connects the fields of EvChargingStationDetailsActivity to views under a given root view and
 * routes clicks on five of them to the activity's handler methods. The constructor runs the parent
 * binding first, then looks up each view and checks its type; a missing required view or a wrong
 * type throws an IllegalStateException naming the field. Click listeners are
 * DebouncingOnClickListener instances, which ignore further clicks arriving in the same frame.
 * unbind undoes all of it once, after which the activity's bound fields are null.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.stationdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.activities.BaseActivity_ViewBinding;

import com.google.android.material.chip.Chip;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class EvChargingStationDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The bound activity; unbind sets it to null and uses that to reject a second call.
     */
    public EvChargingStationDetailsActivity target;

    /**
     * Views that received click listeners are kept so that unbind can remove the listeners again.
     */
    public android.view.View reportMismatchButtonView;

    public android.view.View directionsButtonView;

    public android.view.View statusView;

    public android.view.View shareButtonView;

    public android.view.View favouriteButtonView;

    public EvChargingStationDetailsActivity_ViewBinding(EvChargingStationDetailsActivity target, android.view.View view) {
        super(target, view);
        this.target = target;

        target.txtAddress = Utils.castView(Utils.findRequiredView(view, R.id.txtAddress, "field 'txtAddress'"), R.id.txtAddress, "field 'txtAddress'", TextView.class);
        target.txtName = Utils.castView(Utils.findRequiredView(view, R.id.txtName, "field 'txtName'"), R.id.txtName, "field 'txtName'", TextView.class);
        // The favourite button is both a field and a click source, so the looked-up view is kept
        // for unbind as well.
        View view2 = Utils.findRequiredView(view, R.id.btnFavourite, "field 'btnFavorite' and method 'addFavourite'");
        target.btnFavorite = Utils.castView(view2, R.id.btnFavourite, "field 'btnFavorite'", com.google.android.material.button.MaterialButton.class);
        this.favouriteButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addFavourite();
            }
        });
        target.layoutPrices = Utils.castView(Utils.findRequiredView(view, R.id.layoutPrices, "field 'layoutPrices'"), R.id.layoutPrices, "field 'layoutPrices'", LinearLayout.class);
        target.layoutTradingHours = Utils.castView(Utils.findRequiredView(view, R.id.layoutTradingHours, "field 'layoutTradingHours'"), R.id.layoutTradingHours, "field 'layoutTradingHours'", LinearLayout.class);
        target.layoutFavPrice = Utils.castView(Utils.findRequiredView(view, R.id.layoutFavPrice, "field 'layoutFavPrice'"), R.id.layoutFavPrice, "field 'layoutFavPrice'", androidx.constraintlayout.widget.ConstraintLayout.class);
        target.chipAdblueStatus = Utils.castView(Utils.findRequiredView(view, R.id.chipAdblueStatus, "field 'chipAdblueStatus'"), R.id.chipAdblueStatus, "field 'chipAdblueStatus'", Chip.class);
        target.txtDistance = Utils.castView(Utils.findRequiredView(view, R.id.txtDistance, "field 'txtDistance'"), R.id.txtDistance, "field 'txtDistance'", TextView.class);
        target.txtFuelType = Utils.castView(Utils.findRequiredView(view, R.id.txtFuelType, "field 'txtFuelType'"), R.id.txtFuelType, "field 'txtFuelType'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.imgShare, "field 'imgShare' and method 'onShareCLicked'");
        target.imgShare = Utils.castView(view3, R.id.imgShare, "field 'imgShare'", ImageView.class);
        this.shareButtonView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShareCLicked();
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.txtStatus, "field 'txtStatus' and method 'onClickTradingHours'");
        target.txtStatus = Utils.castView(view4, R.id.txtStatus, "field 'txtStatus'", TextView.class);
        this.statusView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickTradingHours();
            }
        });
        target.imgIndicator = Utils.castView(Utils.findRequiredView(view, R.id.imgIndicator, "field 'imgIndicator'"), R.id.imgIndicator, "field 'imgIndicator'", ImageView.class);
        target.layoutRoot = Utils.castView(Utils.findRequiredView(view, R.id.layoutRoot, "field 'layoutRoot'"), R.id.layoutRoot, "field 'layoutRoot'", LinearLayout.class);
        target.loadingView = Utils.castView(Utils.findRequiredView(view, R.id.loadingView, "field 'loadingView'"), R.id.loadingView, "field 'loadingView'", LinearLayout.class);
        // Plain findViewById, so an absent icon view leaves the field null instead of throwing;
        // castView only checks the type of a view that is present.
        target.imgStationIcon = Utils.castView(view.findViewById(R.id.imgStationIcon), R.id.imgStationIcon, "field 'imgStationIcon'", ImageView.class);
        target.layoutTradingHoursRoot = Utils.castView(Utils.findRequiredView(view, R.id.layoutTradingHoursRoot, "field 'layoutTradingHoursRoot'"), R.id.layoutTradingHoursRoot, "field 'layoutTradingHoursRoot'", android.widget.RelativeLayout.class);
        target.txtFavFuelPrice = Utils.castView(Utils.findRequiredView(view, R.id.txtFavFuelPrice, "field 'txtFavFuelPrice'"), R.id.txtFavFuelPrice, "field 'txtFavFuelPrice'", TextView.class);
        // The directions and report buttons have click handlers but no activity field.
        View view5 = Utils.findRequiredView(view, R.id.btnDirections, "method 'navigate'");
        this.directionsButtonView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.navigate();
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.btnReportMismatch, "method 'reportMismatch'");
        this.reportMismatchButtonView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.reportMismatch();
            }
        });
    }

    /**
     * Calling this twice throws. The activity's fields are cleared first, then the listeners are
     * detached, and the parent binding is undone last.
     */
    @Override
    public void unbind() {
        EvChargingStationDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtAddress = null;
        target.txtName = null;
        target.btnFavorite = null;
        target.layoutPrices = null;
        target.layoutTradingHours = null;
        target.layoutFavPrice = null;
        target.chipAdblueStatus = null;
        target.txtDistance = null;
        target.txtFuelType = null;
        target.imgShare = null;
        target.txtStatus = null;
        target.imgIndicator = null;
        target.layoutRoot = null;
        target.loadingView = null;
        target.imgStationIcon = null;
        target.layoutTradingHoursRoot = null;
        target.txtFavFuelPrice = null;

        // Each listener holds the activity through target, so removing it stops the views from
        // keeping the activity reachable.
        this.favouriteButtonView.setOnClickListener(null);
        this.favouriteButtonView = null;
        this.shareButtonView.setOnClickListener(null);
        this.shareButtonView = null;
        this.statusView.setOnClickListener(null);
        this.statusView = null;
        this.directionsButtonView.setOnClickListener(null);
        this.directionsButtonView = null;
        this.reportMismatchButtonView.setOnClickListener(null);
        this.reportMismatchButtonView = null;

        super.unbind();
    }
}
