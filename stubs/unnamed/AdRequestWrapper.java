// Stand-in for the AppBrain SDK's ad request, built from its builder.
package unnamed;

public class AdRequestWrapper {
    public final AdRequestBuilder builder;

    public AdRequestWrapper(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
