// Stand-in for androidx.core.content.ContextCompat.getDrawable.
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextDrawables {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
