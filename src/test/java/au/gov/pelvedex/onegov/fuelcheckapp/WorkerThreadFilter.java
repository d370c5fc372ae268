package au.gov.pelvedex.onegov.fuelcheckapp;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's android.widget.Filter as on a device: filter() runs performFiltering on the filter's
 * own worker thread and publishes the results on the caller's looper. Robolectric's own shadow
 * runs both at once on the calling (main) thread, where an adapter that waits for its answer (the
 * address search's Places autocomplete, Tasks.await) is refused. Registered for every test in
 * robolectric.properties.
 */
@Implements(Filter.class)
public class WorkerThreadFilter {

    @RealObject
    private Filter realFilter;

    @Implementation
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        reflector(FilterReflector.class, realFilter).filter(constraint, listener);
    }

    @ForType(Filter.class)
    interface FilterReflector {
        @Direct
        void filter(CharSequence constraint, Filter.FilterListener listener);
    }
}
