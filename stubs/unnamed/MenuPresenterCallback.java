// Stand-in for androidx MenuPresenter.Callback.
package unnamed;

public interface MenuPresenterCallback {
    boolean onOpenSubMenu(MenuModel menu);

    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);
}
