// Stand-in for androidx ContentInfoCompat.BuilderCompat.
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setLinkUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle bundle);

    ContentPayload build();
}
