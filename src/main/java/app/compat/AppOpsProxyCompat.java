/*
 * Static helpers that forward to Context and AppOpsManager, giving callers typed system services,
 * proxy op notes and permission-to-op lookup in one place.
 */
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;

public class AppOpsProxyCompat {
    public static <T> T getSystemService(Context context, Class<T> cls) {
        return (T) context.getSystemService(cls);
    }
    public static int noteProxyOp(AppOpsManager appOpsManager, String str, String str2) {
        return appOpsManager.noteProxyOp(str, str2);
    }
    public static int noteProxyOpNoThrow(AppOpsManager appOpsManager, String str, String str2) {
        return appOpsManager.noteProxyOpNoThrow(str, str2);
    }
    /**
     * permissionToOp returns null when the permission has no matching app op.
     */
    public static String opForPermission(String str) {
        return AppOpsManager.permissionToOp(str);
    }
}
