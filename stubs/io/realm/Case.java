// Stand-in for Realm's Java API (io.realm.Case) over an in-memory store, because Realm's native
// core can't load on this JVM.
package io.realm;

/**
 * Whether a string condition of RealmQuery tells upper from lower case.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
