/*
 * Handles one ad click as a Runnable, with every field fixed at construction and read in run.
 * Tracking happens only when the static b call on owner returns true. That same flag goes into the
 * ClickEvent launched with placement.
 */
package unnamed;

import android.app.Activity;

public final class AdClickHandler implements Runnable {
    public final String action;
    public final int index;
    public final String label;
    public final com.appbrain.a.c owner;
    public final String placement;
    public final String source;

    public AdClickHandler(com.appbrain.a.c owner, String placement, String source, String label, String action, int index) {
        this.owner = owner;
        this.placement = placement;
        this.source = source;
        this.label = label;
        this.action = action;
        this.index = index;
    }

    @Override
    public final void run() {
        com.appbrain.a.c owner = this.owner;
        boolean shouldTrack = com.appbrain.a.c.b(owner);
        if (shouldTrack) {
            owner.a();
            TrackerHolder.tracker.trackClick(this.source, this.label, this.action);
            AnalyticsHolder.analytics.logEvent("ow_click");
        }
        // This call and the launch below run whether or not tracking happened.
        com.appbrain.a.c.c(owner).a();
        Activity activity = com.appbrain.a.c.d(owner);
        ClickEvent clickEvent = new ClickEvent(this.index, this.source, this.label, this.action, shouldTrack);
        ActivityLauncher.launch(activity, this.placement, clickEvent);
    }
}
