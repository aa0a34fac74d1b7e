// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: its last window insets and whether it draws the status bar.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.ChildLayoutParams;
import unnamed.InsetsData;

public class CoordinatorLayout extends FrameLayout {
    public InsetsData lastInsets;
    public boolean drawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected ChildLayoutParams generateDefaultLayoutParams() {
        // Children default to MATCH_PARENT both ways, while CoordinatorLayout's own default params
        // wrap content.
        return new ChildLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
