package presenter;

/**
 * Keeps the last fuel selection made on its listener's screen.
 */
public class FuelSelectionPresenter {

    public final FuelSelectionListener listener;

    public String sortBy;
    public int fuelTypeId;
    public double price;

    public FuelSelectionPresenter(FuelSelectionListener listener) {
        this.listener = listener;
    }

    public void notifyFuelSelected(String sortBy, int fuelTypeId, double price) {
        this.sortBy = sortBy;
        this.fuelTypeId = fuelTypeId;
        this.price = price;
    }
}
