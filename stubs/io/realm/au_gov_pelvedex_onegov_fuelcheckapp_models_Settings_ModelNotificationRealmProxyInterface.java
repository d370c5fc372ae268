// Stand-in for the interface that Realm's annotation processor generates for the model
// au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelNotification and that its generated proxy class implements.
// No proxy is generated here: Realm's native core can't load on this JVM, and the in-memory
// stand-in (Realm.java) stores the model objects themselves.
package io.realm;

/**
 * The realmGet$/realmSet$ accessors of ModelNotification.
 */
public interface au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelNotificationRealmProxyInterface {
    boolean realmGet$favouritestationsalert();
    void realmSet$favouritestationsalert(boolean value);
    boolean realmGet$favouritestationsthreshold();
    void realmSet$favouritestationsthreshold(boolean value);
    boolean realmGet$newfeatures();
    void realmSet$newfeatures(boolean value);
    RealmList realmGet$thresholdvalues();
    void realmSet$thresholdvalues(RealmList value);
}
