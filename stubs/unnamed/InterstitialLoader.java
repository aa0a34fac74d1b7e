// Stand-in for the AppBrain SDK's loader of one mediated interstitial: serves no ads, records what it is told.
package unnamed;

import java.util.ArrayList;
import java.util.EnumSet;

public class InterstitialLoader {
    public final AdSlot slot;
    public LoadState state;
    public final ArrayList<String> told = new ArrayList<>();

    public InterstitialLoader(AdSlot slot, LoadState state) {
        this.slot = slot;
        this.state = state;
    }

    // True when the state is one of those expected for the event; otherwise warns.
    public boolean expectState(EnumSet<LoadState> expected, String event) {
        if (expected.contains(state)) {
            return true;
        }
        Logger.warn("Unexpected state " + state + " on " + event);
        return false;
    }

    public void destroy() {
        told.add("destroy");
    }

    public void fail(AdError error) {
        told.add("fail " + error);
    }
}
