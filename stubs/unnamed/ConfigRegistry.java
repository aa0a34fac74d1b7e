// Stand-in for the AppBrain SDK's remote settings: none are fetched, so each lookup holds its default.
package unnamed;

public final class ConfigRegistry {
    public static AdConfig lookup(int defaultValue, String key, String sampleKey) {
        return new AdConfig(defaultValue, key, sampleKey);
    }
}
