// Stand-in for androidx MenuBuilder.Callback (item selection, mode change) and MenuItemHoverListener (hover exit, enter).
package unnamed;

import android.view.MenuItem;

public interface MenuBuilderCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void forwardClose(MenuModel menu);

    void cancelPending(MenuModel menu, MenuItem item);

    void scheduleNextItem(MenuModel menu, MenuItemModel item);
}
