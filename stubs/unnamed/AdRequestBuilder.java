// Stand-in for the AppBrain SDK's ad request builder.
package unnamed;

import android.os.Bundle;

public class AdRequestBuilder {
    public AdUnitId adUnit;
    public SessionFactory factory;
    public final Bundle settings = new Bundle();

    public void applySettings(Bundle values) {
        settings.putAll(values);
    }
}
