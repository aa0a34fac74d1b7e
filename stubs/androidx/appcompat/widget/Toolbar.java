// Stand-in for androidx.appcompat.widget.Toolbar: its menu host helper and menu item listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ToolbarMenuListener;

public class Toolbar extends FrameLayout {
    public final MenuHostHelper menuHostHelper = new MenuHostHelper();
    public ToolbarMenuListener onMenuItemClickListener;

    public Toolbar(Context context) {
        super(context);
    }

    // Stand-in for androidx.core.view.MenuHostHelper: the registered MenuProviderEntry list.
    public static final class MenuHostHelper {
        public final CopyOnWriteArrayList menuProviders = new CopyOnWriteArrayList();
    }
}
