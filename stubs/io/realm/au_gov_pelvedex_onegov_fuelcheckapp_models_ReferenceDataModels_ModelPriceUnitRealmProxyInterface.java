// Stand-in for the interface that Realm's annotation processor generates for the model
// au.gov.pelvedex.onegov.fuelcheckapp.models.ReferenceDataModels.ModelPriceUnit and that its generated proxy class implements.
// No proxy is generated here: Realm's native core can't load on this JVM, and the in-memory
// stand-in (Realm.java) stores the model objects themselves.
package io.realm;

/**
 * The realmGet$/realmSet$ accessors of ModelPriceUnit.
 */
public interface au_gov_pelvedex_onegov_fuelcheckapp_models_ReferenceDataModels_ModelPriceUnitRealmProxyInterface {
    String realmGet$description();
    void realmSet$description(String value);
    String realmGet$id();
    void realmSet$id(String value);
}
