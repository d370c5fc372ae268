/*
 * Generic RecyclerView adapter over a RealmList of models. Subclasses supply a layout id and a
 * holder for each view type, while this class inflates rows, wires each row's tap to
 * clickListener, and binds each valid model to its holder. items is the only data store: addItem,
 * replaceItems and clearItems change it and then call notifyDataSetChanged. Positions map one to
 * one onto items, so the header and footer flags change view types only for positions outside the
 * list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.RealmViewHolder;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmModel;

public abstract class RealmRecyclerAdapter<T extends RealmModel, VH extends RealmViewHolder<T>> extends RecyclerView.Adapter {
    /**
     * Null by default, in which case AdapterClickListener ignores taps.
     */
    public ItemSelectListener<T> clickListener;
    public RealmList<T> items = new RealmList<>();

    public RealmRecyclerAdapter(Context context) {}

    public abstract int getLayoutId(int viewType);
    public abstract VH createHolder(View view, int viewType);
    public abstract boolean hasFooter();
    public abstract boolean hasHeader();

    @Override
    public final int getItemCount() {
        // Header and footer take no extra positions
        hasHeader();
        int count = countItems();
        hasFooter();
        return count;
    }

    public final int countItems() {
        return items.size();
    }

    public T getItem(int position) {
        // Returns null for a negative position when a header is declared, for a position at or
        // past the end when a footer is declared, or when the list is empty. Otherwise items.get
        // runs without a bounds check.
        if ((hasHeader() && (position < 0)) || isPastEnd(position) || items.isEmpty()) {
            return null;
        }

        hasHeader();
        return items.get(position);
    }

    public void addItem(T item) {
        if (this.items == null) {
            this.items = new RealmList<>();
        }

        this.items.add(item);
        notifyDataSetChanged();
    }

    public void replaceItems(RealmList<T> newItems) {
        if (this.items == null) {
            this.items = new RealmList<>();
        }

        this.items.clear();
        // clear runs before addAll, so passing this adapter's own items list leaves it empty.
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (this.items == null) {
            this.items = new RealmList<>();
        }

        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: with a footer and 3 items, positions 0 to 2 give 1 and position 3 gives 2.
        // Without a footer, every non-negative position gives 1.
        if (hasHeader() && (position < 0)) {
            return 0;
        }
        else if (isPastEnd(position)){
            return 2;
        }
        else {
            return 1;
        }
    }

    public final boolean isPastEnd(int position) {
        if (!hasFooter()) {
            return false;
        }
        int count = countItems();
        hasHeader();
        return position >= count;
    }

    public void onBindViewHolder(VH viewHolder, int position) {
        T item = getItem(position);

        // Skips models that have been deleted or whose Realm is closed, since RealmObject.isValid
        // is false for those.
        if (item == null || !RealmObject.isValid(item)) {
            return;
        }

        viewHolder.bind(item, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Unchecked cast; it holds because every holder comes from createHolder, which returns VH.
        onBindViewHolder((VH) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(getLayoutId(viewType), viewGroup, false);

        // The listener keeps the inflated view, whose tag it reads when the row is tapped.
        AdapterClickListener itemClickListener = new AdapterClickListener(this, view);
        view.setOnClickListener(itemClickListener);
        return createHolder(view, viewType);
    }

    public interface ItemSelectListener<T> {
        void onItemSelect(T item);
    }
}
