/*
 * Detects a single tap on the video surface and passes the opposite of the service's isPlaying to
 * updateMusicState, which pauses or resumes; without a bound service the tap does nothing.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import com.telmerex.www.sudokugamecesd.MusicService;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;

/**
 * A tap on the video surface pauses the playing media or resumes the paused one.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final HomeFragment fragment;

    // kind: only 0 is used
    public GestureListener(int kind, HomeFragment fragment) {
        this.fragment = fragment;
    }

    // Taking the down event lets the detector see the rest of the tap.
    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        MusicService service = fragment.musicService;
        // Playing gives false (pause); paused, or any other state, gives true.
        if (service != null) fragment.updateMusicState(!service.isPlaying());
        return true;
    }
}
