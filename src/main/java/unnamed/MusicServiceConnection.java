/*
 * Works with HomeFragment's bindService: on connect it stores the MusicService in
 * fragment.musicService and sets musicEnabled, and on disconnect it clears both.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telmerex.www.sudokugamecesd.MusicService;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;

/**
 * Hands the bound MusicService to the fragment and enables its music; clears both on disconnect.
 */
public final class MusicServiceConnection implements ServiceConnection {
    public final HomeFragment fragment;

    public MusicServiceConnection(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // onBind always returns a LocalBinder, so this cast holds for a binding inside this
        // process.
        fragment.musicService = ((MusicService.LocalBinder) service).getService();
        fragment.musicEnabled = true;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // Cleared so that the listeners' null checks stop using a service that is gone.
        fragment.musicService = null;
        fragment.musicEnabled = false;
    }
}
