/*
 * Prepares the database, then creates and adds HomeFragment, copying the fragment's gameServer,
 * progressBar and gameMode into its own fields. The game and result calls are forwarded to the
 * fragment. Before each call, the activity writes its own gameMode, loadResult or autoPlay onto
 * the fragment, so the fragment works with what the activity holds. handleResult copies
 * chosenGameId back afterwards.
 */
package com.telmerex.www.sudokugamecesd;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;

import java.util.ArrayList;
import unnamed.AppDatabaseHelper;
import unnamed.EventLogger;
import unnamed.HostActivity;

/**
 * The launcher: prepares the database, hosts HomeFragment and holds the state that SudokuLoadTask
 * mode 2 reads, handing the game actions and the result handling on to the fragment.
 */
public class SudokuActivity extends HostActivity {

    public HomeFragment homeFragment;
    public AppDatabaseHelper dbHelper;
    public EventLogger gameServer;
    public ProgressBar progressBar;
    public final ArrayList gameIds = new ArrayList();
    public int loadKind;
    public String gameMode;
    public String loadResult;
    public String lastGameId;
    public String chosenGameId;
    public boolean autoPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new AppDatabaseHelper(this);
        // The database is prepared before the fragment is created and added.
        dbHelper.prepareDatabase();
        homeFragment = new HomeFragment();
        addFragment(homeFragment);
        // These three are read once, right after addFragment; later reassignments of the
        // fragment's fields are not seen here.
        gameServer = homeFragment.gameServer;
        progressBar = homeFragment.progressBar;
        gameMode = homeFragment.gameMode;
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it opens the fragment's dialog of kind 4.
        homeFragment.showEditDialog(4, "Exit");
    }

    public static void handleResult(SudokuActivity activity, String result) {
        // The fragment's handleResult reads the fragment's own gameMode, so the activity's value
        // is written first.
        activity.homeFragment.gameMode = activity.gameMode;
        HomeFragment.handleResult(activity.homeFragment, result);
        // Copied back so the activity's field matches the game the fragment chose.
        activity.chosenGameId = activity.homeFragment.chosenGameId;
    }

    public static void handleSingleResult(SudokuActivity activity) {
        activity.homeFragment.gameMode = activity.gameMode;
        activity.homeFragment.loadResult = activity.loadResult;
        HomeFragment.handleSingleResult(activity.homeFragment);
    }

    public final void showIssue(String status) {
        homeFragment.showIssue(status);
    }

    public final void openGame(String game) {
        homeFragment.loadGame(game);
    }

    public final void startWordGame(String length, boolean fromDatabase, String gameId) {
        // autoPlay is copied before each start, so the fragment always sees the activity's latest
        // value.
        homeFragment.autoPlay = autoPlay;
        homeFragment.startWordGame(length, fromDatabase, gameId);
    }

    public final void prepareWordGame(String length, boolean fromDatabase, String gameId) {
        homeFragment.autoPlay = autoPlay;
        homeFragment.prepareWordGame(length, fromDatabase, gameId);
    }
}
