/*
 * Lists favourites as one mixed Realm list that holds section headers, saved stations and saved
 * addresses. getItemViewType maps each element's class to 0, 1 or 2, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder casts both the element and the holder back to that
 * same type. Taps on station and address rows go to the listener field together with the model id,
 * which is read from the row's view tag rather than from the position. items and listener are
 * public fields that callers set after construction.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.onegov.fuelcheckapp.R;
import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentFavourites;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelFavouriteAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelHeader;
import au.gov.pelvedex.onegov.fuelcheckapp.models.Settings.ModelFavouriteStation;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewFavouriteAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewFavouriteStationItem;
import au.gov.pelvedex.onegov.fuelcheckapp.views.ViewHeaderItem;

import io.realm.RealmList;
import io.realm.RealmModel;

public class FavouritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be set, and must be a FragmentFavourites, before a station or address row is tapped,
     * because both click handlers cast it to that class.
     */
    public FavouritesListener listener;
    /**
     * May stay null, in which case getItemCount reports 0 and nothing is bound.
     */
    public RealmList<? extends RealmModel> items;

    public interface FavouritesListener {
        void onFavouriteClicked(RecyclerView.ViewHolder viewHolder, String id);
    }

    /**
     * The context argument is not kept; inflation uses the parent view's context instead.
     */
    public FavouritesAdapter(Context context) {}

    @Override
    public int getItemCount() {
        if (this.items != null)
            return this.items.size();
        else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Any element that is none of these three classes gets -1, a type that onCreateViewHolder
        // has no case for.
        if (items.get(position) instanceof ModelHeader)
            return 0;
        else if (items.get(position) instanceof ModelFavouriteStation)
            return 1;
        else if (items.get(position) instanceof ModelFavouriteAddress)
            return 2;

        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's stored type instead of recomputing it from items. Both come
        // from getItemViewType, so the holder cast and the element cast line up.
        switch (holder.getItemViewType()) {
            case 0:
                ((ViewHeaderItem) holder).bindTitle(((ModelHeader) items.get(position)).getTitle(), false);
                break;
            case 1:
                ((ViewFavouriteStationItem) holder).bind(((ModelFavouriteStation) items.get(position)), position);
                break;
            case 2:
                ((ViewFavouriteAddress) holder).bind(((ModelFavouriteAddress) items.get(position)), position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.view_header, parent, false);
                return new ViewHeaderItem(view);
            }
            case 1: {
                View view = inflater.inflate(R.layout.view_fav_station, parent, false);
                final ViewFavouriteStationItem favouriteStationItem = new ViewFavouriteStationItem(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View favStationView) {
                        ((FragmentFavourites) listener).onFavouriteClicked(favouriteStationItem, ((ModelFavouriteStation) favouriteStationItem.view.getTag()).getId());
                    }
                });

                return favouriteStationItem;
            }
            case 2: {
                View view = inflater.inflate(R.layout.view_fav_address, parent, false);
                final ViewFavouriteAddress favouriteAddress = new ViewFavouriteAddress(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View favAddrView) {
                        ((FragmentFavourites) listener).onFavouriteClicked(favouriteAddress, ((ModelFavouriteAddress) favouriteAddress.view.getTag()).getId());
                    }
                });

                return favouriteAddress;
            }
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }
}
