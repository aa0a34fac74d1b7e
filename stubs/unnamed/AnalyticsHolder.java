// Stand-in for the AppBrain SDK's event log.
package unnamed;

public final class AnalyticsHolder {
    public static final AdAnalytics analytics = AdAnalytics.getInstance();
}
