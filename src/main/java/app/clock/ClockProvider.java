/*
 * Provider that builds a new WallClock on every get; the holder keeps one shared provider
 * instance.
 */
package app.clock;

import javax.inject.Provider;

public final class ClockProvider implements Provider {

    @Override
    public Object get() {
        return new WallClock();
    }

    public static final class ClockProviderHolder {
    
        public static final ClockProvider INSTANCE = new ClockProvider();
    }
}
