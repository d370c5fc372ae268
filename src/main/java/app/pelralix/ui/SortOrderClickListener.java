/*
 * Handles the choice in the near-me sort dialog: it closes the dialog, records whether price order
 * was picked, re-sorts the fragment's stations in place and pushes them to the map items.
 */
package app.pelralix.ui;

import android.content.DialogInterface;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;

import java.util.Collections;
import java.util.Objects;

public final class SortOrderClickListener implements android.content.DialogInterface.OnClickListener {
    public final FragmentNearMe fragment;

    public SortOrderClickListener(FragmentNearMe fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Objects.requireNonNull(fragment);
        dialog.dismiss();
        // Option 0 sorts by price and any other index sorts by distance; both comparators keep
        // regular stations ahead of alternates.
        fragment.sortAscending = which == 0;
        if (fragment.sortAscending) {
            Collections.sort(fragment.stations, StationComparators.alternatePriceSort);
        } else {
            Collections.sort(fragment.stations, DistanceComparator.instance);
        }
        fragment.updateItems(fragment.stations);
    }
}
