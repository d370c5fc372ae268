// Stand-in for Realm's Java API (io.realm.log.RealmLog) over an in-memory store, because Realm's
// native core can't load on this JVM. Logs through android.util.Log under Realm's tag.
package io.realm.log;

import android.util.Log;

/**
 * Realm's logger.
 */
public final class RealmLog {

    private RealmLog() {
    }

    public static void warn(String message, Object... args) {
        Log.w("REALM_JAVA", args.length > 0 ? String.format(message, args) : message);
    }
}
