/*
 * Guava predicate that keeps trip stations priced no more than 0.1 above the trip's lowestPrice.
 */
package app.pelralix.ui;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentMyTrip;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;

import com.google.common.base.Predicate;

public class PriceWithinRangeFilter implements Predicate {
    public final FragmentMyTrip trip;

    public PriceWithinRangeFilter(FragmentMyTrip trip) {
        this.trip = trip;
    }

    @Override
    public boolean apply(Object obj) {
        ModelStationDetailItem station = (ModelStationDetailItem)obj;
        // lowestPrice is read on each call, so later changes apply: with 180.0, a station at
        // 180.05 passes, one at 180.2 fails, and null items fail.
        return station != null && station.getPrice() <= trip.lowestPrice + 0.1;
    }
}
