// Stand-in for the interface that Realm's annotation processor generates for the model
// au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteBrandFilter and that its generated proxy class implements.
// No proxy is generated here: Realm's native core can't load on this JVM, and the in-memory
// stand-in (Realm.java) stores the model objects themselves.
package io.realm;

/**
 * The realmGet$/realmSet$ accessors of ModelFavouriteBrandFilter.
 */
public interface au_gov_pelvedex_onegov_fuelcheckapp_models_Settings_ModelFavouriteBrandFilterRealmProxyInterface {
    String realmGet$brandId();
    void realmSet$brandId(String value);
    String realmGet$id();
    void realmSet$id(String value);
}
