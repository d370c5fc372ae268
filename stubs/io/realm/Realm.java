// Stand-in for Realm's Java API (io.realm.Realm, realm-android-library) over an in-memory store,
// because Realm's native core can't load on this JVM. Only the members the app calls, under their
// real names. Data lives in memory for the life of the process and is not written to disk.
package io.realm;

import android.content.Context;

import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A thread's handle on a Realm. As with Realm, getInstance returns the same instance on the same
 * thread and counts the opens; close counts them down, and the instance is closed when they reach
 * zero (an open write transaction is then cancelled). Writes need a write transaction, and one
 * thread at a time can be in one.
 */
public class Realm {

    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Map<String, Realm>> INSTANCES = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<>();
        }
    };

    final RealmConfiguration configuration;
    final InMemoryStore store;
    private int openCount;
    private boolean inTransaction;
    private Map<Class<?>, List<Object>> tablesAtBegin;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = InMemoryStore.forName(configuration.name);
    }

    /** Sets up the default configuration ("default.realm"). Calling it again changes nothing. */
    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration("default.realm");
        }
    }

    /** The configuration set by init, or null before it. */
    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> instances = INSTANCES.get();
        Realm realm = instances.get(configuration.name);
        if (realm == null) {
            realm = new Realm(configuration);
            instances.put(configuration.name, realm);
        }
        realm.openCount++;
        return realm;
    }

    public boolean isClosed() {
        return openCount == 0;
    }

    public void close() {
        if (openCount == 0) {
            return;
        }
        if (openCount == 1 && inTransaction) {
            cancelTransaction();
        }
        openCount--;
        if (openCount == 0) {
            INSTANCES.get().remove(configuration.name);
        }
    }

    void checkIfValid() {
        if (openCount == 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIsInTransaction() {
        checkIfValid();
        store.checkInTransaction();
    }

    // ---- transactions

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Waits while another thread is in a write transaction on the same Realm. */
    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.name);
        }
        store.writeLock.lock();
        inTransaction = true;
        tablesAtBegin = store.saveTables();
    }

    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed outside of a write transaction.");
        }
        store.unlinkAndAdopt();
        endTransaction();
        store.notifyListeners();
    }

    /**
     * Takes back the objects created and deleted in the transaction. Values written to fields of
     * existing objects are not taken back by this stand-in.
     */
    public void cancelTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction.");
        }
        store.restoreTables(tablesAtBegin);
        endTransaction();
    }

    private void endTransaction() {
        inTransaction = false;
        tablesAtBegin = null;
        store.writeLock.unlock();
    }

    // ---- queries

    public <E extends RealmModel> RealmQuery<E> where(final Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(store, this, clazz, new RealmQuery.Source<E>() {
            @Override
            public List<E> rows() {
                return store.snapshot(clazz);
            }
        });
    }

    // ---- writes

    /** Creates and stores an object of a class with a primary key; an existing key is an error. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIsInTransaction();
        return store.createObject(clazz, primaryKeyValue);
    }

    /** Stores a copy of the object and of everything it links to, and returns the managed copy. */
    public <E extends RealmModel> E copyToRealm(E object) {
        return copyIn(object, false);
    }

    /** As copyToRealm, but an object whose primary key is stored already overwrites that object. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copyIn(object, true);
    }

    public void insertOrUpdate(RealmModel object) {
        copyIn(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkIsInTransaction();
        Map<Object, Object> copies = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            store.copyIn(object, true, copies);
        }
    }

    private <E extends RealmModel> E copyIn(E object, boolean update) {
        checkIsInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return store.copyIn(object, update, new IdentityHashMap<>());
    }

    /** A detached deep copy of a managed object: changes to it don't reach the Realm. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        if (InMemoryStore.ownerOf(realmObject) != store) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return InMemoryStore.copyOut(realmObject, new IdentityHashMap<>());
    }

    /** Deletes every object of the class; links to them are cleared and lists drop them. */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIsInTransaction();
        store.deleteAll(clazz);
    }

    public void deleteAll() {
        checkIsInTransaction();
        store.deleteAll();
    }
}
