/*
 * Holds the TaskSource of one pending call; CurrentLocationRemoteCall creates one per execute and
 * hands it to the service.
 */
package app.location;

import async.TaskSource;

import locationimpl.LocationCallbackBase;

public final class LocationCallbackAdapter extends LocationCallbackBase {
    public final TaskSource callback;

    public LocationCallbackAdapter(TaskSource callback) {
        super();
        this.callback = callback;
    }
}
