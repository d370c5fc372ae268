// Stand-in for Realm's Java API (io.realm.OrderedRealmCollectionChangeListener) over an in-memory
// store, because Realm's native core can't load on this JVM.
package io.realm;

/**
 * Told, on the thread that registered it, that a collection may have changed.
 */
public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T collection, OrderedCollectionChangeSet changeSet);
}
