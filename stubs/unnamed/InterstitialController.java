// Stand-in for the AppBrain SDK's interstitial controller: its listener and its candidates (pendingSlot: loaders, selected loader, shown).
package unnamed;

import java.util.ArrayList;

public class InterstitialController {
    public final String placementId;
    public final AdCallback listener;
    public AdSlot pendingSlot = new AdSlot(new ArrayList<InterstitialLoader>(), null);

    public InterstitialController(String placementId, AdCallback listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    // Forgets the candidates, the selection and the shown flag.
    public void clear() {
        pendingSlot = new AdSlot(new ArrayList<InterstitialLoader>(), null);
    }
}
