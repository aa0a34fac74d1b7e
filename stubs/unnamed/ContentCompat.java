// Stand-in for androidx ContentInfoCompat.Compat.
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentCompat {
    ClipData getClipData();

    int getFlags();

    int getSource();

    ContentInfo getContentInfo();
}
