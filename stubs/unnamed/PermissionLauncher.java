// Stand-in for androidx's ActivityResultLauncher of the permission contracts.
package unnamed;

import android.content.pm.PackageManager;

public final class PermissionLauncher {

    public final BaseFragment fragment;
    /** Runs when every permission asked for was granted. */
    public final Runnable onGranted;

    public PermissionLauncher(BaseFragment fragment, Runnable onGranted) {
        this.fragment = fragment;
        this.onGranted = onGranted;
    }

    public final void launch(String... permissions) {
        HostActivity activity = fragment.host.activity;
        activity.pendingLauncher = this;
        activity.requestPermissions(permissions, 1);
    }

    /**
     * On denial or no results nothing runs; androidx's callback gets every result.
     */
    public final void onResult(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        if (grantResults.length > 0) onGranted.run();
    }
}
