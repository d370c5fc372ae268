// Stand-in for Realm's Java API (io.realm.RealmResults) over an in-memory store, because Realm's
// native core can't load on this JVM.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The objects a query found. Like Realm's results they stay up to date: the query runs again when
 * the Realm has changed since the last read. Iterators walk a snapshot, so deleting while
 * iterating is safe.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final InMemoryStore store;
    private final Class<?> clazz;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long version;

    RealmResults(InMemoryStore store, Class<?> clazz, RealmQuery<E> query) {
        this.store = store;
        this.clazz = clazz;
        this.query = query;
    }

    private List<E> rows() {
        long current = store.version;
        if (rows == null || version != current) {
            rows = query.run();
            version = current;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    /** A query over these results. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(store, null, clazz, new RealmQuery.Source<E>() {
            @Override
            public List<E> rows() {
                return new ArrayList<>(RealmResults.this.rows());
            }
        });
    }

    /** Deletes every object in the results from the Realm; false when there were none. */
    public boolean deleteAllFromRealm() {
        store.checkInTransaction();
        List<E> all = new ArrayList<>(rows());
        for (E object : all) {
            store.delete(object);
        }
        return !all.isEmpty();
    }
}
