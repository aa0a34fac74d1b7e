/*
 * Drives the game download and load paths end to end against server. Each test presses the upload
 * key or runs SudokuLoadTask directly, waits with finishTasks, then checks the txt_issue message,
 * the progress bar, database rows and the board in the RecyclerView. choose selects a game type
 * and presses Go, which decides what kind of game a later download or load deals with. Every test
 * builds its own AppRun and stops server at its end.
 */
package com.telmerex.www.sudokugamecesd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.SudokuLoadTask;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /** Waits for the AsyncTask work queued so far, then runs what it posted to the main looper. */
    private static void finishTasks() throws InterruptedException {
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this latch counts down only after
        // every task queued before it has done its background work. idle then runs onPostExecute
        // and anything else posted back. The 20 s limit fails the test instead of hanging it.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        AppRun.idle();
    }

    private static String issue(HomeFragment fragment) {
        return ((TextView) fragment.swipeRefreshLayout.findViewById(R.id.txt_issue)).getText().toString();
    }

    private static String query(HomeFragment fragment, String sql, String... args) {
        return DatabaseUtils.stringForQuery(fragment.database.getReadableDatabase(), sql, args);
    }

    private static void choose(HomeFragment fragment, int mode) {
        ((Spinner) fragment.swipeRefreshLayout.findViewById(R.id.spn_play)).setSelection(mode);
        AppRun.idle();
        fragment.swipeRefreshLayout.findViewById(R.id.txt_go).performClick();
        AppRun.idle();
    }

    private static void download(HomeFragment fragment) throws InterruptedException {
        fragment.swipeRefreshLayout.findViewById(R.id.txt_upload).performClick();
        finishTasks();
    }

    private static void run(HomeFragment fragment, int loadKind, String... ids) throws InterruptedException {
        fragment.loadKind = loadKind;
        // addAll appends to whatever gameIds already holds.
        fragment.gameIds.addAll(Arrays.asList(ids));
        // With no arguments, the task's work here is steered by the loadKind and gameIds set just
        // above.
        new SudokuLoadTask(fragment, 0).execute(new String[0]);
        finishTasks();
    }

    /** The board shows the given cells of the stored game, the others blank. */
    private static void assertBoard(HomeFragment fragment, String id) {
        // Joining the two columns with '^' lets one stringForQuery fetch both from the first
        // matching row. For example, "0,4^5,3,9" splits into given indexes 0 and 4 and the values
        // 5, 3 and 9.
        String[] game = query(fragment, "select compnumids || '^' || slnnumbers from tbl_suokudo where isolution = ?", id).split("\\^");
        String[] values = game[1].split(",");
        assertEquals(values.length, fragment.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < values.length; i++) {
            // contains compares whole list items, so index 1 does not match an entry of 10.
            boolean given = Arrays.asList(game[0].split(",")).contains(String.valueOf(i));
            // findViewHolderForAdapterPosition gives null for positions not laid out, so this
            // needs every cell of the board bound.
            TextView cell = fragment.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.info_text);
            assertEquals("cell " + i, given ? values[i] : "", cell.getText().toString());
        }
    }

    @Test
    public void downloadButtonStoresNewSudokusAndNextAsksOnlyForNewerOnes() throws Exception {
        AppRun app = new AppRun().start();
        HomeFragment fragment = app.fragment;
        fragment.swipeRefreshLayout.findViewById(R.id.txt_upload).performClick();
        // Checked right after the click and before finishTasks, so the bar must already be visible
        // while the task is pending.
        assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
        finishTasks();
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertEquals("New Games Downloaded : 4", issue(fragment));
        // distinct collapses repeated ids into one entry each.
        assertEquals("500,501,502,503", query(fragment, "select group_concat(distinct isolution) from tbl_suokudo where isolution > 499"));
        // A second press must bring nothing new. lastGameId holds 503, the highest stored id,
        // which the next request asks to go beyond.
        download(fragment);
        assertEquals("New Games Downloaded : 0", issue(fragment));
        assertEquals("503", fragment.lastGameId);
        // loadGame's drawing is completed by idle before the board is read.
        fragment.loadGame("502");
        AppRun.idle();
        assertBoard(fragment, "502");
        app.server.stop();
    }

    @Test
    public void numbersThenWordsArriveOnceEachUnderItsOwnSystem() throws Exception {
        AppRun app = new AppRun().start();
        HomeFragment fragment = app.fragment;
        choose(fragment, 5);
        download(fragment);
        assertEquals("New Games Downloaded : 9", issue(fragment));
        assertEquals("24", query(fragment, "select extra from tbl_dbversion"));
        // Downloading again under mode 4 brings 0 new games, so the words came along with the
        // first download. The queries below tell the two kinds apart by ssytem.
        choose(fragment, 4);
        download(fragment);
        assertEquals("New Games Downloaded : 0", issue(fragment));
        assertEquals("river,stone,candle,forest,harvest,library", query(fragment, "select group_concat(gword) from tbl_wordguess where ssytem = 1 and cast(svalue as integer) > 15"));
        assertEquals("48213,905172,3816405", query(fragment, "select group_concat(gword) from tbl_wordguess where ssytem = 2"));
        // the words that Word guess draws from (pickRandomWord) hold no number
        assertEquals("words,apple,house,light,plant,river,stone", query(fragment, "select group_concat(gword) from tbl_wordguess where wlegth = 5"));
        app.server.stop();
    }

    @Test
    public void noNetworkAndServerDownShowTheirTextAndStoreNothing() throws Exception {
        AppRun app = new AppRun().start();
        HomeFragment fragment = app.fragment;
        ConnectivityManager manager = (ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With a null active network the app sees no connection. The previous info is kept to
        // restore it below.
        shadowOf(manager).setActiveNetworkInfo(null);
        download(fragment);
        assertEquals("No Network found!", issue(fragment));
        assertEquals(View.GONE, fragment.progressBar.getVisibility());

        shadowOf(manager).setActiveNetworkInfo(network);
        String stored = query(fragment, "select count(*) from tbl_suokudo");
        // With server stopped, the request itself fails. The message starts with "error", the bar
        // is hidden again and the row count stays as it was counted before.
        app.server.stop();
        download(fragment);
        assertTrue(issue(fragment), issue(fragment).startsWith("error"));
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertEquals(stored, query(fragment, "select count(*) from tbl_suokudo"));
    }

    @Test
    public void chosenGamesAreStoredAndOpen() throws Exception {
        AppRun app = new AppRun().start();
        HomeFragment fragment = app.fragment;
        run(fragment, 0, "501");
        assertEquals("Game Loaded : 501", issue(fragment));
        assertBoard(fragment, "501");

        choose(fragment, 5);
        // The same load under mode 5 saves game 23's number into tbl_numberguesssave1 and draws a
        // 42-cell board.
        run(fragment, 0, "23");
        assertEquals("Game Loaded : 23", issue(fragment));
        assertEquals("905172", query(fragment, "select gtype from tbl_numberguesssave1"));
        assertEquals(42, fragment.recyclerView.getAdapter().getItemCount());
        app.server.stop();
    }

    @Test
    public void filteredLoadIsStoredAndOpenedBySelection() throws Exception {
        AppRun app = new AppRun().start();
        HomeFragment fragment = app.fragment;
        choose(fragment, 4);
        // After the loadKind 4 run, tbl_wordguess holds no row with svalue 20. The loadKind 3 run
        // that follows adds no ids, yet it opens game 20 and saves its word.
        run(fragment, 4, "20", "-99", "1");
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertEquals("0", query(fragment, "select count(*) from tbl_wordguess where svalue = '20'"));
        run(fragment, 3);
        assertEquals("Selected Game Loaded!20", issue(fragment));
        assertEquals("harvest", query(fragment, "select gtype from tbl_wordguesssave1"));
        assertEquals(56, fragment.recyclerView.getAdapter().getItemCount());
        app.server.stop();
    }

    @Test
    public void activityModeLoadsThroughTheFragment() throws Exception {
        AppRun app = new AppRun().start();
        SudokuActivity activity = app.activity;
        activity.loadKind = 1;
        activity.gameMode = "5";
        // The task also accepts the activity, with 2. loadKind and gameMode are read from the
        // activity, while results land in the home fragment's views and database.
        new SudokuLoadTask(activity, 2).execute(new String[0]);
        // Checked before finishTasks: the activity's own bar shows while the task is pending.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        finishTasks();
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("New Games Downloaded : 9", issue(app.fragment));
        assertEquals("24", query(app.fragment, "select extra from tbl_dbversion"));

        activity.loadKind = 0;
        activity.gameMode = "0";
        activity.gameIds.add("500");
        new SudokuLoadTask(activity, 2).execute(new String[0]);
        finishTasks();
        assertEquals("Game Loaded : 500", issue(app.fragment));
        assertBoard(app.fragment, "500");
        app.server.stop();
    }
}
