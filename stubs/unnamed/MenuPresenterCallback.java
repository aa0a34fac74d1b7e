// Stand-in for androidx MenuPresenter.Callback.
package unnamed;

public interface MenuPresenterCallback {
    boolean onSubMenuSelected(MenuModel menu);

    void onPanelClosed(MenuModel menu, boolean allMenusAreClosing);
}
