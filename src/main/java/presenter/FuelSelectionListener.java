package presenter;

/**
 * Hears which fuel type, sort order and price the user picked.
 */
public interface FuelSelectionListener {

    void notifyFuelSelected(String sortBy, int fuelTypeId, double price);
}
