package app.pelralix.ui;

import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;

import java.util.Comparator;

public final class DistanceComparator implements Comparator {
    /**
     * Stateless, so one shared instance serves all sorts.
     */
    public static final DistanceComparator instance = new DistanceComparator();

    @Override
    public final int compare(Object object1, Object object2) {
        ModelStationDetailItem item1 = (ModelStationDetailItem)object1;
        ModelStationDetailItem item2 = (ModelStationDetailItem)object2;
        // Two regular stations, or two alternates, order by ascending distance; a regular station
        // and an alternate put the regular one first.
        if (item1.isAlternate() == item2.isAlternate()) {
            if (item1.getDistance() - item2.getDistance() < 0) {
                return -1;
            } else {
                return item1.getDistance() - item2.getDistance() > 0 ? 1 : 0;
            }
        } else {
            return !item1.isAlternate() && item2.isAlternate() ? -1 : 1;
        }
    }
}
