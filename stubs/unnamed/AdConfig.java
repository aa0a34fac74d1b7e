// Stand-in for one AppBrain SDK setting: its keys and value.
package unnamed;

public class AdConfig {
    public final int value;
    public final String key;
    public final String sampleKey;

    public AdConfig(int value, String key, String sampleKey) {
        this.value = value;
        this.key = key;
        this.sampleKey = sampleKey;
    }
}
