// Stand-in for Realm's Java API (io.realm.RealmConfiguration) over an in-memory store, because
// Realm's native core can't load on this JVM. Only what the app uses: Realm.init makes the default one.
package io.realm;

/**
 * Names a Realm. Instances with the same name share one in-memory store.
 */
public class RealmConfiguration {

    final String name;

    RealmConfiguration(String name) {
        this.name = name;
    }
}
