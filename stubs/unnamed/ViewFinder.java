// Stand-in for androidx.viewbinding.ViewBindings.findChildViewById.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewFinder {
    // Searches the root's children (and their descendants) for the id; null when the root has no children.
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
