/*
 * Logs in-app messaging events by kind: 0 logs the name of the triggered event it is given, and
 * any other kind logs an impression store read failure as a warning.
 */
package app.dispatch;

import android.util.Log;

import h7.i1;

/**
 * Logging consumers for in-app messaging events; {@code kind} selects the message.
 */
public final class HeadlessListener implements bb.b_2 {
    public static final HeadlessListener EVENT_TRIGGERED = new HeadlessListener(0);
    public static final HeadlessListener IMPRESSION_READ_FAILED = new HeadlessListener(1);
    public final int kind;

    public HeadlessListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void c(Object w) {
        switch (kind) {
            case 0 : {
                i1.l("Event Triggered: " + (String) w);
                return;
            }
            default: {
                // Here the argument must be a Throwable, since it is cast before getMessage() is
                // called.
                Log.w("FIAM.Headless","Impression store read fail: " + ((Throwable) w).getMessage());
                return;
            }
        }
    }
}
