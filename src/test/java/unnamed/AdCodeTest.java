/*
 * Exercises the ad click path and the scheduled preload step. AdClickHandler.run tells its owner c
 * and, when c was built with tracking on, reports to AdAnalytics before handing the click to
 * ActivityLauncher. BannerClickListener turns one click into one BannerRequest on AdDispatcher and
 * dismisses the banner. ScheduledStateTask moves a PreloadController by step number. AdAnalytics
 * events and AdDispatcher.dispatched are lists shared by every test, so they are cleared before
 * each one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.appbrain.a.c;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// AdClickHandler, BannerClickListener and ScheduledStateTask against the ad SDK stand-in.
@RunWith(RobolectricTestRunner.class)
public class AdCodeTest {
    private final List<String> reports = AdAnalytics.getInstance().events;
    /**
     * Built but not created; the click only passes this instance through to ActivityLauncher.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();

    @Before
    public void clearRecords() {
        reports.clear();
        AdDispatcher.dispatched.clear();
    }

    @Test
    public void trackedClickIsTrackedThenLaunched() {
        c owner = new c(activity, true);
        new AdClickHandler(owner, "wall", "src", "label", "act", 3).run();
        // The owner hears "tracked" before "clicked", and the analytics lines come in the same
        // order.
        assertEquals(Arrays.asList("tracked", "clicked"), owner.told);
        assertEquals(Arrays.asList("track src label act", "event ow_click"), reports);
        // ActivityLauncher keeps the last launch in static fields, which the next test overwrites.
        assertSame(activity, ActivityLauncher.activity);
        assertEquals("wall", ActivityLauncher.placement);
        ClickEvent event = ActivityLauncher.event;
        assertEquals(Arrays.asList(3, "src", "label", "act", true),
                Arrays.asList(event.index, event.source, event.label, event.action, event.tracked));
    }

    @Test
    public void untrackedClickIsOnlyLaunched() {
        c owner = new c(activity, false);
        new AdClickHandler(owner, "wall", "src", "label", "act", 3).run();
        assertEquals(Arrays.asList("clicked"), owner.told);
        assertTrue(reports.isEmpty());
        assertEquals(false, ActivityLauncher.event.tracked);
    }

    @Test
    public void bannerClickSendsAClickedRequestThenDismisses() {
        Bundle settings = new Bundle();
        settings.putString("design", "2");
        ClickContext.Banner banner = new ClickContext.Banner(settings);
        AdUnitId unit = new AdUnitId("unit");
        // The view argument is null, so the listener takes all it needs from its context, its unit
        // and the format 5.
        new BannerClickListener(new ClickContext(RuntimeEnvironment.getApplication(), banner), unit, 5).onClick(null);
        assertEquals(1, AdDispatcher.dispatched.size());
        BannerRequest request = AdDispatcher.dispatched.get(0);
        // The request carries the same unit object and a bundle whose "design" is the one set
        // above.
        assertSame(unit, request.request.builder.adUnit);
        assertEquals("2", request.request.builder.settings.getString("design"));
        assertEquals(AdFormat.BANNER, request.adFormat);
        assertEquals(5, request.format);
        assertTrue(request.clicked);
        assertTrue(banner.dismissed);
    }

    private final ArrayList<String> heard = new ArrayList<>();
    /**
     * Records each listener call as text in heard, in call order.
     */
    private final PreloadController controller = new PreloadController(null, null, null, new PreloadController.Listener() {
        @Override
        public void notifyLoaded() {
            heard.add("loaded");
        }

        @Override
        public void notifyError(int code) {
            heard.add("error " + code);
        }
    });

    @Test
    public void scheduledPreloadStartsOnlyFromTheScheduledState() {
        // State 4 is the state from which step 0 starts a preload.
        controller.state = 4;
        new ScheduledStateTask(controller, 0).run();
        // The second run finds state 1. It logs a warning naming that state under the tag AppBrain
        // and starts no second preload.
        new ScheduledStateTask(controller, 0).run();
        assertEquals(1, controller.state);
        assertEquals(1, controller.preloads);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AppBrain");
        assertEquals(Log.WARN, logs.get(logs.size() - 1).type);
        assertEquals("Unexpected state in onScheduledPreload: " + StateNames.nameOf(1), logs.get(logs.size() - 1).msg);
    }

    @Test
    public void loadAndErrorStepsReachTheListener() {
        new ScheduledStateTask(controller, 1).run();
        new ScheduledStateTask(controller, 2).run();
        // Step 2 and the unknown step 9 both end in notifyError with code 1.
        new ScheduledStateTask(controller, 9).run();
        assertEquals(Arrays.asList("loaded", "error 1", "error 1"), heard);
    }
}
