package app.clock;

import android.os.SystemClock;

/**
 * A {@link Clock} implementation which tracks elapsed real time using the SystemClock.elapsedRealtime() API.
 */
public class ElapsedRealtimeClock implements Clock {

	/**
	 * Milliseconds since boot, including deep sleep; wall-clock changes do not affect it.
	 */
	@Override
	public long now() {
		return SystemClock.elapsedRealtime();
	}
}
