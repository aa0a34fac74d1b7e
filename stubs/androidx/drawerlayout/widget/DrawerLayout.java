// Stand-in for androidx.drawerlayout.widget.DrawerLayout: isDrawerOpen, getDrawerLockMode and closeDrawer.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context) {
        super(context);
    }

    public static boolean isDrawerOpen(View drawer) {
        return ((LayoutParams) drawer.getLayoutParams()).open;
    }

    public int getDrawerLockMode(View drawer) {
        return ((LayoutParams) drawer.getLayoutParams()).lockMode;
    }

    /**
     * Ignores animate and shuts at once, while DrawerLayout slides the drawer closed when animate
     * is true.
     */
    public void closeDrawer(View drawer, boolean animate) {
        ((LayoutParams) drawer.getLayoutParams()).open = false;
        requestLayout();
    }

    // A drawer child's state: open, and its lock mode (0 unlocked, 1 locked closed, 2 locked open).
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public boolean open;
        public int lockMode;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
