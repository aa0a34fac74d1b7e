// Stand-in for the AppBrain SDK's analytics and click tracking: records each report in events.
package unnamed;

import java.util.ArrayList;

public final class AdAnalytics {
    private static final AdAnalytics instance = new AdAnalytics();
    public final ArrayList<String> events = new ArrayList<>();

    public static AdAnalytics getInstance() {
        return instance;
    }

    public void reportLoad(String placementId, String networkId) {
        events.add("load " + placementId + " " + networkId);
    }

    public void reportShow(String placementId) {
        events.add("show " + placementId);
    }

    public void reportImpression(String placementId, String networkId) {
        events.add("impression " + placementId + " " + networkId);
    }

    public void reportClick(String placementId) {
        events.add("click " + placementId);
    }

    public void reportClose(String placementId) {
        events.add("close " + placementId);
    }

    public void trackClick(String source, String label, String action) {
        events.add("track " + source + " " + label + " " + action);
    }

    public void logEvent(String name) {
        events.add("event " + name);
    }
}
