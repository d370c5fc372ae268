// Stand-in for the interface that Realm's annotation processor generates for the model
// au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelStationItem and that its generated proxy class implements.
// No proxy is generated here: Realm's native core can't load on this JVM, and the in-memory
// stand-in (Realm.java) stores the model objects themselves.
package io.realm;

/**
 * The realmGet$/realmSet$ accessors of ModelStationItem.
 */
public interface au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelStationItemRealmProxyInterface {
    String realmGet$address();
    void realmSet$address(String value);
    String realmGet$brand();
    void realmSet$brand(String value);
    String realmGet$brandid();
    void realmSet$brandid(String value);
    int realmGet$code();
    void realmSet$code(int value);
    String realmGet$id();
    void realmSet$id(String value);
    boolean realmGet$isAdBlueAvailable();
    void realmSet$isAdBlueAvailable(boolean value);
    boolean realmGet$isactive();
    void realmSet$isactive(boolean value);
    String realmGet$latitude();
    void realmSet$latitude(String value);
    String realmGet$longitude();
    void realmSet$longitude(String value);
    String realmGet$name();
    void realmSet$name(String value);
}
