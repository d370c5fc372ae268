package runnables;

import app.pelralix.map.StationClusterItem;

import au.gov.pelvedex.onegov.fuelcheckapp.fragments.FragmentNearMe;
import au.gov.pelvedex.onegov.fuelcheckapp.models.MyTrip.ModelStationDetailItem;

import java.util.List;

/**
 * A Runnable whose kind picks what it does. Kind 5 (FragmentNearMe.onItemsUpdated, the only kind
 * made) puts the fragment's stations on the map: one cluster item per station, then the cluster
 * manager clusters and draws them.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final List<ModelStationDetailItem> items;
    public final int kind;

    public IndexedRunnable(Object target, List<ModelStationDetailItem> items, int kind) {
        this.target = target;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                FragmentNearMe fragment = (FragmentNearMe) target;
                for (ModelStationDetailItem station : items) {
                    fragment.clusterManager.addItem(new StationClusterItem(station));
                }
                fragment.clusterManager.cluster();
            }
        }
    }
}
