/*
 * Handles selections in four home spinners, told apart by kind, and does nothing while
 * fragment.initializing is set. A game type choice rebuilds the dependent adapters and then
 * restores the saved values when that mode was the saved one. A level choice reapplies the mode's
 * values and keeps the fragment's spinner field. An animation choice restarts the animation. A
 * station choice records the index and switches the stream only while music plays.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.MusicService;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;
import java.util.ArrayList;

/**
 * A choice in one of the home spinners: kind 0 the game type, 1 the level, 2 the animation, 3 the
 * station. Ignored while the fragment is still filling its spinners.
 */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final HomeFragment fragment;

    public SpinnerItemListener(int kind, HomeFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Filling the spinners in code also fires this callback, and the initializing flag stops
        // those calls from acting.
        if (fragment.initializing) return;
        switch (kind) {
            case 0:
                // The adapters for the chosen type are built first, so the restore below has
                // entries to select.
                fragment.setupSpinnerAdapters(position);
                // The saved mode gets its saved level, size and style back.
                ArrayList settings = fragment.getBaseSettings();
                // Index 3 holds the saved mode as text: position 2 with a saved "2" restores; any
                // other value leaves the new adapters' defaults.
                if (settings.size() > 3 && String.valueOf(position).equals(settings.get(3))) {
                    fragment.restoreSpinnerValues(position, settings, false);
                }
                break;
            case 1:
                // The current mode is read from spn_play, which the level choice depends on.
                int mode = ((Spinner) fragment.swipeRefreshLayout.findViewById(R.id.spn_play)).getSelectedItemPosition();
                // The code that chose the level goes on reading the spinner field it set.
                Spinner reading = fragment.spinner;
                fragment.restoreSpinnerValues(mode, null, true);
                fragment.spinner = reading;
                break;
            case 2:
                fragment.startAnimation();
                break;
            case 3:
                // Next and previous select the station they already play.
                if (position == fragment.stationIndex) return;
                // Recorded even when nothing plays, so a later play uses this station.
                fragment.stationIndex = position;
                MusicService service = fragment.musicService;
                // A paused or stopped player only records the choice; a playing one switches at
                // once.
                if (service != null && service.isPlaying()) {
                    fragment.playTrack(position, fragment.stationItems[position]);
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
