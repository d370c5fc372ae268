// Stand-in for the interface that Realm's annotation processor generates for the model
// au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelDevice and that its generated proxy class implements.
// No proxy is generated here: Realm's native core can't load on this JVM, and the in-memory
// stand-in (Realm.java) stores the model objects themselves.
package io.realm;

/**
 * The realmGet$/realmSet$ accessors of ModelDevice.
 * The linked model types are type parameters (A = ModelNotification),
 * so that the stand-in compiles without the app.
 */
public interface au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelDeviceRealmProxyInterface<A extends RealmModel> {
    String realmGet$deviceid();
    void realmSet$deviceid(String value);
    String realmGet$fcmtoken();
    void realmSet$fcmtoken(String value);
    A realmGet$notifications();
    void realmSet$notifications(A value);
    String realmGet$type();
    void realmSet$type(String value);
}
