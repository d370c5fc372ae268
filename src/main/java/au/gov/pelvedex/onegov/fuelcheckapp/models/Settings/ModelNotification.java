/*
 * Holds a device's notification preferences: three on/off flags and a list of price thresholds,
 * mapped to JSON keys such as newfeatures and thresholdvalues. Getters and the one setter route
 * through realmGet$ and realmSet$ so that a managed instance uses its stored values. Only
 * favouritestationsalert has a public setter here; the other flags change through their realmSet$
 * accessors or through deserialization.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.models.Settings;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelNotificationRealmProxyInterface;

public class ModelNotification extends RealmObject implements au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelNotificationRealmProxyInterface {

    @SerializedName("thresholdvalues")
    public RealmList<ModelThresholdValue> thresholdvalues;

    /**
     * Booleans default to false, so an object built without these keys has all three alerts off.
     */
    @SerializedName("newfeatures")
    public boolean newfeatures;

    @SerializedName("favouritestationsalert")
    public boolean favouritestationsalert;

    @SerializedName("favouritestationsthreshold")
    public boolean favouritestationsthreshold;

    public RealmList<ModelThresholdValue> getThresholdvalues() {
        return realmGet$thresholdvalues();
    }

    public boolean isNewfeatures() {
        return realmGet$newfeatures();
    }

    public boolean isFavouritestationsalert() {
        return realmGet$favouritestationsalert();
    }

    public boolean isFavouritestationsthreshold() {
        return realmGet$favouritestationsthreshold();
    }

    public ModelNotification(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Starts as an empty list so callers can add thresholds without a null check. A freshly
        // built object, including one Gson creates through this no-arg constructor when the JSON
        // lacks thresholdvalues, keeps that empty list.
        realmSet$thresholdvalues(new RealmList<>());
    }

    @Override
    public boolean realmGet$favouritestationsalert() {
        return favouritestationsalert;
    }

    @Override
    public boolean realmGet$favouritestationsthreshold() {
        return favouritestationsthreshold;
    }

    @Override
    public boolean realmGet$newfeatures() {
        return newfeatures;
    }

    @Override
    public RealmList realmGet$thresholdvalues() {
        return thresholdvalues;
    }

    @Override
    public void realmSet$favouritestationsalert(boolean favouritestationsalert) {
        this.favouritestationsalert = favouritestationsalert;
    }

    @Override
    public void realmSet$favouritestationsthreshold(boolean favouritestationsthreshold) {
        this.favouritestationsthreshold = favouritestationsthreshold;
    }

    @Override
    public void realmSet$newfeatures(boolean newfeatures) {
        this.newfeatures = newfeatures;
    }

    @Override
    public void realmSet$thresholdvalues(RealmList thresholdvalues) {
        this.thresholdvalues = thresholdvalues;
    }

    public void setFavouritestationsalert(boolean favouritestationsalert) {
        realmSet$favouritestationsalert(favouritestationsalert);
    }
}
