/*
 * Checks the home screen right after start: that the screen fits whole on a phone drawn with
 * native graphics, and which cells of the first board are given. It also checks the default of
 * each spinner. Each test starts its own AppRun and stops app.server when done.
 */
package com.telmerex.www.sudokugamecesd;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Reads the info_text label of a cell's view holder; a position without a bound holder gives
     * null, and the chain then throws NullPointerException.
     */
    private static String cellText(HomeFragment fragment, int position) {
        return ((TextView) fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.info_text)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sudokuScreenShowsEveryKeyAndButtonWholeOnAPhone() throws Exception {
        AppRun app = new AppRun().start();
        // Go, Get new, keys 1-9, Hint, Counts, Undo, Check, Reveal, the six player keys, Save, My files, Settings
        assertEquals(25, app.assertWholeOnPhone(app.fragment.swipeRefreshLayout));
        app.server.stop();
    }

    @Test
    public void startShowsSudokuBoardWithGivenCellsAndFilledSpinners() throws Exception {
        AppRun app = new AppRun().start();
        HomeFragment fragment = app.fragment;
        assertEquals("0", fragment.gameMode);
        // 81 items make a 9 by 9 board, the 3x3 size the size spinner reports below.
        assertEquals(81, fragment.recyclerView.getAdapter().getItemCount());
        int shown = 0;
        for (int i = 0; i < 81; i++) {
            boolean given = fragment.defaultCells.contains(String.valueOf(i));
            // A given cell must show its solution value and every other cell must be empty, so the
            // first board carries no player entries.
            assertEquals(given ? fragment.solution.get(i) : "", cellText(fragment, i));
            if (given) shown++;
        }
        assertEquals(40, shown); // a fair 3x3 board shows 40 cells
        View root = fragment.swipeRefreshLayout;
        assertEquals("Sudoku", ((Spinner) root.findViewById(R.id.spn_play)).getSelectedItem().toString());
        assertEquals("fair", ((Spinner) root.findViewById(R.id.spindecs)).getSelectedItem().toString());
        assertEquals("3x3", ((Spinner) root.findViewById(R.id.spinsize)).getSelectedItem().toString());
        assertEquals("Numbers", ((Spinner) root.findViewById(R.id.spinstyle)).getSelectedItem().toString());
        assertEquals("", ((TextView) root.findViewById(R.id.txt_issue)).getText().toString());
        app.server.stop();
    }
}
