/*
 * Satisfies SettingsListener without adding behaviour of its own; it only keeps the settings
 * fragment given to its constructor.
 */
package app.pelralix.ui;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentAppSettings;

import settings.SettingsListener;

public class AppSettingsHolder implements SettingsListener {
    public final FragmentAppSettings settings;

    public AppSettingsHolder(FragmentAppSettings settings) {
        this.settings = settings;
    }
}
