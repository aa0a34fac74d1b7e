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
    public EventLogger audioController;
    public ProgressBar progressBar;
    public final ArrayList resultList = new ArrayList();
    public int loadState;
    public String currentMode2;
    public String stationUrl;
    public String currentTrack;
    public String currentNumber;
    public boolean autoSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new AppDatabaseHelper(this);
        dbHelper.prepareDatabase();
        homeFragment = new HomeFragment();
        addFragment(homeFragment);
        audioController = homeFragment.adapter;
        progressBar = homeFragment.progressBar;
        currentMode2 = homeFragment.currentMode2;
    }

    @Override
    public void onBackPressed() {
        homeFragment.showEditDialog(4, "Exit");
    }

    public static void handleResult(SudokuActivity activity, String result) {
        activity.homeFragment.currentMode2 = activity.currentMode2;
        HomeFragment.handleResult(activity.homeFragment, result);
        activity.currentNumber = activity.homeFragment.chosenWord;
    }

    public static void handleSingleResult(SudokuActivity activity) {
        activity.homeFragment.currentMode2 = activity.currentMode2;
        activity.homeFragment.currentMode = activity.stationUrl;
        HomeFragment.handleSingleResult(activity.homeFragment);
    }

    public final void showIssue(String status) {
        homeFragment.showIssue(status);
    }

    public final void openGame(String game) {
        homeFragment.loadGame(game);
    }

    public final void startWordGame(String length, boolean fromDatabase, String gameId) {
        homeFragment.autoPlay = autoSave;
        homeFragment.startWordGame(length, fromDatabase, gameId);
    }

    public final void generateWordGame(String length, boolean fromDatabase, String gameId) {
        homeFragment.autoPlay = autoSave;
        homeFragment.prepareWordGame(length, fromDatabase, gameId);
    }
}
