// Stand-in for Realm's Java API (io.realm.RealmObject) over an in-memory store, because Realm's
// native core can't load on this JVM.
package io.realm;

/**
 * Base class of the app's models. An object made with new is unmanaged until a Realm copies it
 * in; the objects a query returns are the managed, stored ones.
 */
public abstract class RealmObject implements RealmModel {

    /** False once deleted; unmanaged objects are valid. Objects stay readable after their Realm is closed. */
    public final boolean isValid() {
        return InMemoryStore.isValid(this);
    }

    /** As isValid() for any model object. */
    public static boolean isValid(RealmModel object) {
        return InMemoryStore.isValid(object);
    }

    /** Deletes this managed object; links to it are cleared and lists drop it. */
    public final void deleteFromRealm() {
        InMemoryStore store = InMemoryStore.ownerOf(this);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        store.delete(this);
    }
}
