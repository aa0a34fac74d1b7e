// Stand-in for the AppBrain SDK's banner request.
package unnamed;

public class BannerRequest {
    public final AdRequestWrapper request;
    public final AdFormat adFormat;
    public int format;
    public boolean clicked;

    public BannerRequest(AdRequestWrapper request, AdFormat adFormat) {
        this.request = request;
        this.adFormat = adFormat;
    }
}
