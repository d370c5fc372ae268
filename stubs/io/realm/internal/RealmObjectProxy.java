// Stand-in for Realm's Java API (io.realm.internal.RealmObjectProxy) over an in-memory store,
// because Realm's native core can't load on this JVM. Realm's generated proxy classes implement it;
// this stand-in stores the model objects themselves, so no object is ever a proxy.
package io.realm.internal;

import io.realm.RealmModel;

/**
 * A managed object backed by Realm's native row.
 */
public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
