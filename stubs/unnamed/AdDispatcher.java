// Stand-in for the AppBrain SDK's request sender: serves no ads, records each request.
package unnamed;

import java.util.ArrayList;

public final class AdDispatcher {
    public static final ArrayList<BannerRequest> dispatched = new ArrayList<>();

    public static void dispatch(AdContextProvider provider, BannerRequest request) {
        dispatched.add(request);
    }
}
