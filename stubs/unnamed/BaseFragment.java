// Stand-in for androidx.fragment.app.Fragment, under the member names the app calls.
package unnamed;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment implements ComponentCallbacks {

    /** The host that added this fragment; null until HostActivity.addFragment. */
    public Host host;
    public boolean mCalled;
    public LayoutInflater mLayoutInflater;
    public final ModelStore modelStore = new ModelStore();

    public static final class Host {
        public final HostActivity activity;

        public Host(HostActivity activity) {
            this.activity = activity;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    // Called when the fragment starts.
    public void onStart() {
        mCalled = true;
    }

    // Called when the fragment stops.
    public void onStop() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mCalled = true;
    }

    @Override
    public void onLowMemory() {
        mCalled = true;
    }

    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // With no host this throws NullPointerException, while Fragment throws
        // IllegalStateException before it is attached.
        return host.activity.getLayoutInflater();
    }

    public final Resources getResources() {
        // With no host this throws NullPointerException, while Fragment throws
        // IllegalStateException for not being attached to a context.
        return host.activity.getResources();
    }

    public final ModelStore getModelStore() {
        return modelStore;
    }

    public final ModelFactory getModelFactory() {
        return new ModelFactory();
    }

    public final ModelExtras getModelExtras() {
        return new ModelExtras();
    }
}
