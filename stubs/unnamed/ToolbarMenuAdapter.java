// Stand-in for androidx ToolbarActionBar's menu item listener: host passes items to its window callback.
package unnamed;

import android.view.Window;

public class ToolbarMenuAdapter implements ToolbarMenuListener {
    public final Host host;

    public ToolbarMenuAdapter(Window.Callback windowCallback) {
        host = new Host(windowCallback);
    }

    // Stand-in for androidx ToolbarActionBar.
    public static final class Host {
        public final Window.Callback windowCallback;

        Host(Window.Callback windowCallback) {
            this.windowCallback = windowCallback;
        }
    }
}
