// Stand-in for the AppBrain SDK's banner click owner: its context and banner.
package unnamed;

import android.content.Context;
import android.os.Bundle;

public class ClickContext {
    public final Context context;
    public final Banner banner;

    public ClickContext(Context context, Banner banner) {
        this.context = context;
        this.banner = banner;
    }

    // The banner: its settings; records its dismissal.
    public static class Banner {
        public final Bundle settings;
        public boolean dismissed;

        public Banner(Bundle settings) {
            this.settings = settings;
        }

        public void dismiss() {
            dismissed = true;
        }
    }
}
