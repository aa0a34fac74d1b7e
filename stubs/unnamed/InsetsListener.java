// Stand-in for androidx OnApplyWindowInsetsListener.
package unnamed;

import android.view.View;

public interface InsetsListener {
    InsetsData onApplyWindowInsets(View view, InsetsData insets);
}
