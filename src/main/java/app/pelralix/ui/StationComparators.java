/*
 * Orders ModelStationDetailItem entries by price, with a kind fixed at construction. Kind 0
 * compares price alone; kinds 1 and 2 apply identical logic, placing regular stations before
 * alternates and then ordering each group by ascending price. Kinds above 2 behave like 2.
 */
package app.pelralix.ui;

import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;

import java.util.Comparator;

public final class StationComparators implements Comparator {
    public static final StationComparators priceSort = new StationComparators(0);
    public static final StationComparators alternatePriceSort = new StationComparators(1);
    public static final StationComparators alternateSortByPrice = new StationComparators(2);
    public final int kind;

    public StationComparators(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return switch (kind) {
            case 0 -> {
                ModelStationDetailItem item1 = (ModelStationDetailItem) o1;
                ModelStationDetailItem item2 = (ModelStationDetailItem) o2;
                // Pure price order with alternate status ignored: 1.85 sorts before 1.90.
                yield Double.compare(item1.getPrice(), item2.getPrice());
            }
            case 1 -> {
                ModelStationDetailItem item1 = (ModelStationDetailItem) o1;
                ModelStationDetailItem item2 = (ModelStationDetailItem) o2;
                // Two regular stations, or two alternates, order by ascending price; equal prices
                // compare 0.
                if (item1.isAlternate() == item2.isAlternate()) {
                    if (item1.getPrice() - item2.getPrice() < 0) {
                        yield -1;
                    } else if (item1.getPrice() - item2.getPrice() > 0) {
                        yield 1;
                    }
                    yield 0;
                } else if (item1.isAlternate() || !item2.isAlternate()) {
                    yield 1;
                }
                yield -1;
            }
            // Kind 2 and any higher kind repeat kind 1's rules exactly, so both sorts give the
            // same order.
            default -> {
                ModelStationDetailItem item1 = (ModelStationDetailItem) o1;
                ModelStationDetailItem item2 = (ModelStationDetailItem) o2;
                if (item1.isAlternate() == item2.isAlternate()) {
                    if (item1.getPrice() - item2.getPrice() < 0) {
                        yield -1;
                    } else if (item1.getPrice() - item2.getPrice() > 0) {
                        yield 1;
                    }
                    yield 0;
                } else if (item1.isAlternate() || !item2.isAlternate()) {
                    yield 1;
                }
                yield -1;
            }
        };
    }
}
