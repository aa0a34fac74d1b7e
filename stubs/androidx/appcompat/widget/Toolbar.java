// Stand-in for androidx.appcompat.widget.Toolbar: G = its menu host (menu providers in d), I = its menu item listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ToolbarMenuListener;

public class Toolbar extends FrameLayout {
    public final MenuHost G = new MenuHost();
    public ToolbarMenuListener I;

    public Toolbar(Context context) {
        super(context);
    }

    // Stand-in for androidx.core.view.MenuHostHelper: the registered MenuProviderEntry list.
    public static final class MenuHost {
        public final CopyOnWriteArrayList d = new CopyOnWriteArrayList();
    }
}
