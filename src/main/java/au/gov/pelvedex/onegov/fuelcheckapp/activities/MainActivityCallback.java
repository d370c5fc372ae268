package au.gov.pelvedex.onegov.fuelcheckapp.activities;

import r7.k_2;

/**
 * Completion listener that ignores the task result. The constructor argument is never stored.
 */
public class MainActivityCallback implements r7.a_2<Void> {

    public MainActivityCallback(MainActivity.TaskCallback backPress) {
    }

    /**
     * Has no side effects, so it does not matter when or how often the task completes.
     */
    @Override
    public void c(k_2 task) {
        // Nothing to do when the task completes
    }

}
