/*
 * Feeds ad events straight into TaggedDelegate and checks what reaches the controllers, the
 * AdCallback that writes to heard, and the AdAnalytics reports. In those reports "p" is the
 * placement, and "n1" and the other short names are networks. Interstitial candidates live in the
 * list interstitials.pendingSlot.first, in the order candidate added them, and pendingSlot.second
 * holds the one chosen to show. reports is a shared singleton list, cleared before each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.appbrain.mediation.AppBrainBannerAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The ad callbacks: kind 6 (mediated banner) and kind 7 (mediated interstitial).
@RunWith(RobolectricTestRunner.class)
public class TaggedDelegateAdTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> reports = AdAnalytics.getInstance().events;
    private final ArrayList<String> heard = new ArrayList<>();
    private final AdCallback listener = new AdCallback() {
        @Override
        public void onLoaded() {
            heard.add("loaded");
        }

        @Override
        public void onError(int code) {
            heard.add("error " + code);
        }

        @Override
        public void onOpened() {
            heard.add("opened");
        }

        @Override
        public void onAdClicked() {
            heard.add("clicked");
        }

        @Override
        public void onClose(boolean clicked) {
            heard.add("close " + clicked);
        }
    };
    /**
     * Shared by every interstitial candidate a test creates; each test instance gets a fresh one.
     */
    private final InterstitialController interstitials = new InterstitialController("p", listener);

    @Before
    public void clearReports() {
        reports.clear();
    }

    private TaggedDelegate banner(MediationState state, BannerController controller) {
        // Kind 6 takes the mediation state, the network "n1" and the banner controller together in
        // one Triple.
        return new TaggedDelegate(6, new Triple(state, new NetworkConfig("n1", "Net"), controller, 0));
    }

    @Test
    public void bannerLoadShowsTheAdCountsClicksAndSchedulesARefresh() {
        int[] refreshes = {0};
        // The controller refreshes every 1000 ms by counting into refreshes, and the host's click
        // callback records "banner click".
        BannerController controller = new BannerController("p",
                new BannerController.Container(context, new BannerHost(() -> heard.add("banner click"))), 1000,
                () -> refreshes[0]++);
        AppBrainBannerAdapter adapter = new AppBrainBannerAdapter(context);
        MediationState state = new MediationState(new AdapterHolder(adapter), 1);
        TaggedDelegate callback = banner(state, controller);
        // A click before any ad has loaded is neither passed on nor reported.
        callback.onAdClicked();
        callback.onLoadResult(true);
        // A successful load moves the state from 1 to 3, hands the adapter to the controller, puts
        // the adapter's view first in the container and stops the load timeout.
        assertEquals(3, state.state);
        assertSame(state.adapter, controller.adapterHolder);
        assertSame(adapter.getView(), controller.container.getChildAt(0));
        assertEquals(Arrays.asList("stopTimeout"), controller.told);
        // The refresh fires exactly at 1000 ms: it has not run after 999 ms and runs after one
        // more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, refreshes[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, refreshes[0]);
        callback.onAdClicked();
        // A second load result after the state has left 1 adds no report, so the reports end with
        // the one click.
        callback.onLoadResult(true);
        assertEquals(Arrays.asList("banner click"), heard);
        assertEquals(Arrays.asList("load p n1", "show p", "impression p n1", "click p"), reports);
    }

    @Test
    public void bannerFailureDestroysTheAdapterAndReportsNoFill() {
        BannerController controller = new BannerController("p", null, 1000, null);
        controller.loading = true;
        MediationState state = new MediationState(new AdapterHolder(null), 2);
        TaggedDelegate callback = banner(state, controller);
        // The repeat failure adds nothing: there is one destroy, state 4, and a single NO_FILL
        // message to the controller.
        callback.onLoadResult(false);
        callback.onLoadResult(false);
        assertTrue(state.adapter.destroyed);
        assertEquals(4, state.state);
        assertFalse(controller.loading);
        assertEquals(Arrays.asList("failed n1 NO_FILL"), controller.told);
    }

    private InterstitialLoader candidate(String network, LoadState state) {
        // The loader is then added to the pending slot's list, so TaggedDelegate can find it among
        // the candidates.
        InterstitialLoader loader = new InterstitialLoader(new AdSlot(new NetworkConfig(network, network), interstitials), state);
        ((ArrayList<InterstitialLoader>) interstitials.pendingSlot.first).add(loader);
        return loader;
    }

    @Test
    public void interstitialKeepsTheFirstLoadedCandidate() {
        InterstitialLoader a = candidate("a", LoadState.LOADING);
        InterstitialLoader b = candidate("b", LoadState.LOADING_TIMEOUT);
        InterstitialLoader c = candidate("c", LoadState.LOADING);
        // b, added second, is selected even though it timed out. c, added after it, is destroyed,
        // while a, added before it, keeps loading.
        new TaggedDelegate(7, b).onLoaded();
        assertSame(b, interstitials.pendingSlot.second);
        assertEquals(LoadState.LOADING, a.state);
        assertEquals(Arrays.asList("destroy"), c.told);
        // a, earlier in the list, displaces b, which is destroyed. The repeat load of a changes
        // nothing, and the listener hears "loaded" only once.
        new TaggedDelegate(7, a).onLoaded();
        new TaggedDelegate(7, a).onLoaded();
        assertSame(a, interstitials.pendingSlot.second);
        assertTrue(a.told.isEmpty());
        assertEquals(Arrays.asList("destroy"), b.told);
        assertEquals(Arrays.asList("loaded"), heard);
        assertEquals(Arrays.asList("load p b", "load p a"), reports);
    }

    @Test
    public void interstitialLoadAfterShowLeavesTheSelection() {
        // With the flag set, a load is still reported and passed on, but no candidate is selected.
        interstitials.pendingSlot.flag = true;
        new TaggedDelegate(7, candidate("a", LoadState.LOADING)).onLoaded();
        assertNull(interstitials.pendingSlot.second);
        assertEquals(Arrays.asList("loaded"), heard);
        assertEquals(Arrays.asList("load p a"), reports);
    }

    @Test
    public void interstitialOpensThenClicksThenCloses() {
        InterstitialLoader ad = candidate("n", LoadState.OPENING);
        TaggedDelegate callback = new TaggedDelegate(7, ad);
        callback.onOpened();
        // Only the first onOpened moves OPENING to OPENED and reaches the listener.
        callback.onOpened();
        assertEquals(LoadState.OPENED, ad.state);
        callback.onAdClicked();
        // The close passes true because a click was seen. It also destroys the loader and drops it
        // from the candidates.
        callback.onClose(false);
        assertEquals(Arrays.asList("destroy"), ad.told);
        assertTrue(((ArrayList<?>) interstitials.pendingSlot.first).isEmpty());
        assertEquals(Arrays.asList("opened", "clicked", "close true"), heard);
        assertEquals(Arrays.asList("impression p n", "click p", "close p"), reports);
    }

    @Test
    public void interstitialCountsAClickWhileOpeningAndClosesOnlyWhenOpen() {
        InterstitialLoader ad = candidate("n", LoadState.OPENING);
        // A click while OPENING also moves the loader to OPENED.
        new TaggedDelegate(7, ad).onAdClicked();
        assertEquals(LoadState.OPENED, ad.state);
        // Closing a loader that is only LOADED reaches no listener.
        new TaggedDelegate(7, candidate("m", LoadState.LOADED)).onClose(false);
        assertEquals(Arrays.asList("clicked"), heard);
    }

    @Test
    public void interstitialErrorsFailTheLoader() {
        InterstitialLoader ad = candidate("n", LoadState.LOADING);
        new TaggedDelegate(7, ad).onError(1);
        // Error code 1 fails the loader with NO_FILL, and code 3 with ERROR.
        new TaggedDelegate(7, ad).onError(3);
        assertEquals(Arrays.asList("fail NO_FILL", "fail ERROR"), ad.told);
    }
}
