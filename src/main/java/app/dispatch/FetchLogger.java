package app.dispatch;

import android.util.Log;

import h7.i1;

import java.util.Locale;

/**
 * Logging consumers for campaign fetches from the cache and the backend;
 * {@code kind} selects the message.
 */
public final class FetchLogger implements bb.b_2 {
    /** Logs that campaigns were read from the cache. */
    public static final FetchLogger CACHE_HIT = new FetchLogger(0);
    /** Logs a cache write error. */
    public static final FetchLogger CACHE_WRITE_ERROR = new FetchLogger(1);
    /** Logs a successful fetch with the fetched message count. */
    public static final FetchLogger FETCH_SUCCESS = new FetchLogger(2);
    /** Logs a backend fetch error. */
    public static final FetchLogger FETCH_ERROR = new FetchLogger(3);
    /**
     * Any value above 2 falls to the fetch-error branch, which expects a Throwable argument.
     */
    public final int kind;

    public FetchLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void c(Object w) {
        switch (kind) {
            case 0 : {
                i1.l("Fetched from cache");
                return;
            }
            case 1 : {
                Log.w("FIAM.Headless", "Cache write error: " + ((Throwable) w).getMessage());
                return;
            }
            case 2 : {
                r9.e_2 me = (r9.e_2) w;
                // Locale.US keeps the count in ASCII digits whatever the device locale. For
                // example, 3 messages logs "Successfully fetched 3 messages from backend".
                i1.m(String.format(Locale.US, "Successfully fetched %d messages from backend", me.F().size()));
                return;
            }
            default: {
                Log.w("FIAM.Headless", "Service fetch error: " + ((Throwable) w).getMessage());
                return;
            }
        }
    }
}
