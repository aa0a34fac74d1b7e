/*
 * Plays whole Sudoku games through the home screen's widgets and checks the board, the messages
 * and what is stored in the database. Each test calls go, which starts one AppRun on first use,
 * then picks the level, size and style spinner positions and presses Go. play presses a value key
 * and taps a cell, and saved reads back the board list the app stores. The fields app, f and root
 * are shared by these helpers. The restart test reassigns f and root after it recreates the
 * activity.
 */
package com.telmerex.www.sudokugamecesd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;
import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import unnamed.AppDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SudokuTest {
    /**
     * Key ids in value order, so index 0 is the key for both 1 and a.
     */
    static final int[] KEYS = {R.id.txt_1, R.id.txt_2, R.id.txt_3, R.id.txt_4, R.id.txt_5, R.id.txt_6, R.id.txt_7, R.id.txt_8, R.id.txt_9};
    AppRun app;
    HomeFragment f;
    View root;

    /** Starts the app and plays Go with the spinner positions of level, size and style. */
    void go(int level, int size, int style) throws Exception {
        // The app starts only once per test, so later go calls reuse the same activity and play a
        // new board with the new settings.
        if (app == null) {
            app = new AppRun().start();
            f = app.fragment;
            root = f.swipeRefreshLayout;
        }
        // Each selection idles before the next, so every spinner listener has run before Go is
        // clicked.
        select(R.id.spindecs, level);
        select(R.id.spinsize, size);
        select(R.id.spinstyle, style);
        click(R.id.txt_go);
    }

    void select(int id, int position) {
        ((Spinner) root.findViewById(id)).setSelection(position);
        AppRun.idle();
    }

    void click(int id) {
        root.findViewById(id).performClick();
        AppRun.idle();
    }

    /** Presses the key of value (digit or letter), then taps the cell. */
    void play(int cell, String value) {
        // indexOf gives -1 for the alphabet the value is not in, so max picks the other index: c
        // gives max(-1, 2) = 2, the third key; a value in neither gives -1 and throws
        // ArrayIndexOutOfBoundsException.
        click(KEYS[Math.max("123456789".indexOf(value), "abcdefghi".indexOf(value))]);
        // The key sets the picker's value and the tap writes it into the cell; a cell with no
        // bound view holder gives null here.
        f.recyclerView.findViewHolderForAdapterPosition(cell).itemView.performClick();
        AppRun.idle();
    }

    TextView cell(int position) {
        return f.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.info_text);
    }

    String issue() {
        return ((TextView) root.findViewById(R.id.txt_issue)).getText().toString();
    }

    boolean given(int position) {
        return f.defaultCells.contains(String.valueOf(position));
    }

    int shown() {
        int n = 0;
        // Counts over the solution's size, the cell count of the current board, every cell that
        // shows any text.
        for (int i = 0; i < f.solution.size(); i++) {
            if (cell(i).getText().length() > 0) n++;
        }
        return n;
    }

    int firstFree() {
        int i = 0;
        while (given(i)) i++;
        return i;
    }

    String solution(int position) {
        return (String) f.solution.get(position);
    }

    String saved() {
        // Takes the cnumbers column of the first row, a comma-separated list indexed like the
        // board cells.
        return new AppDatabaseHelper(app.activity).queryRows(20, "", "select cnumbers from tbl_suokudosln").get(0).toString();
    }

    @After
    public void stopServer() {
        // Runs after failing tests too, so the server is stopped even when an assertion ends the
        // test early.
        if (app != null) app.server.stop();
    }

    @Test
    public void gameThroughTheScreenEndsCorrect() throws Exception {
        go(1, 1, 1); // fair 2x2 Numbers
        // Size 2x2 gives 16 cells, a 4 by 4 grid.
        assertEquals(16, f.recyclerView.getAdapter().getItemCount());
        int free = firstFree();
        play(free, solution(free));
        assertEquals(solution(free), cell(free).getText().toString());
        // The move is stored at once, at the same index in the saved list as on the board.
        assertEquals(solution(free), saved().split(",")[free]);
        int given = Integer.parseInt((String) f.defaultCells.get(0));
        // Writing into a given cell is refused with a message, and the cell keeps its solution
        // value.
        play(given, "1");
        assertEquals("Default Solution value,can't alter!", issue());
        assertEquals(solution(given), cell(given).getText().toString());
        for (int i = 0; i < 16; i++) {
            if (!given(i)) play(i, solution(i));
        }
        assertEquals("Solution is CORRECT. Congratulations!", issue());
    }

    @Test
    public void goShowsTheLevelsCellsDrawnApartAndSavesTheSettings() throws Exception {
        go(2, 1, 1); // ok 2x2 Numbers
        // Level ok on a 2x2 board shows 8 of its 16 cells.
        assertEquals(8, shown());
        int given = Integer.parseInt((String) f.defaultCells.get(0)), free = firstFree();
        // Given cells are bold and black while player cells are blue, so the two can be told
        // apart.
        assertEquals(Typeface.BOLD, cell(given).getTypeface().getStyle());
        assertEquals(Color.BLACK, cell(given).getCurrentTextColor());
        assertEquals(Color.BLUE, cell(free).getCurrentTextColor());
        go(3, 2, 2); // mild 2x3 Letters
        assertEquals(36, f.recyclerView.getAdapter().getItemCount());
        assertEquals(20, shown());
        // Letters style puts letters in the solution, and a 2x3 board uses a to f.
        assertTrue("abcdef".contains(solution(0)));
        assertEquals("[mild, 2x3, Letters, 0]", f.getBaseSettings().toString());
        select(R.id.spinsize, 3);
        select(R.id.spindecs, 5); // tough on 3x3 shows the toughness
        assertEquals(View.VISIBLE, root.findViewById(R.id.spintough).getVisibility());
        select(R.id.spintough, 30);
        click(R.id.txt_go); // tough 3x3: the toughness gives the shown cells
        // Toughness spinner position 30 yields toughness 30 and exactly 30 shown cells.
        assertEquals(30, shown());
        assertEquals("30", f.getToughnessLevel());
        assertEquals("[tough, 3x3, Letters, 0]", f.getBaseSettings().toString());
    }

    @Test
    public void keysSetThePickerWhoseValueShowsAsLetterOrPicture() throws Exception {
        go(1, 1, 2); // fair 2x2 Letters
        click(R.id.txt_3);
        // Key 3 sets the picker to 3; in Letters style the tapped cell then gets the third letter,
        // c, which cellNumbers also keeps.
        assertEquals(3, ((NumberPicker) root.findViewById(R.id.numpick)).getValue());
        int free = firstFree();
        f.recyclerView.findViewHolderForAdapterPosition(free).itemView.performClick();
        assertEquals("c", cell(free).getText().toString());
        assertEquals("c", f.cellNumbers.get(free));
        go(1, 1, 3); // fair 2x2 Animals
        free = firstFree();
        play(free, "2");
        // In Animals style the cell shows a drawable instead of text, while the saved list keeps
        // the digit 2.
        assertEquals(R.drawable.cowh, shadowOf(cell(free).getBackground()).getCreatedFromResId());
        assertEquals("2", saved().split(",")[free]);
    }

    @Test
    public void undoTakesBackTheLastMoveAndSavesTheBoard() throws Exception {
        go(1, 1, 1);
        // second becomes the next non-given cell after first.
        int first = firstFree(), second = first + 1;
        while (given(second)) second++;
        play(first, "1");
        play(second, "2");
        click(R.id.txt_undo);
        assertEquals("", cell(second).getText().toString());
        // An emptied cell is stored as y in the saved list, while the earlier move stays saved.
        assertEquals("y", saved().split(",")[second]);
        assertEquals("1", saved().split(",")[first]);
        click(R.id.txt_undo);
        assertEquals("", cell(first).getText().toString());
        assertEquals("y", saved().split(",")[first]);
        go(1, 1, 3); // Animals: a picture changed twice goes back to the first
        first = firstFree();
        play(first, "2");
        play(first, "3");
        click(R.id.txt_undo);
        // Undo after two moves on one cell restores the earlier value 2, both in storage and as
        // the cow picture.
        assertEquals("2", saved().split(",")[first]);
        assertEquals(R.drawable.cowh, shadowOf(cell(first).getBackground()).getCreatedFromResId());
    }

    @Test
    public void checkMarksWrongCellsAndAFullWrongBoardIsMarked() throws Exception {
        go(1, 1, 1);
        int free = firstFree();
        // Picks a value that surely differs from the solution: 2 when the answer is 1, else 1.
        String wrong = solution(free).equals("1") ? "2" : "1";
        play(free, wrong);
        click(R.id.txt_check);
        assertEquals(Color.RED, cell(free).getCurrentTextColor());
        int given = Integer.parseInt((String) f.defaultCells.get(0));
        // Check colours given cells green and wrong player cells red.
        assertEquals(Color.GREEN, cell(given).getCurrentTextColor());
        for (int i = 0; i < 16; i++) {
            // The first free cell already holds a wrong value, so the full board is wrong and ends
            // with the failure message.
            if (!given(i)) play(i, wrong);
        }
        assertEquals("Solution Incorrect", issue());
        for (int i = 0; i < 16; i++) {
            // On a full wrong board every cell is marked: green where it matches the solution,
            // which repeated values can hit by chance, and red elsewhere.
            assertEquals(solution(i).equals(f.cellNumbers.get(i)) ? Color.GREEN : Color.RED, cell(i).getCurrentTextColor());
        }
    }

    @Test
    public void hintFillsOneCellCountsCountAndRevealSolves() throws Exception {
        go(1, 1, 1);
        int free = firstFree();
        // The hint fills the first free cell, so 9 givens plus one make 10 shown cells, and the
        // value is saved.
        click(R.id.txt_hint);
        assertEquals("Value Revealed", issue());
        assertEquals(solution(free), cell(free).getText().toString());
        assertEquals(10, shown());
        assertEquals(solution(free), saved().split(",")[free]);
        click(R.id.txt_reveal);
        assertEquals("Solution Solved !", issue());
        for (int i = 0; i < 16; i++) {
            assertEquals(solution(i), cell(i).getText().toString());
        }
        // After Reveal the saved list equals the solution joined by commas.
        assertEquals(String.join(",", f.solution), saved());
        click(R.id.txt_hidecounts);
        // A full 2x2 board holds each value 1 to 4 four times, 16 cells in all.
        assertEquals("1(4), 2(4), 3(4), 4(4)", issue());
    }

    @Test
    public void restartShowsTheSameBoardPlayersValuesAndSettings() throws Exception {
        go(3, 1, 2); // mild 2x2 Letters
        int free = firstFree();
        play(free, "d");
        // Copies are kept because f is replaced after the restart.
        ArrayList board = new ArrayList(f.solution), givens = new ArrayList(f.defaultCells);
        // Takes the activity fully down; start then builds it again from what was stored.
        app.controller.pause().stop().destroy();
        app.start();
        f = app.fragment;
        root = f.swipeRefreshLayout;
        assertEquals(board, f.solution);
        assertEquals(givens, f.defaultCells);
        assertEquals("d", cell(free).getText().toString());
        assertEquals(Color.BLUE, cell(free).getCurrentTextColor());
        assertEquals("mild", ((Spinner) root.findViewById(R.id.spindecs)).getSelectedItem().toString());
        assertEquals("2x2", ((Spinner) root.findViewById(R.id.spinsize)).getSelectedItem().toString());
        assertEquals("Letters", ((Spinner) root.findViewById(R.id.spinstyle)).getSelectedItem().toString());
        assertEquals("18", new AppDatabaseHelper(app.activity).queryRows(18, "", "").get(0)); // the copied database stays

        go(3, 3, 1); // the first Go after the restart: a mild 3x3 board of its own
        assertEquals(81, f.recyclerView.getAdapter().getItemCount());
        // cellNumbers matches the new 81-cell board rather than the 16 cells shown before the
        // restart.
        assertEquals(81, f.cellNumbers.size());
        free = firstFree();
        play(free, solution(free).equals("1") ? "2" : "1");
        click(R.id.txt_check);
        assertEquals(Color.RED, cell(free).getCurrentTextColor());
        for (int i = 0; i < 81; i++) {
            if (!given(i)) play(i, solution(i));
        }
        assertEquals("Solution is CORRECT. Congratulations!", issue());
    }

    @Test
    public void orientationChangeResizesKeysAndRedrawsTheBoard() throws Exception {
        go(1, 1, 1);
        int free = firstFree();
        play(free, "3");
        int keyWidth = root.findViewById(R.id.txt_1).getLayoutParams().width;
        int cellWidth = cell(0).getLayoutParams().width;
        // Adds the land qualifier and applies it as a configuration change to the running
        // activity; the board must keep the player's 3.
        RuntimeEnvironment.setQualifiers("+land");
        app.controller.configurationChange();
        AppRun.idle();
        // Keys grow wider in landscape, and cell widths are recomputed.
        assertTrue(root.findViewById(R.id.txt_1).getLayoutParams().width > keyWidth);
        assertNotEquals(cellWidth, cell(0).getLayoutParams().width);
        assertEquals("3", cell(free).getText().toString());
    }
}
