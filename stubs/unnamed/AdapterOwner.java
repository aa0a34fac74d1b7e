// Stand-in for an androidx view that owns an adapter.
package unnamed;

public class AdapterOwner {
    public final ChangeNotifier adapter;

    public AdapterOwner(ChangeNotifier adapter) {
        this.adapter = adapter;
    }
}
