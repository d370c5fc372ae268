package app.listeners;

/**
 * The EV station screen, as the item listener of its report dialog (EvDetailsClickListener) holds
 * it.
 */
public interface StationItemClickListener {
}
