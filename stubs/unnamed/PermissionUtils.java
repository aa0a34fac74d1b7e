// Stand-in for androidx.core.content.ContextCompat.checkSelfPermission.
package unnamed;

import android.content.Context;

public final class PermissionUtils {
    public static int checkSelfPermission(Context context, String permission) {
        // Unlike ContextCompat, below API 33 this asks the platform about POST_NOTIFICATIONS
        // rather than checking whether notifications are enabled.
        return context.checkSelfPermission(permission);
    }
}
