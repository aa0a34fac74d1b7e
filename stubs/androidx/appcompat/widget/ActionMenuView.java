// Stand-in for androidx.appcompat.widget.ActionMenuView: its menu builder callback and item click listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.ItemClickHandler;
import unnamed.MenuBuilderCallback;

public class ActionMenuView extends LinearLayout {
    public MenuBuilderCallback menuBuilderCallback;
    public ItemClickHandler onMenuItemClickListener;

    public ActionMenuView(Context context) {
        super(context);
    }
}
