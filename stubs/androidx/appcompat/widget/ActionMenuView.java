// Stand-in for androidx.appcompat.widget.ActionMenuView: v = its menu builder callback, A = its item click listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import unnamed.ItemClickHandler;
import unnamed.MenuBuilderCallback;

public class ActionMenuView extends LinearLayout {
    public MenuBuilderCallback v;
    public ItemClickHandler A;

    public ActionMenuView(Context context) {
        super(context);
    }
}
