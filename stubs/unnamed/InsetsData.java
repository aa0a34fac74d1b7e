// Stand-in for androidx WindowInsetsCompat around the platform WindowInsets.
package unnamed;

import android.view.WindowInsets;

public class InsetsData {
    public final InsetsImpl impl;

    public InsetsData(WindowInsets insets) {
        impl = new InsetsImpl(insets);
    }

    public int getSystemWindowInsetTop() {
        return impl.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InsetsData && impl.insets.equals(((InsetsData) other).impl.insets);
    }

    @Override
    public int hashCode() {
        return impl.insets.hashCode();
    }
}
