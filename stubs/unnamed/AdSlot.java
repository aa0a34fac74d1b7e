// Stand-in for the AppBrain SDK's pair with a flag (network and controller, or candidates and selection).
package unnamed;

public class AdSlot {
    public Object first;
    public Object second;
    public boolean flag;

    public AdSlot(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
