/*
 * Plays the word and number guessing games through the home screen as a user would. go picks the
 * game type and length and presses Go. type presses key views found by their id name. assertRow
 * reads back one row of RecyclerView cells for text, colour and whether it still accepts input.
 * setSecret overwrites the saved secret so outcomes and colours are known in advance. Cells run
 * row after row, so row r of an n-long game starts at index r * n. Restarts destroy the activity
 * and build a new one to check what was saved.
 */
package com.telmerex.www.sudokugamecesd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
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
public class GuessGameTest {

    // Chooses the game type and length (spinner position 1..3 = 5..7) and presses Go.
    private static void go(HomeFragment f, int mode, int length) {
        ((Spinner) f.swipeRefreshLayout.findViewById(R.id.spn_play)).setSelection(mode);
        AppRun.idle();
        ((Spinner) f.swipeRefreshLayout.findViewById(R.id.spindecs)).setSelection(length);
        AppRun.idle();
        f.swipeRefreshLayout.findViewById(R.id.txt_go).performClick();
        AppRun.idle();
    }

    // Presses the key of each letter or digit, then the key named by enter if any.
    private static void type(HomeFragment f, String keys, int enter) {
        for (char c : keys.toLowerCase().toCharArray()) {
            // getIdentifier maps a character to the id named txt_ plus that character, e.g. 'a' to
            // R.id.txt_a and '1' to R.id.txt_1. It returns 0 when no such id exists.
            int id = f.getResources().getIdentifier("txt_" + c, "id", f.activity.getPackageName());
            assertTrue("key " + c, f.swipeRefreshLayout.findViewById(id).isEnabled()); // as a finger can press it
            f.swipeRefreshLayout.findViewById(id).performClick();
        }
        // An enter of 0 presses nothing after the keys, which leaves a row partly typed.
        if (enter != 0) f.swipeRefreshLayout.findViewById(enter).performClick();
    }

    private static TextView cell(HomeFragment f, int i) {
        return f.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
    }

    private static String issue(HomeFragment f) {
        return ((TextView) f.swipeRefreshLayout.findViewById(R.id.txt_issue)).getText().toString();
    }

    private static void setSecret(HomeFragment f, String table, String secret) {
        // The table name is joined into the SQL because it cannot be a bound parameter. Every row
        // of that table gets the secret.
        f.database.getWritableDatabase().execSQL("update " + table + " set gtype = ?", new Object[]{secret});
    }

    // Checks row's text, colours (g green, b blue, r red, - none) and whether it can still change.
    private static void assertRow(HomeFragment f, int row, String text, String colours, boolean editable) {
        int n = text.length();
        for (int i = 0; i < n; i++) {
            // This assumes the board is n cells wide; row 1 of a five-letter game starts at cell
            // 5.
            TextView t = cell(f, row * n + i);
            assertEquals(text.substring(i, i + 1), t.getText().toString());
            // '-' or any other character gives -1, which skips the colour check for that cell.
            int colour = "gbr".indexOf(colours.charAt(i));
            if (colour >= 0) assertEquals(new int[]{Color.GREEN, Color.BLUE, Color.RED}[colour], t.getCurrentTextColor());
            // A checked row is disabled, so isEnabled tells whether the cell can still change.
            assertEquals(editable, t.isEnabled());
        }
    }

    @Test
    public void wordGameIsWonWithStoredWordOrBuiltInOne() throws Exception {
        AppRun app = new AppRun().start();
        HomeFragment f = app.fragment;
        go(f, 4, 1);
        // Length position 1 gives five letters and 30 cells, i.e. six rows of five.
        assertEquals(30, f.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 30; i++) assertEquals("", cell(f, i).getText().toString());
        assertEquals(View.VISIBLE, f.swipeRefreshLayout.findViewById(R.id.tbl_games_alf).getVisibility());
        String secret = f.loadSavedWord();
        assertTrue(f.database.queryRows(21, " where wlegth = 5", "select gword from tbl_wordguess ").contains(secret));
        type(f, secret, R.id.txt_enter);
        assertRow(f, 0, secret.toUpperCase(), "ggggg", false);
        assertEquals("Correct ! Good Guessing!", issue(f));

        // With no seven-letter word stored, a seven-letter game still starts, with "similar" as
        // its word. Its 56 cells are eight rows of seven.
        f.database.getWritableDatabase().execSQL("delete from tbl_wordguess where wlegth = 7");
        go(f, 4, 3);
        assertEquals("similar", f.loadSavedWord());
        assertEquals(56, f.recyclerView.getAdapter().getItemCount());
        app.server.stop();
    }

    @Test
    public void wordRowsAreCheckedColouredAndLocked() throws Exception {
        AppRun app = new AppRun().start();
        HomeFragment f = app.fragment;
        go(f, 4, 1);
        setSecret(f, "tbl_wordguesssave1", "plant");
        // HELLO is not a stored word, so Enter rejects it. The row keeps its letters, uncoloured
        // and still open.
        type(f, "HELLO", R.id.txt_enter);
        assertEquals("Word not in List!", issue(f));
        assertRow(f, 0, "HELLO", "-----", true);
        // One backspace clears the fifth cell, and four more empty the row for the next try.
        type(f, "", R.id.txt_bs);
        assertEquals("", cell(f, 4).getText().toString());
        for (int i = 0; i < 4; i++) type(f, "", R.id.txt_bs);
        type(f, "LIGHT", R.id.txt_enter);
        // Against "plant", LIGHT gives: L blue (in the word, elsewhere), I, G and H red (absent),
        // and T green (same place).
        assertRow(f, 0, "LIGHT", "brrrg", false);
        assertEquals("", issue(f));
        type(f, "", R.id.txt_bs); // the locked row keeps its letters
        assertRow(f, 0, "LIGHT", "brrrg", false);
        // These fill rows 1 to 4 without a message, and a repeated guess is accepted. APPLE in row
        // 5, the sixth and last row, ends the game and reveals the word.
        for (String word : new String[]{"WORDS", "APPLE", "HOUSE", "WORDS"}) type(f, word, R.id.txt_enter);
        assertEquals("", issue(f));
        type(f, "APPLE", R.id.txt_enter);
        assertEquals("InCorrect ! Word is :PLANT", issue(f));
        app.server.stop();
    }

    private static HomeFragment restart(AppRun app) {
        // Pause, stop and destroy, in that order, take the activity down. start then builds a
        // fresh activity and fragment that must restore from what was saved.
        app.controller.pause().stop().destroy();
        return app.start().fragment;
    }

    @Test
    public void enterSavesTheFullRowsOtherKeysTheRowsAsTypedAndARestartShowsThem() throws Exception {
        AppRun app = new AppRun().start();
        go(app.fragment, 4, 1);
        setSecret(app.fragment, "tbl_wordguesssave1", "plant");
        type(app.fragment, "LIGHT", R.id.txt_enter);
        // The seven keys fill row 1 with HELLO and carry on with A and P into cells 10 and 11
        // before Enter is pressed.
        type(app.fragment, "HELLOAP", R.id.txt_enter);
        HomeFragment f = restart(app);
        assertEquals("Word guess", ((Spinner) f.swipeRefreshLayout.findViewById(R.id.spn_play)).getSelectedItem().toString());
        assertEquals(30, f.recyclerView.getAdapter().getItemCount());
        assertRow(f, 0, "LIGHT", "brrrg", false);
        assertRow(f, 1, "HELLO", "-----", true);
        assertEquals("Word not in List!", issue(f));
        assertEquals("", cell(f, 10).getText().toString()); // Enter saved the full rows only
        type(f, "AP", 0); // the next key saves the rows as typed
        restart(app);
        f = restart(app); // a start that types nothing keeps them saved
        assertRow(f, 0, "LIGHT", "brrrg", false);
        // The third cell is empty, so exactly the two typed letters were restored.
        assertEquals("AP", cell(f, 10).getText().toString() + cell(f, 11).getText() + cell(f, 12).getText());
        app.server.stop();
    }

    @Test
    public void goWithTheLengthOnItsPromptPlaysTheFirstLevelAndKeysOneAndTwoWorkAfterTwoPlayers() throws Exception {
        AppRun app = new AppRun().start();
        HomeFragment f = app.fragment;
        go(f, 2, 0); // two players switch keys 1 and 2 off
        // With length position 0, the number game still plays five-long rows and a five-digit
        // secret that does not start with 0.
        go(f, 5, 0);
        assertEquals(30, f.recyclerView.getAdapter().getItemCount());
        assertTrue(f.loadSavedNumber().matches("[1-9][0-9]{4}"));
        // Keys 1 and 2 type again after the two-player game had switched them off.
        type(f, "12", 0);
        assertEquals("12", cell(f, 0).getText().toString() + cell(f, 1).getText());
        go(f, 4, 0);
        assertEquals(30, f.recyclerView.getAdapter().getItemCount());
        assertTrue(f.loadSavedWord().matches("[a-z]{5}"));
        go(f, 1, 0);
        // Mode 1 at position 0 plays the first level: pairLimit 10 and base setting Easy.
        assertEquals(Integer.valueOf(10), f.pairLimit);
        assertEquals("Easy", f.getBaseSettings().get(0));
        app.server.stop();
    }

    @Test
    public void numberGameIsLostOnTheLastRowAndShownAgainAfterRestart() throws Exception {
        AppRun app = new AppRun().start();
        HomeFragment f = app.fragment;
        go(f, 5, 1);
        assertEquals(30, f.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 30; i++) assertEquals("", cell(f, i).getText().toString());
        // For numbers, the digit pad (txt_0) shows and the letter table is hidden.
        assertEquals(View.VISIBLE, f.swipeRefreshLayout.findViewById(R.id.txt_0).getVisibility());
        assertEquals(View.GONE, f.swipeRefreshLayout.findViewById(R.id.tbl_games_alf).getVisibility());
        assertTrue(f.loadSavedNumber().matches("[1-9][0-9]{4}"));
        // With secret 12345, the guess 13579 gives: 1 green, 3 and 5 blue since they sit elsewhere
        // in the secret, 7 and 9 red.
        setSecret(f, "tbl_numberguesssave1", "12345");
        // txtbsn and txtent are the number pad's backspace and Enter. Here a typed 1 is erased
        // again.
        type(f, "1", R.id.txtbsn);
        assertEquals("", cell(f, 0).getText().toString());
        type(f, "13579", R.id.txtent);
        assertRow(f, 0, "13579", "gbbrr", false);
        type(f, "", R.id.txtbsn);
        assertRow(f, 0, "13579", "gbbrr", false);
        // Rows 1 to 4 take 67890, whose digits are all absent, so row 5 is the last try.
        for (int row = 1; row < 5; row++) type(f, "67890", R.id.txtent);
        assertEquals("", issue(f));
        // Against 12345, only the middle 3 of 54321 is in place and every other digit is present
        // elsewhere, hence bbgbb. A wrong last row loses the game.
        type(f, "54321", R.id.txtent);
        assertRow(f, 5, "54321", "bbgbb", false);
        assertEquals("InCorrect ! Number is :12345", issue(f));

        // The finished board and its message must come back after a restart.
        app.controller.pause().stop().destroy();
        f = app.start().fragment;
        assertRow(f, 0, "13579", "gbbrr", false);
        assertRow(f, 5, "54321", "bbgbb", false);
        assertEquals("InCorrect ! Number is :12345", issue(f));
        app.server.stop();
    }

    /**
     * The qualifiers give a 360 x 800 dp screen at xxhdpi, three pixels per dp, so 1080 x 2400 px,
     * the size layOutPhone measures at. NATIVE graphics measure text for real, so the checked line
     * widths mean something.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyLetterKeyLiesWholeOnAPhone() throws Exception {
        AppRun app = new AppRun().start();
        go(app.fragment, 4, 1);
        // the 26 letters, backspace and Enter
        assertEquals(28, app.assertWholeOnPhone(app.fragment.swipeRefreshLayout.findViewById(R.id.tbl_games_alf)));
        app.server.stop();
    }
}
