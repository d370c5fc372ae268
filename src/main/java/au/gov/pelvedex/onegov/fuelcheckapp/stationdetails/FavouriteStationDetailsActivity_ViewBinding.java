/*
 * Adds one click binding to the base station details binding: the layoutAddFavourite view calls
 * FavouriteStationDetailsActivity.addFavourite. unbind clears that listener before handing over to
 * the parent class.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.stationdetails;

import android.view.View;

import au.gov.pelvedex.onegov.fuelcheckapp.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class FavouriteStationDetailsActivity_ViewBinding extends BaseStationDetailsActivity_ViewBinding {
    public FavouriteStationDetailsActivity target;

    public android.view.View                                addFavouriteButtonView;

    public FavouriteStationDetailsActivity_ViewBinding(FavouriteStationDetailsActivity target, android.view.View view) {
        super(target, view);
        this.target = target;

        // A missing layoutAddFavourite view makes findRequiredView throw, naming the addFavourite
        // method.
        View view2 = Utils.findRequiredView(view, R.id.layoutAddFavourite, "method 'addFavourite'");
        this.addFavouriteButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addFavourite();
            }
        });
    }

    @Override
    public void unbind() {
        FavouriteStationDetailsActivity target = this.target;
        // A second unbind is rejected because target was set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        this.addFavouriteButtonView.setOnClickListener(null);
        this.addFavouriteButtonView = null;

        super.unbind();
    }
}
