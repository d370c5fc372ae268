// Stand-in for Realm's Java API (io.realm.RealmList) over an in-memory store, because Realm's
// native core can't load on this JVM.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * A list field of a model. Made with new it is a plain list (unmanaged). A list held by a managed
 * object is managed: changing it needs a write transaction, and an unmanaged object added to it
 * is copied into the Realm first, the copy taking its place.
 */
public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    final List<E> items = new ArrayList<>();
    private final InMemoryStore store;

    public RealmList() {
        this.store = null;
    }

    RealmList(InMemoryStore store) {
        this.store = store;
    }

    public boolean isManaged() {
        return store != null;
    }

    private E managed(E element) {
        if (store == null) {
            return element;
        }
        store.checkInTransaction();
        return element instanceof RealmModel ? store.copyIn(element, true, new IdentityHashMap<>()) : element;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int location, E element) {
        items.add(location, managed(element));
        modCount++;
    }

    @Override
    public E set(int location, E element) {
        return items.set(location, managed(element));
    }

    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkInTransaction();
        }
        modCount++;
        return items.remove(location);
    }

    /** The first element; an empty list throws. */
    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(0);
    }

    /** The last element; an empty list throws. */
    public E last() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(items.size() - 1);
    }

    /** A query over this list's objects; only a managed list has one. */
    public RealmQuery<E> where() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        return new RealmQuery<>(store, null, items.isEmpty() ? null : items.get(0).getClass(), new RealmQuery.Source<E>() {
            @Override
            public List<E> rows() {
                return new ArrayList<>(items);
            }
        });
    }

    /** Calls the listener, on this thread's looper, after each commit to the Realm. */
    public void addChangeListener(final OrderedRealmCollectionChangeListener<RealmList<E>> listener) {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        store.addListener(new Runnable() {
            @Override
            public void run() {
                listener.onChange(RealmList.this, new OrderedCollectionChangeSet() {
                });
            }
        });
    }
}
