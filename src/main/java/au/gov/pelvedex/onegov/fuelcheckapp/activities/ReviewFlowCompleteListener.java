/*
 * Completion listener for a Google Play services Task<Void> that takes no action on success or
 * failure.
 */
package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ReviewFlowCompleteListener implements OnCompleteListener<Void> {

    /**
     * The owner argument is accepted but not stored.
     */
    public ReviewFlowCompleteListener(MainActivity.Owner owner) {
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Nothing to do when the task completes
    }

}
