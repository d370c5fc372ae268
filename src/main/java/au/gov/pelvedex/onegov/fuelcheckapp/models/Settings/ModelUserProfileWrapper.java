package au.gov.pelvedex.onegov.fuelcheckapp.models.Settings;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the profile answers (get profile, favourite-station prices): the stored profile, or
 * null when the server has none.
 */
public class ModelUserProfileWrapper {

    @SerializedName("userprofile")
    private ModelUserProfile profile;

    public ModelUserProfile getProfile() {
        return profile;
    }
}
