// Stand-in for androidx.fragment.app.FragmentActivity: shows one fragment's view and passes it the lifecycle.
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;

public class HostActivity extends Activity {

    public BaseFragment fragment;
    /** The launcher whose request is waiting for the user's answer. */
    public PermissionLauncher pendingLauncher;

    /**
     * Holds one fragment, replaced by each call, while FragmentActivity's FragmentManager can hold
     * many.
     */
    public final void addFragment(BaseFragment baseFragment) {
        fragment = baseFragment;
        baseFragment.host = new BaseFragment.Host(this);
        setContentView(baseFragment.onCreateView(getLayoutInflater(), null));
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragment.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragment.onResume();
    }

    @Override
    protected void onStop() {
        fragment.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragment.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fragment.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionLauncher launcher = pendingLauncher;
        pendingLauncher = null;
        // The request code is ignored here, unlike androidx's result registry.
        if (launcher != null) launcher.onResult(grantResults);
    }
}
