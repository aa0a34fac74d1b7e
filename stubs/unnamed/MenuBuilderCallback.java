// Stand-in for androidx MenuBuilder.Callback (item selection, mode change) and MenuItemHoverListener (hover exit, enter).
package unnamed;

import android.view.MenuItem;

public interface MenuBuilderCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);

    void onItemHoverExit(MenuModel menu, MenuItem item);

    void onItemHoverEnter(MenuModel menu, MenuItemModel item);
}
