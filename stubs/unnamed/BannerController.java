// Stand-in for the AppBrain SDK's mediated banner controller: serves no ads, records what it is told.
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class BannerController {
    public final String placementId;
    public final Container container;
    public final long refreshInterval;
    public final Runnable refreshTask;
    public AdapterHolder adapterHolder;
    public boolean loading;
    public final ArrayList<String> told = new ArrayList<>();

    public BannerController(String placementId, Container container, long refreshInterval, Runnable refreshTask) {
        this.placementId = placementId;
        this.container = container;
        this.refreshInterval = refreshInterval;
        this.refreshTask = refreshTask;
    }

    public void stopTimeout() {
        told.add("stopTimeout");
    }

    public void onNetworkFailed(NetworkConfig network, AdError error) {
        told.add("failed " + network.networkId + " " + error);
    }

    // The banner's view: shows one ad view for its host.
    public static class Container extends FrameLayout {
        public final Object host;

        public Container(Context context, Object host) {
            super(context);
            this.host = host;
        }

        public void showView(View view) {
            removeAllViews();
            addView(view);
        }
    }
}
