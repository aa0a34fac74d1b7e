// Stand-in for androidx CascadingMenuPopup.CascadingMenuInfo.
package unnamed;

public class ShownMenu {
    public final MenuModel menu;

    public ShownMenu(MenuModel menu) {
        this.menu = menu;
    }
}
