// Stand-in for Realm's Java API (io.realm.Sort) over an in-memory store, because Realm's native
// core can't load on this JVM.
package io.realm;

/**
 * The order RealmQuery.sort puts results in.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
