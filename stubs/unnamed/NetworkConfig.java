// Stand-in for the AppBrain SDK's mediation network entry.
package unnamed;

public class NetworkConfig {
    public final String networkId;
    private final String networkName;

    public NetworkConfig(String networkId, String networkName) {
        this.networkId = networkId;
        this.networkName = networkName;
    }

    public String getNetworkName() {
        return networkName;
    }
}
