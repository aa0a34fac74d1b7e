// Stand-in for the AppBrain SDK's interstitial session parameters: the request and its callback.
package unnamed;

public class SessionParams {
    public final AdRequestBuilder source;
    public final PreloadController.Listener callback;

    public SessionParams(AdRequestBuilder source, PreloadController.Listener callback) {
        this.source = source;
        this.callback = callback;
    }
}
