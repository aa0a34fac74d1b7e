// Stand-in for androidx Toolbar.OnMenuItemClickListener.
package unnamed;

/**
 * Declares no method, unlike Toolbar's onMenuItemClick(MenuItem).
 */
public interface ToolbarMenuListener {
}
