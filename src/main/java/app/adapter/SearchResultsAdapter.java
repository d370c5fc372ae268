/*
 * Drives one RecyclerView that mixes section headers, recent suburb searches, recent address
 * searches and favourite addresses from a single RealmList. getItemViewType maps each item's model
 * class to a code, and onCreateViewHolder inflates the layout for that code. onBindViewHolder
 * fills the holder and attaches the click listener for the item's kind. The click listeners read
 * host and items back from this adapter, so host must be set before a row is tapped.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelFavouriteAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelHeader;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelRecentAddressSearch;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelRecentSuburbSearch;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewFavouriteAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewHeaderItem;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewRecentSearch;

import callbacks.SearchClickListener;

import io.realm.RealmList;
import io.realm.RealmObject;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor does not set this; the click listeners cast it to FragmentSearchAddress when
     * a row is tapped.
     */
    public SearchHost host;
    public RealmList<RealmObject> items;

    public interface SearchHost {

    }

    public SearchResultsAdapter(RealmList<RealmObject> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type codes: 0 header, 1 recent suburb, 2 recent address, 3 favourite address, and
        // -1 for any other class.
        if (items.get(position) instanceof ModelHeader)
            return 0;
        else if (items.get(position) instanceof ModelFavouriteAddress)
            return 3;
        else if (items.get(position) instanceof ModelRecentSuburbSearch)
            return 1;
        else if (items.get(position) instanceof ModelRecentAddressSearch)
            return 2;
        else
            return -1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The switch uses the holder's view type, which onCreateViewHolder set from the code that
        // getItemViewType gave for that item's class.
        switch (holder.getItemViewType()) {
            case 0:
                ((ViewHeaderItem) holder).bindTitle(((ModelHeader) items.get(position)).getTitle(), true);
                break;
            case 1:
            // Both recent kinds share ViewRecentSearch; the click listener is chosen by the item's
            // class, and SearchClickListener receives 1 as its third argument.
            case 2:
                ((ViewRecentSearch) holder).bind(items.get(position), position);

                if(items.get(position) instanceof ModelRecentSuburbSearch)
                    ((ViewRecentSearch) holder).itemView.setOnClickListener(new RecentSuburbClickListener(this, holder));
                else if(items.get(position) instanceof ModelRecentAddressSearch)
                    ((ViewRecentSearch) holder).itemView.setOnClickListener(new SearchClickListener(this, holder, 1));

                break;
            case 3:
                ((ViewFavouriteAddress) holder).bind((ModelFavouriteAddress) items.get(position), position);

                ((ViewFavouriteAddress) holder).itemView.setOnClickListener(new FavouriteAddressClickListener(this, holder));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        switch (viewType) {
            case 0:
                v = inflater.inflate(R.layout.view_header, parent, false);

                holder = new ViewHeaderItem(v);
                break;
            case 1:

                v = inflater.inflate(R.layout.view_recent_search, parent, false);

                holder = new ViewRecentSearch(v);
                break;

            case 2:

                // Recent address rows reuse the recent search layout and holder class; only the
                // view type code tells them apart from suburb rows.
                v = inflater.inflate(R.layout.view_recent_search, parent, false);

                holder = new ViewRecentSearch(v);
                break;
            case 3:
                v = inflater.inflate(R.layout.view_fav_address, parent, false);

                holder = new ViewFavouriteAddress(v);
                break;
            default:
                holder = null;
                break;
        }

        return holder;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
