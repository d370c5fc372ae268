// Stand-in for Realm's Java API (io.realm.RealmQuery) over an in-memory store, because Realm's
// native core can't load on this JVM. Conditions are matched against the objects' field values,
// found by field name.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Conditions and a sort order over the objects of one class, or of one RealmList or RealmResults.
 * All conditions must hold. The conditions are checked when findAll or findFirst runs.
 */
public class RealmQuery<E> {

    /** Where the query's candidate objects come from. */
    interface Source<E> {
        List<E> rows();
    }

    private interface Condition {
        boolean matches(Object object);
    }

    private final InMemoryStore store;
    private final Realm realm;
    private final Class<?> clazz;
    private final Source<E> source;
    private final List<Condition> conditions = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    /**
     * realm is the Realm whose where() made the query, or null for a query over a list or results;
     * clazz may be null when unknown (an empty RealmList): field names are then checked per object.
     */
    RealmQuery(InMemoryStore store, Realm realm, Class<?> clazz, Source<E> source) {
        this.store = store;
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    private RealmQuery(RealmQuery<E> other) {
        this(other.store, other.realm, other.clazz, other.source);
        conditions.addAll(other.conditions);
        sortFields.addAll(other.sortFields);
        sortOrders.addAll(other.sortOrders);
    }

    private static Object value(Object object, String fieldName) {
        return InMemoryStore.get(InMemoryStore.field(object.getClass(), fieldName), object);
    }

    /** Checks that the class has the field and that it holds one of the given types. */
    private void checkField(String fieldName, Class<?>... types) {
        if (clazz == null) {
            return;
        }
        Field field = InMemoryStore.field(clazz, fieldName);
        for (Class<?> type : types) {
            if (field.getType() == type) {
                return;
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was " + types[0].getSimpleName()
                + ", expected " + field.getType().getSimpleName() + ".");
    }

    public RealmQuery<E> equalTo(final String fieldName, final String value) {
        checkField(fieldName, String.class);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object actual = value(object, fieldName);
                return actual == null ? value == null : actual.equals(value);
            }
        });
        return this;
    }

    public RealmQuery<E> equalTo(final String fieldName, final Integer value) {
        checkField(fieldName, int.class, Integer.class, long.class, Long.class, short.class, Short.class, byte.class, Byte.class);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object actual = value(object, fieldName);
                return actual == null || value == null ? actual == value : ((Number) actual).longValue() == value.longValue();
            }
        });
        return this;
    }

    public RealmQuery<E> equalTo(final String fieldName, final Boolean value) {
        checkField(fieldName, boolean.class, Boolean.class);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object actual = value(object, fieldName);
                return actual == null ? value == null : actual.equals(value);
            }
        });
        return this;
    }

    /** True where the string field holds value; with Case.INSENSITIVE letter case is ignored. */
    public RealmQuery<E> contains(final String fieldName, final String value, final Case casing) {
        checkField(fieldName, String.class);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object object) {
                Object actual = value(object, fieldName);
                if (actual == null || value == null) {
                    return false;
                }
                return casing == Case.INSENSITIVE
                        ? actual.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                        : actual.toString().contains(value);
            }
        });
        return this;
    }

    /** Replaces any earlier sort. Nulls come first in ascending order. */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        if (clazz != null) {
            InMemoryStore.field(clazz, fieldName);
        }
        sortFields.clear();
        sortOrders.clear();
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    /** Sorts by the first field, and objects equal in it by the second. */
    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        sort(fieldName1, sortOrder1);
        if (clazz != null) {
            InMemoryStore.field(clazz, fieldName2);
        }
        sortFields.add(fieldName2);
        sortOrders.add(sortOrder2);
        return this;
    }

    private void checkRealm() {
        if (realm != null) {
            realm.checkIfValid();
        }
    }

    /** Runs the query now. */
    List<E> run() {
        List<E> result = new ArrayList<>();
        for (E object : source.rows()) {
            boolean matches = true;
            for (Condition condition : conditions) {
                matches = matches && condition.matches(object);
            }
            if (matches) {
                result.add(object);
            }
        }
        if (!sortFields.isEmpty()) {
            Collections.sort(result, new Comparator<E>() {
                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public int compare(E a, E b) {
                    for (int i = 0; i < sortFields.size(); i++) {
                        Comparable x = (Comparable) value(a, sortFields.get(i));
                        Comparable y = (Comparable) value(b, sortFields.get(i));
                        int order = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                        if (order != 0) {
                            return sortOrders.get(i) == Sort.DESCENDING ? -order : order;
                        }
                    }
                    return 0;
                }
            });
        }
        return result;
    }

    /** The matching objects, kept up to date as the Realm changes. */
    public RealmResults<E> findAll() {
        checkRealm();
        return new RealmResults<>(store, clazz, new RealmQuery<>(this));
    }

    /** The first matching object (in sort order), or null. */
    public E findFirst() {
        checkRealm();
        List<E> result = run();
        return result.isEmpty() ? null : result.get(0);
    }
}
