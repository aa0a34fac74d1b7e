// Stand-in for the AppBrain SDK's state of one mediated banner (3 = loaded, 4 = failed) and its adapter.
package unnamed;

public class MediationState {
    public final AdapterHolder adapter;
    public int state;

    public MediationState(AdapterHolder adapter, int state) {
        this.adapter = adapter;
        this.state = state;
    }
}
