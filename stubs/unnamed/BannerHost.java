// Stand-in for the AppBrain SDK's banner view: its click listener.
package unnamed;

public class BannerHost {
    public final Listener listener;

    public BannerHost(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClick();
    }
}
