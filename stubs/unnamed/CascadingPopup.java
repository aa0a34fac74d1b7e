// Stand-in for androidx CascadingMenuPopup: the menus shown, in order, and its sub-menu hover handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<ShownMenu> showingMenus = new ArrayList<>();
}
