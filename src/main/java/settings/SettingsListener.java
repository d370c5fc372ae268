package settings;

/**
 * Type of the holder that the settings screen hands to its report-issue menu (AppSettingsHolder).
 */
public interface SettingsListener {
}
