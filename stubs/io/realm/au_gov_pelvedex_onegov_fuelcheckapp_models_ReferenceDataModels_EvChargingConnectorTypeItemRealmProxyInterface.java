// Stand-in for the interface that Realm's annotation processor generates for the model
// au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.EvChargingConnectorTypeItem and that its generated proxy class implements.
// No proxy is generated here: Realm's native core can't load on this JVM, and the in-memory
// stand-in (Realm.java) stores the model objects themselves.
package io.realm;

/**
 * The realmGet$/realmSet$ accessors of EvChargingConnectorTypeItem.
 */
public interface au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_EvChargingConnectorTypeItemRealmProxyInterface {
    String realmGet$description();
    void realmSet$description(String value);
    int realmGet$id();
    void realmSet$id(int value);
    String realmGet$standard();
    void realmSet$standard(String value);
}
