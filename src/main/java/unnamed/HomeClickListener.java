/*
 * Routes clicks by kind to HomeFragment's game methods. All player buttons share kind 1 and are
 * told apart by view id in onPlayerButton, which uses the fragment's musicService, stationItems,
 * stationIndex and stationSpinner. Kind 3, or any unlisted kind or id, does nothing. Every player
 * action runs inside one catch, so a missing service or empty station list ends the action without
 * changing state.
 */
package unnamed;

import android.view.View;
import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.MusicService;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;

/**
 * A home screen button: 0 undo, 1 the player buttons (told apart by id), 2 Go, 4 check,
 * 5 reveal, 6 counts, 7 hint, 8 download, 9 a key.
 */
public final class HomeClickListener implements View.OnClickListener {
    // milliseconds that the fast buttons skip
    public static final int SEEK_STEP = 10000;
    public final HomeFragment fragment;
    public final int kind;

    public HomeClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: fragment.undo(view); break;
            // One listener instance can serve every player button, because the id picks the
            // action.
            case 1: onPlayerButton(view.getId()); break;
            case 2: fragment.onStartClicked(); break;
            case 4: fragment.check(view); break;
            case 5: fragment.reveal(view); break;
            case 6: fragment.hidecounts(view); break;
            case 7: fragment.hintclue(view); break;
            case 8: fragment.retrieve(view); break;
            case 9: fragment.adj_wheel(view); break;
        }
    }

    // Like the fragment's own player methods, a failure (no service, no stations) changes nothing.
    public final void onPlayerButton(int id) {
        MusicService service = fragment.musicService;
        // The catch covers a null service in stop and seek, and a count of 0, where % throws
        // ArithmeticException.
        try {
            switch (id) {
                case R.id.btn_play:
                    // Pauses what plays, resumes what is paused, otherwise plays the selected station.
                    if (service != null && service.playbackState == 1) fragment.updateMusicState(false);
                    else if (service != null && service.playbackState == 2) fragment.updateMusicState(true);
                    else fragment.toggleMusic();
                    break;
                case R.id.btn_stop:
                    service.stopPlayback();
                    fragment.refreshPlayButton();
                    break;
                case R.id.btn_next:
                case R.id.btn_previous:
                    int count = fragment.stationItems.length;
                    // count - 1 steps back while keeping the sum non-negative: with 5 stations,
                    // previous from 0 gives 4, and next from 4 gives 0.
                    int position = (fragment.stationIndex + (id == R.id.btn_next ? 1 : count - 1)) % count;
                    // stationIndex is set before setSelection, so SpinnerItemListener sees its own
                    // index and does not start the station a second time.
                    fragment.stationIndex = position;
                    fragment.stationSpinner.setSelection(position);
                    fragment.playTrack(position, fragment.stationItems[position]);
                    break;
                case R.id.btn_nextf:
                    // Clamped at the duration: at 55000 ms of 60000, the seek goes to 60000.
                    service.seekTo(Math.min(service.duration, service.getCurrentPosition() + SEEK_STEP));
                    break;
                case R.id.btn_prevf:
                    // Clamped at 0: at 4000 ms, the seek goes to 0.
                    service.seekTo(Math.max(0, service.getCurrentPosition() - SEEK_STEP));
                    break;
                case R.id.btn_save1:
                    fragment.showEditDialog(5, "Save the station as a favourite?");
                    break;
                case R.id.btn_get_allfiles:
                    // The permission request and the media scan run one after the other.
                    fragment.requestStoragePermission();
                    fragment.getMediaStoreTracks();
                    break;
                case R.id.btn_settings:
                    fragment.showEditDialog(3, "Settings");
                    break;
            }
        } catch (Exception ignored) {
        }
    }
}
