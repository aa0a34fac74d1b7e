// Stand-in for androidx AccessibilityViewCommand, as DrawerLayout's dismiss action.
package unnamed;

import android.view.View;

public interface ViewCommand {
    /**
     * Takes no arguments object, unlike AccessibilityViewCommand's perform(view, arguments).
     */
    boolean dismissDrawer(View view);
}
