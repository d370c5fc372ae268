/*
 * Thin static wrappers forwarding app-op checks to AppOpsManager; noteOpNoThrow reports a refused
 * op as a mode value instead of throwing.
 */
package app.compat;

import android.app.AppOpsManager;

public class AppOpsCompat {
    public static int noteOp(AppOpsManager appOpsManager, String str, int i, String str2) {
        return appOpsManager.noteOp(str, i, str2);
    }
    public static int noteOpNoThrow(AppOpsManager appOpsManager, String str, int i, String str2) {
        return appOpsManager.noteOpNoThrow(str, i, str2);
    }
}
