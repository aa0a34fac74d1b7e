// Stand-in for the AppBrain SDK's click tracker.
package unnamed;

public final class TrackerHolder {
    public static final AdAnalytics tracker = AdAnalytics.getInstance();
}
