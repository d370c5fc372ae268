// Stand-in for the interface that Realm's annotation processor generates for the model
// au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteStation and that its generated proxy class implements.
// No proxy is generated here: Realm's native core can't load on this JVM, and the in-memory
// stand-in (Realm.java) stores the model objects themselves.
package io.realm;

/**
 * The realmGet$/realmSet$ accessors of ModelFavouriteStation.
 */
public interface au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelFavouriteStationRealmProxyInterface {
    String realmGet$displayFuelType();
    void realmSet$displayFuelType(String value);
    int realmGet$displayorder();
    void realmSet$displayorder(int value);
    String realmGet$displayprice();
    void realmSet$displayprice(String value);
    String realmGet$id();
    void realmSet$id(String value);
    double realmGet$price();
    void realmSet$price(double value);
    String realmGet$stationid();
    void realmSet$stationid(String value);
    int realmGet$status();
    void realmSet$status(int value);
}
