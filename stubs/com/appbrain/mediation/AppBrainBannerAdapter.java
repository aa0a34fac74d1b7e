// Stand-in for the AppBrain SDK's mediated banner adapter: serves no ads, so its view stays empty.
package com.appbrain.mediation;

import android.content.Context;
import android.view.View;

public class AppBrainBannerAdapter {
    private final View view;

    public AppBrainBannerAdapter(Context context) {
        view = new View(context);
    }

    public View getView() {
        return view;
    }
}
