/*
 * A Runnable that reposts itself on the fragment's handler every 1000 ms. Each tick copies the
 * MusicService's position and duration to the seek bar and time texts, shows the video surface
 * once for a video track, times connecting against connectTimeout and refreshes the play button.
 * The chain ends when the fragment stops running, the music is stopped or ended, or anything
 * throws; restartTicker must post it again.
 */
package unnamed;

import android.view.View;

import com.telmerex.www.sudokugamecesd.MusicService;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;

/**
 * Each second while the fragment runs: the seek bar (percent), elapsed and total time from the
 * music service, the time spent connecting, then the play button. It stops once the music is
 * stopped or ended; restartTicker posts it again.
 */
public final class ProgressUpdater implements Runnable {
    public final HomeFragment fragment;

    public ProgressUpdater(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        try {
            // Returning without a repost ends the chain.
            if (!fragment.running) return;
            MusicService service = fragment.musicService;
            // With no bound service this throws; the catch then ends the chain without a repost.
            int elapsed = service.getCurrentPosition();
            // Example: 30000 of 120000 ms gives 25; the long product keeps elapsed * 100 from
            // overflowing an int.
            fragment.seekBar.setProgress(service.duration > 0 ? (int) (elapsed * 100L / service.duration) : 0);
            fragment.elapsedText.setText(AppDatabaseHelper.formatElapsedTime(elapsed));
            fragment.totalText.setText(AppDatabaseHelper.formatElapsedTime(service.duration));
            // A new video shows the surface; a surface made now gets the player in surfaceCreated.
            if (service.hasVideo && !service.videoShown) {
                service.videoShown = true;
                fragment.surfaceView.setVisibility(View.VISIBLE);
                // surfaceReady may be null, and Boolean.TRUE.equals treats that as not ready.
                if (Boolean.TRUE.equals(fragment.surfaceReady)) service.mediaPlayer.setDisplay(fragment.surfaceHolder);
                fragment.updateVideoLayout();
            }
            // connectElapsed counts the time spent connecting; past connectTimeout the
            // attempt fails, and with continuous play the next station is tried.
            if (service.playbackState == 4) {
                // connectElapsed gains 1000 each tick; with a connectTimeout of 15000, the
                // fifteenth tick in state 4 fails.
                fragment.connectElapsed += 1000;
                if (fragment.connectElapsed >= fragment.connectTimeout) {
                    fragment.connectElapsed = 0;
                    // fail sets state 5, but with continuous play playNext sets state 4 again, so
                    // the check below keeps ticking for the next station.
                    service.fail("Connect failure : " + service.currentTitle);
                }
            } else {
                fragment.connectElapsed = 0;
            }
            fragment.updatePlayButton();
            // The repost comes last, after all updates, and happens only while states 1, 2 or 4
            // hold.
            if (!service.isStopped()) fragment.handler.postDelayed(this, 1000L);
        } catch (Exception ignored) {
        }
    }
}
