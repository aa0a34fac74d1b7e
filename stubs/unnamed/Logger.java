// Stand-in for the AppBrain SDK's logger: writes to the Android log under "AppBrain".
package unnamed;

import android.util.Log;

public final class Logger {
    public static void warn(String message) {
        Log.w("AppBrain", message);
    }

    // Logs the message as an error when the condition fails.
    public static void check(String message, boolean condition) {
        if (!condition) {
            Log.e("AppBrain", message);
        }
    }
}
