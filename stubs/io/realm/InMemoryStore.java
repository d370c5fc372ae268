// Stand-in for Realm's storage (the native core, which can't load on this JVM): the objects of one
// RealmConfiguration, kept in memory for the life of the process. Used by the Realm stand-in
// classes of this package; app code never names it.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One table (a list of objects) per model class. Managed objects are the stored instances
 * themselves, so writes to their fields are writes to the store. A field that holds another model
 * is a link, a RealmList field a list of links; on a commit, links and list entries that point at
 * deleted objects are dropped and unmanaged objects linked from managed ones are copied in, as
 * Realm does when such a value is set.
 */
final class InMemoryStore {

    private static final Map<String, InMemoryStore> STORES = new HashMap<>();
    /** Managed object -> the store holding it (by identity). */
    private static final Map<Object, InMemoryStore> OWNERS = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Set<Object> DELETED = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    /** Held by the thread whose Realm is in a write transaction: one writer at a time. */
    final ReentrantLock writeLock = new ReentrantLock();
    /** Counts commits and deletions; results re-run their query when it moves. */
    volatile long version;

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    static synchronized InMemoryStore forName(String name) {
        InMemoryStore store = STORES.get(name);
        if (store == null) {
            store = new InMemoryStore();
            STORES.put(name, store);
        }
        return store;
    }

    static InMemoryStore ownerOf(Object object) {
        return OWNERS.get(object);
    }

    /** False once the object has been deleted from its Realm. */
    static boolean isValid(Object object) {
        return !DELETED.contains(object);
    }

    /** Managed objects and lists change only inside this thread's write transaction. */
    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- schema, read from the model classes by reflection

    /** The persisted fields: every non-static, non-transient field of the class and its model superclasses. */
    static synchronized List<Field> fields(Class<?> type) {
        List<Field> fields = FIELDS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELDS.put(type, fields);
        }
        return fields;
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + type.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E newInstance(Class<E> type) {
        try {
            java.lang.reflect.Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + type.getName(), e);
        }
    }

    // ---- tables

    private List<Object> table(Class<?> type) {
        List<Object> table = tables.get(type);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(type, table);
        }
        return table;
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> snapshot(Class<E> type) {
        return new ArrayList<>((List<E>) table(type));
    }

    private synchronized Object findByPrimaryKey(Class<?> type, Field primaryKey, Object value) {
        for (Object row : table(type)) {
            Object key = get(primaryKey, row);
            if (key == null ? value == null : key.equals(value)) {
                return row;
            }
        }
        return null;
    }

    private synchronized void add(Object row) {
        table(row.getClass()).add(row);
        OWNERS.put(row, this);
        version++;
    }

    <E> E createObject(Class<E> type, Object primaryKeyValue) {
        Field primaryKey = primaryKey(type);
        if (primaryKey == null) {
            throw new IllegalArgumentException("'" + type.getSimpleName() + "' does not have a primary key defined");
        }
        if (findByPrimaryKey(type, primaryKey, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
        }
        E object = newInstance(type);
        set(primaryKey, object, primaryKeyValue);
        add(object);
        return object;
    }

    /**
     * Copies an unmanaged object and everything it links to into the store and returns the managed
     * copy. A class with a primary key keeps one row per key: with update the row found is
     * overwritten and returned, without it an existing key is an error. Managed objects are
     * returned as they are.
     */
    @SuppressWarnings("unchecked")
    <E> E copyIn(E object, boolean update, Map<Object, Object> copies) {
        if (object == null || ownerOf(object) == this) {
            return object;
        }
        Object done = copies.get(object);
        if (done != null) {
            return (E) done;
        }
        Class<?> type = object.getClass();
        Field primaryKey = primaryKey(type);
        Object target = null;
        if (primaryKey != null) {
            target = findByPrimaryKey(type, primaryKey, get(primaryKey, object));
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + get(primaryKey, object));
            }
        }
        if (target == null) {
            target = newInstance(type);
            add(target);
        }
        copies.put(object, target);
        for (Field field : fields(type)) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                set(field, target, copyIn(value, update, copies));
            } else if (value instanceof RealmList) {
                List<Object> entries = new ArrayList<>((RealmList<Object>) value);
                Object current = get(field, target);
                RealmList<Object> list = current instanceof RealmList && ((RealmList<?>) current).isManaged()
                        ? (RealmList<Object>) current : new RealmList<>(this);
                list.items.clear();
                for (Object entry : entries) {
                    list.items.add(entry instanceof RealmModel ? copyIn(entry, update, copies) : entry);
                }
                set(field, target, list);
            } else {
                set(field, target, value);
            }
        }
        return (E) target;
    }

    /** A detached (unmanaged) deep copy, as copyFromRealm returns. */
    @SuppressWarnings("unchecked")
    static <E> E copyOut(E object, Map<Object, Object> copies) {
        if (object == null) {
            return null;
        }
        Object done = copies.get(object);
        if (done != null) {
            return (E) done;
        }
        E copy = (E) newInstance(object.getClass());
        copies.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = copyOut(value, copies);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object entry : (RealmList<Object>) value) {
                    list.items.add(entry instanceof RealmModel ? copyOut(entry, copies) : entry);
                }
                value = list;
            }
            set(field, copy, value);
        }
        return copy;
    }

    void delete(Object object) {
        synchronized (this) {
            table(object.getClass()).remove(object);
            OWNERS.remove(object);
            DELETED.add(object);
        }
        unlinkAndAdopt();
    }

    void deleteAll(Class<?> type) {
        for (Object row : snapshot(type)) {
            synchronized (this) {
                OWNERS.remove(row);
                DELETED.add(row);
            }
        }
        synchronized (this) {
            table(type).clear();
        }
        unlinkAndAdopt();
    }

    void deleteAll() {
        List<Class<?>> types;
        synchronized (this) {
            types = new ArrayList<>(tables.keySet());
        }
        for (Class<?> type : types) {
            deleteAll(type);
        }
    }

    /**
     * Drops links and list entries that point at deleted objects, and copies in the unmanaged
     * objects and lists that managed objects link to.
     */
    @SuppressWarnings("unchecked")
    void unlinkAndAdopt() {
        List<Object> rows = new ArrayList<>();
        synchronized (this) {
            for (List<Object> table : tables.values()) {
                rows.addAll(table);
            }
        }
        for (Object row : rows) {
            for (Field field : fields(row.getClass())) {
                if (!RealmModel.class.isAssignableFrom(field.getType()) && field.getType() != RealmList.class) {
                    continue;
                }
                Object value = get(field, row);
                if (value instanceof RealmModel) {
                    set(field, row, DELETED.contains(value) ? null : copyIn(value, true, new IdentityHashMap<>()));
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = (RealmList<Object>) value;
                    if (!list.isManaged()) {
                        RealmList<Object> managed = new RealmList<>(this);
                        managed.items.addAll(list.items);
                        set(field, row, list = managed);
                    }
                    List<Object> kept = new ArrayList<>();
                    for (Object entry : list.items) {
                        if (!DELETED.contains(entry)) {
                            kept.add(entry instanceof RealmModel ? copyIn(entry, true, new IdentityHashMap<>()) : entry);
                        }
                    }
                    list.items.clear();
                    list.items.addAll(kept);
                }
            }
        }
        version++;
    }

    // ---- transactions

    /** The table contents at the start of a write transaction, for cancelTransaction. */
    synchronized Map<Class<?>, List<Object>> saveTables() {
        Map<Class<?>, List<Object>> saved = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            saved.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return saved;
    }

    /**
     * Puts back the rows saved by saveTables: rows created since are dropped, rows deleted since
     * come back. Field values written in the meantime stay as they are.
     */
    synchronized void restoreTables(Map<Class<?>, List<Object>> saved) {
        for (List<Object> table : tables.values()) {
            for (Object row : table) {
                OWNERS.remove(row);
            }
        }
        tables.clear();
        for (Map.Entry<Class<?>, List<Object>> entry : saved.entrySet()) {
            tables.put(entry.getKey(), entry.getValue());
            for (Object row : entry.getValue()) {
                DELETED.remove(row);
                OWNERS.put(row, this);
            }
        }
        version++;
    }

    // ---- change listeners

    /**
     * The listener runs on the registering thread's looper after every commit, as Realm delivers
     * its notifications; a thread without a looper can't register.
     */
    void addListener(final Runnable listener) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Listeners cannot be used on current thread.");
        }
        final Handler handler = new Handler(looper);
        listeners.add(new Runnable() {
            @Override
            public void run() {
                handler.post(listener);
            }
        });
    }

    void notifyListeners() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
