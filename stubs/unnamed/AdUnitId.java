// Stand-in for the AppBrain SDK's ad unit id.
package unnamed;

public final class AdUnitId {
    public final String id;

    public AdUnitId(String id) {
        this.id = id;
    }
}
