// Stand-in for the Toolbar's own ActionMenuView item listener.
package unnamed;

import androidx.appcompat.widget.Toolbar;

public class ToolbarItemClickHandler implements ItemClickHandler {
    public final Toolbar toolbar;

    public ToolbarItemClickHandler(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
