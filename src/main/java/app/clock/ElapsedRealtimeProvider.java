/*
 * Provider that builds a new ElapsedRealtimeClock on each get call; the nested holder keeps a
 * single shared provider.
 */
package app.clock;

import javax.inject.Provider;

/**
 * Creates {@link ElapsedRealtimeClock ElapsedRealtimeClock}.
 */
public final class ElapsedRealtimeProvider implements Provider {

	@Override
	public Object get() {
		return new ElapsedRealtimeClock();
	}

	public static final class ElapsedRealtimeProviderHolder {

		/**
		 * Created when the holder class is first initialized, so the instance is made lazily and
		 * only once.
		 */
		public static final ElapsedRealtimeProvider INSTANCE = new ElapsedRealtimeProvider();
	}
}
