/*
 * Handles a tap on a favourite-address row of the search results list. At click time it reads the
 * row's current position from the holder, takes the ModelFavouriteAddress there, and packs its
 * coordinates into a Bundle. Unless the host search fragment is in near-me mode, it also adds the
 * place id and name. The resulting Intent goes to the fragment's target fragment as an OK result,
 * and the search fragment then closes.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentSearchAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelFavouriteAddress;

public final class FavouriteAddressClickListener implements View.OnClickListener {
    public final SearchResultsAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        SearchResultsAdapter.SearchHost host = this.adapter.host;
        int pos = this.holder.getAdapterPosition();
        // A row that is no longer in the adapter (NO_POSITION) is ignored.
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        Object item = this.adapter.items.get(pos);

        // The casts assume the item is a ModelFavouriteAddress and the host is a
        // FragmentSearchAddress; SearchResultsAdapter attaches this listener only to view type 3
        // rows.
        ModelFavouriteAddress data = (ModelFavouriteAddress)item;
        FragmentSearchAddress fragment = (FragmentSearchAddress)host;

        Bundle b = new Bundle();
        // The model holds coordinates as strings, parsed here; for example "-33.87" is stored as
        // -33.87 under "lat", and a non-numeric value throws NumberFormatException before anything
        // is sent.
        b.putDouble("lat", Double.parseDouble(data.getLatitude()));
        b.putDouble("long", Double.parseDouble(data.getLongitude()));

        if (!fragment.nearMe) {
            b.putString("id", data.getGoogleplaceid());
            b.putString("name", data.getName());
        }

        Intent in = new Intent();
        in.putExtras(b);

        if ((fragment.getTargetFragment() != null)) {
            // closeFragment() runs only after a target fragment has received the result.
            fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, in);

            fragment.closeFragment();
        }

    }

    public FavouriteAddressClickListener(SearchResultsAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
