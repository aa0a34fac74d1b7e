// Stand-in for the AppBrain SDK's click launcher: opens nothing, records the last launch.
package unnamed;

import android.app.Activity;

public final class ActivityLauncher {
    public static Activity activity;
    public static String placement;
    public static ClickEvent event;

    public static void launch(Activity from, String placementId, ClickEvent clickEvent) {
        activity = from;
        placement = placementId;
        event = clickEvent;
    }
}
