// Stand-in for the AppBrain SDK's interstitial preloader (state 1 = preloading, 4 = scheduled): serves no ads, counts preloads.
package unnamed;

public class PreloadController {
    public final AdRequestWrapper request;
    public final AdConfig config;
    public final SessionFactory factory;
    public final Listener listener;
    public int state;
    public int preloads;

    public PreloadController(AdRequestWrapper request, AdConfig config, SessionFactory factory, Listener listener) {
        this.request = request;
        this.config = config;
        this.factory = factory;
        this.listener = listener;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void startPreload() {
        preloads++;
    }

    public interface Listener {
        void notifyLoaded();

        void notifyError(int code);
    }
}
