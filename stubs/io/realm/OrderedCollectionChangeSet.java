// Stand-in for Realm's Java API (io.realm.OrderedCollectionChangeSet) over an in-memory store,
// because Realm's native core can't load on this JVM. The app reads none of its members.
package io.realm;

/**
 * What changed in a collection, handed to an OrderedRealmCollectionChangeListener.
 */
public interface OrderedCollectionChangeSet {
}
