// Stand-in for the AppBrain SDK's holder of a network's banner adapter: records destroy.
package unnamed;

public class AdapterHolder {
    public final Object bannerAdapter;
    public boolean destroyed;

    public AdapterHolder(Object bannerAdapter) {
        this.bannerAdapter = bannerAdapter;
    }

    public void destroy() {
        destroyed = true;
    }
}
