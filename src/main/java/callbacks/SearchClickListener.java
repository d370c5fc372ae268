package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SearchResultsAdapter;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentSearchAddress;
import au.gov.pelvedex.onegov.fuelcheckapp.models.ModelRecentAddressSearch;

/**
 * Click listener for search result rows; kind picks the branch. Kind 1 hands a tapped recent
 * address search back to the target fragment as an activity-style result, in the same form as a
 * freshly picked place.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final SearchResultsAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final int kind;

    public SearchClickListener(SearchResultsAdapter adapter, RecyclerView.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // The position is read at click time, so it follows later changes to the list. A
                // row that is no longer in the adapter (NO_POSITION) is ignored.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                ModelRecentAddressSearch data = (ModelRecentAddressSearch) adapter.items.get(holder.getAdapterPosition());
                FragmentSearchAddress fragment = (FragmentSearchAddress) adapter.host;

                Bundle bundle = new Bundle();
                bundle.putDouble("lat", data.getLatitude());
                bundle.putDouble("long", data.getLongitude());
                // In near-me mode only the coordinates are returned.
                if (!fragment.nearMe) {
                    bundle.putString("id", data.getGooglePlaceId());
                    bundle.putString("name", data.getName());
                    bundle.putString("address", data.getAddress());
                }

                Intent intent = new Intent();
                intent.putExtras(bundle);

                if (fragment.getTargetFragment() != null) {
                    fragment.getTargetFragment().onActivityResult(fragment.getTargetRequestCode(), Activity.RESULT_OK, intent);
                    fragment.closeFragment();
                }
                return;
            }
        }
    }
}
