/*
 * Handles a tap on a recent-suburb row in the search results. The ModelRecentSuburbSearch at the
 * holder's current position supplies latitude and longitude. Unless the host fragment is in
 * near-me mode, it also supplies a place id and name. These go to the search fragment's target
 * fragment as an OK result, after which the search fragment closes.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentSearchAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelRecentSuburbSearch;

public final class RecentSuburbClickListener implements View.OnClickListener {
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
        // The casts assume the row holds a ModelRecentSuburbSearch, which is the only kind
        // SearchResultsAdapter gives this listener, and that the host is a FragmentSearchAddress.
        ModelRecentSuburbSearch data = (ModelRecentSuburbSearch)item;
        FragmentSearchAddress fragment = (FragmentSearchAddress)host;

        Bundle b = new Bundle();
        // Coordinates here are already numeric and are stored without parsing, unlike favourite
        // addresses.
        b.putDouble("lat", data.getLatitude());
        b.putDouble("long", data.getLongitude());

        if (!fragment.nearMe) {
            b.putString("id", data.getGooglePlaceId());
            b.putString("name", data.getName());
        }

        Intent in = new Intent();
        in.putExtras(b);

        if ((fragment.getTargetFragment() != null)) {
            // closeFragment() runs only when a target fragment exists.
            fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, in);
            fragment.closeFragment();
        }


    }

    public RecentSuburbClickListener(SearchResultsAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
}
