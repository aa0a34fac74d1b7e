// Stand-in for the AppBrain SDK's context and main-thread helper.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdContextProvider {
    public final Context context;

    private AdContextProvider(Context context) {
        this.context = context;
    }

    public static AdContextProvider from(Context context) {
        return new AdContextProvider(context.getApplicationContext());
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
