// Stand-in for the interface that Realm's annotation processor generates for the model
// au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelUserProfile and that its generated proxy class implements.
// No proxy is generated here: Realm's native core can't load on this JVM, and the in-memory
// stand-in (Realm.java) stores the model objects themselves.
package io.realm;

/**
 * The realmGet$/realmSet$ accessors of ModelUserProfile.
 * The linked model types are type parameters (A = ModelProfile, B = ModelNearMeRequest),
 * so that the stand-in compiles without the app.
 */
public interface au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelUserProfileRealmProxyInterface<A extends RealmModel, B extends RealmModel> {
    String realmGet$action();
    void realmSet$action(String value);
    String realmGet$detourdistanceid();
    void realmSet$detourdistanceid(String value);
    RealmList realmGet$devices();
    void realmSet$devices(RealmList value);
    RealmList realmGet$favouriteAddresses();
    void realmSet$favouriteAddresses(RealmList value);
    RealmList realmGet$favouriteStations();
    void realmSet$favouriteStations(RealmList value);
    RealmList realmGet$filterFuelTypes();
    void realmSet$filterFuelTypes(RealmList value);
    RealmList realmGet$filterbrands();
    void realmSet$filterbrands(RealmList value);
    String realmGet$id();
    void realmSet$id(String value);
    A realmGet$modelProfile();
    void realmSet$modelProfile(A value);
    B realmGet$modelWindow();
    void realmSet$modelWindow(B value);
    boolean realmGet$sharelocation();
    void realmSet$sharelocation(boolean value);
}
