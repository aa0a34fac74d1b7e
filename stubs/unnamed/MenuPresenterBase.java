// Stand-in for androidx BaseMenuPresenter (as ActionMenuPresenter): its menu, callback and open sub-menu.
package unnamed;

public class MenuPresenterBase {
    public MenuModel menu;
    public MenuPresenterCallback callback;
    public int openSubMenuId;
}
