/*
 * Drives the game screen of HomeFragment through AppRun under Robolectric. play picks the game
 * type and level on the spinners and presses Go, tap clicks board cells in the RecyclerView, and
 * the asserts read the fragment's cells array, the status text and the drawable behind each cell.
 * Every helper idles the main looper after acting, so the phone's reply and any redraw have landed
 * before the next step. The board is nine strings in cells, "x", "o" or "y" for a free cell,
 * joined into one string for comparison. Each test must call play first, because stopServer reads
 * app after every test.
 */
package com.telmerex.www.sudokugamecesd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TicTacToeTest {
    private AppRun app;
    private HomeFragment f;

    /** Starts the app, chooses the game type and (when > 0) the level, and presses Go. */
    private void play(int mode, int level) throws Exception {
        // Selection 1 is play against the phone and 2 is two players, as the status texts in the
        // tests show. A level of 0 leaves the level spinner as it is. The idle after each
        // selection lets the spinner listener run before the next step.
        app = new AppRun().start();
        f = app.fragment;
        ((Spinner) view(R.id.spn_play)).setSelection(mode);
        AppRun.idle();
        if (level > 0) ((Spinner) view(R.id.spindecs)).setSelection(level);
        AppRun.idle();
        go();
    }

    @After
    public void stopServer() {
        app.server.stop();
    }

    /**
     * Searches only under the fragment's swipeRefreshLayout, so ids resolve within the game
     * screen.
     */
    private View view(int id) {
        return f.swipeRefreshLayout.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        view(id).performClick();
        AppRun.idle();
    }

    private void go() {
        click(R.id.txt_go);
    }

    /**
     * Idles after each click so that, against the phone, its reply is on the board before the next
     * position is tapped.
     */
    private void tap(int... positions) {
        for (int p : positions) {
            f.recyclerView.findViewHolderForAdapterPosition(p).itemView.performClick();
            AppRun.idle();
        }
    }

    /** The drawable each cell shows. */
    private int drawn(int position) {
        // Reads the shadow of the cell's background to get the resource id it was created from,
        // such as R.drawable.x or R.drawable.xwin.
        return shadowOf(f.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.info_text).getBackground()).getCreatedFromResId();
    }

    private void assertBoard(String marks) {
        assertEquals(marks, String.join("", f.cells));
    }

    private void assertDrawn(int drawable, int... positions) {
        for (int p : positions) assertEquals("cell " + p, drawable, drawn(p));
    }

    @Test
    public void gameAgainstThePhoneEndsInAWinAndGoStartsANewBoard() throws Exception {
        play(1, 1); // Easy
        assertEquals(9, f.recyclerView.getAdapter().getItemCount());
        assertTrue(view(R.id.txt_1).isShown() && view(R.id.txt_2).isShown());
        // txt_1 picks X for the human, who then moves first.
        click(R.id.txt_1);
        assertEquals("X Human player, O Android.", text(R.id.txt_possiblevalues));
        tap(0); // the Easy phone takes the first free cell
        assertBoard("xoyyyyyyy");
        assertDrawn(R.drawable.x, 0);
        assertDrawn(R.drawable.o, 1);
        assertEquals("Player X turn", text(R.id.txt_possiblevalues));
        // The "*" on txt_1 marks that it is X's turn again.
        assertEquals("*", text(R.id.txt_1));
        tap(1); // taken: ignored
        assertBoard("xoyyyyyyy");
        // After these taps X holds 0, 4 and 8 and O holds 1 and 2, so X completes the diagonal 0,
        // 4, 8.
        tap(4, 8); // the Easy phone answers 4 with 2, leaving 8 open
        assertBoard("xooyxyyyx");
        assertEquals("X Player Wins Game !", text(R.id.txt_possiblevalues));
        assertDrawn(R.drawable.xwin, 0, 4, 8);
        // A tap after the game ends changes no cell and only asks for a restart.
        tap(3);
        assertEquals("Restart Game!", text(R.id.txt_possiblevalues));
        assertBoard("xooyxyyyx");
        go();
        assertBoard("yyyyyyyyy");
        assertFalse(f.gameOver);
        assertTrue(view(R.id.txt_1).isEnabled());
        assertDrawn(R.drawable.box_white, 0, 1, 2, 3, 4, 5, 6, 7, 8);
    }

    @Test
    public void twoPlayersAlternateMarksAndWinOrDraw() throws Exception {
        play(2, 0);
        assertEquals("X Player 1, O Player 2.", text(R.id.txt_possiblevalues));
        tap(0);
        assertEquals("Player O turn", text(R.id.txt_possiblevalues));
        assertEquals("", text(R.id.txt_1));
        // In two-player mode the "*" moves between txt_1 and txt_2 to show whose turn it is.
        assertEquals("*", text(R.id.txt_2));
        tap(0); // taken: ignored, still O's turn
        tap(3);
        assertBoard("xyyoyyyyy");
        assertDrawn(R.drawable.x, 0);
        assertDrawn(R.drawable.o, 3);
        assertEquals("Player X turn", text(R.id.txt_possiblevalues));
        assertEquals("*", text(R.id.txt_1));
        assertEquals("", text(R.id.txt_2));
        // X takes 1 and 8 and O takes 4 and 5, so O holds 3, 4, 5 in the middle row.
        tap(1, 4, 8, 5);
        assertEquals("O Player Wins Game !", text(R.id.txt_possiblevalues));
        assertDrawn(R.drawable.owin, 3, 4, 5);
        tap(2);
        assertEquals("Restart Game!", text(R.id.txt_possiblevalues));
        assertBoard("xxyoooyyx");

        go();
        assertBoard("yyyyyyyyy");
        // Alternating from X gives X at 0, 8, 6, 5, 1 and O at 4, 2, 3, 7: nine moves with no line
        // for either side.
        tap(0, 4, 8, 2, 6, 3, 5, 7, 1);
        assertEquals("Drawn Game!", text(R.id.txt_possiblevalues));
        assertDrawn(R.drawable.x, 0, 8, 6, 5, 1);
        assertDrawn(R.drawable.o, 4, 2, 3, 7);
    }

    @Test
    public void turningThePhoneOrAPullKeepsTheGameInPlay() throws Exception {
        play(2, 0);
        tap(0, 3);
        // Switches to landscape, pushes the configuration change, then drags the refresh layout
        // down. The marks and the turn must survive both: it is X's turn after X at 0 and O at 3.
        RuntimeEnvironment.setQualifiers("+land");
        app.controller.configurationChange();
        AppRun.idle();
        ScreenTest.drag(f.refreshLayout, 50, 400);
        assertBoard("xyyoyyyyy");
        assertDrawn(R.drawable.x, 0);
        tap(1);
        assertBoard("xxyoyyyyy");
    }

    @Test
    public void phoneAnswersAnOpening() throws Exception {
        play(1, 3); // Hard
        // The player's first X: a corner gets the centre, the centre a corner, an edge a neighbour.
        int[][] replies = {{0, 4}, {8, 4}, {4, 8}, {1, 2}, {7, 6}, {3, 0}, {5, 8}};
        // Each round chooses X, plays one opening, compares the whole board against the expected
        // pair of marks, and presses Go to clear it for the next round.
        for (int[] reply : replies) {
            click(R.id.txt_1);
            tap(reply[0]);
            // Splitting nine letters gives one string per cell, the same shape as f.cells.
            String[] board = "yyyyyyyyy".split("");
            board[reply[0]] = "x";
            board[reply[1]] = "o";
            assertArrayEquals("opening " + reply[0], board, f.cells);
            go();
        }
        // Choosing O: the phone opens as X, at the centre or a corner, and the side keys then stay put.
        click(R.id.txt_2);
        assertEquals("X Android, O Human player.", text(R.id.txt_possiblevalues));
        List<String> cells = Arrays.asList(f.cells);
        int opened = cells.indexOf("x");
        // Only positions 0, 2, 4 and 8 are accepted, and exactly eight cells must stay free.
        assertTrue(List.of(0, 2, 4, 8).contains(opened));
        assertEquals(8, cells.stream().filter("y"::equals).count());
        assertDrawn(R.drawable.x, opened);
        // Once the phone has opened, txt_1 is disabled and the human keeps O.
        click(R.id.txt_1);
        assertFalse(view(R.id.txt_1).isEnabled());
        assertEquals("o", f.currentSymbol);
    }

    @Test
    public void phoneBlocksThePlayerButCompletesItsOwnLineFirst() throws Exception {
        play(1, 3); // Hard
        click(R.id.txt_1);
        tap(4); // the phone takes 8
        tap(2); // X threatens 2,4,6: the phone blocks at 6
        assertBoard("yyxyxyoyo");
        tap(0); // X threatens 0,1,2, but the phone completes 6,7,8
        // O already held 6 and 8, so completing its own line at 7 is chosen over blocking X at 1.
        assertBoard("xyxyxyooo");
        assertEquals("O Player Wins Game !", text(R.id.txt_possiblevalues));
        assertDrawn(R.drawable.owin, 6, 7, 8);
    }

    @Test
    public void playerAsOWinsAndPlayerAsXDrawsAgainstThePhone() throws Exception {
        play(1, 3); // Hard
        click(R.id.txt_2);
        // Whatever the phone opened with, play on from a chosen board.
        System.arraycopy("xxyooyxyy".split(""), 0, f.cells, 0, 9);
        tap(5);
        assertBoard("xxyoooxyy");
        assertEquals("O Player Wins Game !", text(R.id.txt_possiblevalues));
        assertDrawn(R.drawable.owin, 3, 4, 5);

        go();
        click(R.id.txt_1);
        // Trace: X0, O4, X1, O2 blocks 0-1-2, X6, O3 blocks 0-3-6, X5 blocks 3-4-5, O8 blocks
        // 2-5-8, and X7 fills the last cell.
        tap(0, 1, 6, 5, 7); // the phone answers 4, 2, 3 and 8; the fifth X fills the board
        assertBoard("xxoooxxxo");
        assertEquals("Drawn game!", text(R.id.txt_possiblevalues));
        assertDrawn(R.drawable.x, 7);
    }
}
