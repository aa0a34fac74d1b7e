// Stand-in for androidx ActionMenuView.OnMenuItemClickListener.
package unnamed;

/**
 * Declares no method, unlike the listener's onMenuItemClick(MenuItem).
 */
public interface ItemClickHandler {
}
