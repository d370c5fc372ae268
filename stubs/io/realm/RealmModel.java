// Stand-in for Realm's Java API (io.realm.RealmModel) over an in-memory store, because Realm's
// native core can't load on this JVM.
package io.realm;

/**
 * Marks a class whose objects can be stored in a Realm.
 */
public interface RealmModel {
}
