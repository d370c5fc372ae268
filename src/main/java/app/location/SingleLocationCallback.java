/*
 * Completes a TaskSource when a location result arrives; onFinish does nothing.
 */
package app.location;

import async.TaskSource;

import com.google.android.gms.internal.location.zzaa;

import locationimpl.ResultCallbackStub;

import taskresults.TaskResults;

public class SingleLocationCallback extends ResultCallbackStub {
    public final TaskSource callback;

    public SingleLocationCallback(TaskSource callback) {
        this.callback = callback;
    }

    @Override
    public final void onLocationResult(zzaa r) {
        // Passes r.p, together with a null result, to TaskResults to settle the callback's task.
        TaskResults.setResultOrError(r.p, null, this.callback);
    }

    @Override
    public void onFinish() {
    }
}
