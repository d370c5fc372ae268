// Stand-in for Realm's Java API (io.realm.OrderedRealmCollection) over an in-memory store, because
// Realm's native core can't load on this JVM.
package io.realm;

import java.util.List;

/**
 * An ordered collection of Realm objects: RealmResults and RealmList.
 */
public interface OrderedRealmCollection<E> extends List<E> {
}
