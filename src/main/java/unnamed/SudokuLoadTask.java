/*
 * Runs game loading, or for a MusicService host a one-line URL read, as an AsyncTask whose host
 * type is set by mode. onPreExecute shows the host's progress bar. doInBackground picks a loader
 * call from the host's loadKind and gameMode and stores its text in the host's loadResult.
 * onPostExecute then hides the bar and acts on that text and on chosenGameId. Both doInBackground
 * and onPostExecute read loadKind and gameMode from the host when they run, so the host's values
 * at each step decide what happens.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.os.AsyncTask;
import android.view.View;

import com.telmerex.www.sudokugamecesd.MusicService;
import com.telmerex.www.sudokugamecesd.SudokuActivity;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

/**
 * Mode 0 loads games for a HomeFragment, mode 1 reads one line from the
 * MusicService's URL, mode 2 loads games for a SudokuActivity.
 */
public final class SudokuLoadTask extends AsyncTask {
    /**
     * Must match mode: a MusicService for mode 1, a HomeFragment for mode 0 and a SudokuActivity
     * for any other mode, or a cast throws ClassCastException.
     */
    public final ComponentCallbacks host;
    /**
     * Fixed at construction; onPreExecute, doInBackground, onPostExecute and onProgressUpdate each
     * switch on it.
     */
    public final int mode;

    public SudokuLoadTask(ComponentCallbacks host, int mode) {
        super();
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        // Runs off the UI thread. Mode 1 returns the line it read, and modes 0 and 2 return null
        // when they finish.
        switch (this.mode) {
            case 1: {
                // Starts as "error", so a malformed URL, a host that is not a MusicService, or a
                // failure to open or read the stream all return "error". A stream with no lines
                // makes readLine return null, which replaces it.
                String line = "error";
                try {
                    URL url = new URL(((MusicService) this.host).sourceUrl);
                    // try-with-resources closes the reader and the stream under it even if
                    // readLine throws; only the first line is read.
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(url.openStream()))) {
                        line = bufferedReader.readLine();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return line;
            }
            case 0: {
                // Every tbl_dbversion query in this branch passes this code and an empty string
                // along with the SQL text.
                Integer queryCode = 21;
                // The cast is outside the try, so a host of the wrong type throws out of
                // doInBackground instead of becoming an "error: " loadResult.
                HomeFragment homeFragment = (HomeFragment) this.host;
                try {
                    // Fallback extra for modes "4" and "5" under load kind 1 when the version
                    // query returns no rows.
                    String extra = "0";
                    // Both values are read here on the worker thread; onPostExecute reads them
                    // again on the UI thread.
                    int loadKind = homeFragment.loadKind;
                    String gameMode = homeFragment.gameMode;
                    // Only load kinds 0, 1, 3 and 4 are handled. Any other value leaves
                    // loadResult unchanged. Kind 3 never assigns loadResult here.
                    if (loadKind != 0) {
                        if (loadKind != 1) {
                            if (loadKind != 3) {
                                if (loadKind == 4) {
                                    // Load kind 4 passes gameIds as the fragment holds them, with
                                    // no "-99" or mode entry appended, unlike modes "4" and "5"
                                    // under kind 0.
                                    homeFragment.loadResult = homeFragment.gameServer.loadGamesWithFilter(homeFragment.activity, homeFragment.gameIds);
                                }
                            } else {
                                // The query still runs for load kind 3, and if it throws, the
                                // catch below puts an "error: " string in loadResult.
                                ArrayList rows = homeFragment.database.queryRows(queryCode, "", "select extra from tbl_dbversion ");
                                if (!rows.isEmpty()) {
                                    rows.get(0).toString();
                                }
                            }
                        } else {
                            // Modes other than "0", "4" and "5" load nothing. A null gameMode
                            // throws, and the catch swallows it.
                            switch (gameMode) {
                                case "4": {
                                    // Only the first row is used, through its toString; an empty
                                    // result leaves extra at "0".
                                    ArrayList rows = homeFragment.database.queryRows(queryCode, "", "select extra from tbl_dbversion ");
                                    if (!rows.isEmpty()) {
                                        extra = rows.get(0).toString();
                                    }
                                    // The last argument is 1 for mode "4" and 2 for mode "5". This
                                    // matches the "1" and "2" appended in the kind-0 branch.
                                    homeFragment.loadResult = homeFragment.gameServer.loadGameWithExtra(homeFragment.activity, extra, 1);
                                    break;
                                }
                                case "0":
                                    // Mode "0" passes lastGameId instead of the list of ids.
                                    homeFragment.loadResult = homeFragment.gameServer.loadGame(homeFragment.activity, homeFragment.lastGameId);
                                    break;
                                case "5": {
                                    ArrayList rows = homeFragment.database.queryRows(queryCode, "", "select extra from tbl_dbversion ");
                                    if (!rows.isEmpty()) {
                                        extra = rows.get(0).toString();
                                    }
                                    homeFragment.loadResult = homeFragment.gameServer.loadGameWithExtra(homeFragment.activity, extra, 2);
                                    break;
                                }
                            }
                        }
                    } else {
                        // Under kind 0, a gameMode other than "0", "4" and "5" also leaves
                        // loadResult unchanged, and a null one throws into the catch.
                        switch (gameMode) {
                            case "4":
                                // "-99" and then "1" are appended before the filtered load.
                                // onPostExecute clears gameIds for load kind 0, so these
                                // entries do not pile up across runs.
                                homeFragment.gameIds.add("-99");
                                homeFragment.gameIds.add("1");
                                homeFragment.loadResult = homeFragment.gameServer.loadGamesWithFilter(homeFragment.activity, homeFragment.gameIds);
                                break;
                            case "0":
                                // Mode "0" sends gameIds to loadGames as they are, with nothing
                                // appended.
                                homeFragment.loadResult = homeFragment.gameServer.loadGames(homeFragment.activity, homeFragment.gameIds);
                                break;
                            case "5":
                                // Mode "5" differs from mode "4" here only in appending "2"
                                // instead of "1".
                                homeFragment.gameIds.add("-99");
                                homeFragment.gameIds.add("2");
                                homeFragment.loadResult = homeFragment.gameServer.loadGamesWithFilter(homeFragment.activity, homeFragment.gameIds);
                                break;
                        }
                    }
                } catch (Exception e) {
                    // shown as a failed load, not as the result of an earlier one
                    homeFragment.loadResult = "error: " + e;
                }
                // The result travels through homeFragment.loadResult, not through this return
                // value.
                return null;
            }
            default: {
                // Same query code that mode 0 passes to queryRows.
                Integer queryCode = 21;
                // This mirrors mode 0 using the SudokuActivity fields of the same names.
                SudokuActivity sudokuActivity = (SudokuActivity) this.host;
                try {
                    int loadKind = sudokuActivity.loadKind;
                    String gameMode = sudokuActivity.gameMode;
                    // Queries in this branch go through the activity's dbHelper, where mode 0 uses
                    // the fragment's database field.
                    AppDatabaseHelper dbHelper = sudokuActivity.dbHelper;
                    if (loadKind != 0) {
                        if (loadKind != 1) {
                            if (loadKind != 3) {
                                if (loadKind == 4) {
                                    // As in the fragment branch, load kind 4 passes gameIds with
                                    // no entries appended.
                                    sudokuActivity.loadResult = sudokuActivity.gameServer.loadGamesWithFilter(sudokuActivity, sudokuActivity.gameIds);
                                }
                            } else {
                                ArrayList rows = dbHelper.queryRows(queryCode, "", "select extra from tbl_dbversion ");
                                if (!rows.isEmpty()) {
                                    rows.get(0).toString();
                                }
                            }
                        } else {
                            switch (gameMode) {
                                case "4": {
                                    ArrayList rows = dbHelper.queryRows(queryCode, "", "select extra from tbl_dbversion ");
                                    // The inline conditional picks the first row's toString, or
                                    // "0" when the query returns nothing, as mode 0 does with its
                                    // extra variable.
                                    sudokuActivity.loadResult = sudokuActivity.gameServer.loadGameWithExtra(sudokuActivity, !rows.isEmpty() ? rows.get(0).toString() : "0", 1);
                                    break;
                                }
                                case "0":
                                    sudokuActivity.loadResult = sudokuActivity.gameServer.loadGame(sudokuActivity, sudokuActivity.lastGameId);
                                    break;
                                case "5": {
                                    ArrayList rows = dbHelper.queryRows(queryCode, "", "select extra from tbl_dbversion ");
                                    sudokuActivity.loadResult = sudokuActivity.gameServer.loadGameWithExtra(sudokuActivity, !rows.isEmpty() ? rows.get(0).toString() : "0", 2);
                                    break;
                                }
                            }
                        }
                    } else {
                        switch (gameMode) {
                            case "4":
                                // As in mode 0, the filter entries are appended here, and
                                // onPostExecute clears gameIds for load kind 0.
                                sudokuActivity.gameIds.add("-99");
                                sudokuActivity.gameIds.add("1");
                                sudokuActivity.loadResult = sudokuActivity.gameServer.loadGamesWithFilter(sudokuActivity, sudokuActivity.gameIds);
                                break;
                            case "0":
                                sudokuActivity.loadResult = sudokuActivity.gameServer.loadGames(sudokuActivity, sudokuActivity.gameIds);
                                break;
                            case "5":
                                sudokuActivity.gameIds.add("-99");
                                sudokuActivity.gameIds.add("2");
                                sudokuActivity.loadResult = sudokuActivity.gameServer.loadGamesWithFilter(sudokuActivity, sudokuActivity.gameIds);
                                break;
                        }
                    }
                } catch (Exception e) {
                    // For load kinds 0 and 3, onPostExecute finds "error" in this string and
                    // passes it to showIssue instead of handleResult.
                    sudokuActivity.loadResult = "error: " + e;
                }
                return null;
            }
        }
    }

    /**
     * Runs on the UI thread after doInBackground. Modes 0 and 2 ignore taskResult and read the
     * host's loadResult instead; only the default branch passes taskResult on.
     */
    @Override
    public void onPostExecute(Object taskResult) {
        switch (this.mode) {
            case 0: {
                // The cast is outside the try, so a host that is not a HomeFragment throws here
                // instead of reaching the empty catch.
                HomeFragment homeFragment = (HomeFragment) this.host;
                try {
                    // It is the first step, so the progress bar is hidden even
                    // if a later step throws.
                    homeFragment.progressBar.setVisibility(View.GONE);
                    // Any load kind other than 0, 1 and 3 also ends after the bar is hidden, not
                    // only kind 4.
                    int loadKind = homeFragment.loadKind;
                    // For load kind 4 nothing runs after hiding the progress bar.
                    if (loadKind == 0) {
                        // Cleared first, so handleResult and the game calls below run with gameIds
                        // already emptied.
                        homeFragment.gameIds.clear();
                        // A gameMode other than "0", "4" and "5" does nothing after the clear.
                        switch (homeFragment.gameMode) {
                            case "0": {
                                String result = homeFragment.loadResult;
                                // Any loadResult containing "error" anywhere, not only an "error:
                                // " string from the catch, goes to showIssue. The chosenGameId
                                // check below runs either way, so a game can still be opened after
                                // a failed load.
                                if (!result.contains("error")) {
                                    HomeFragment.handleResult(homeFragment, result);
                                } else {
                                    homeFragment.showIssue(result);
                                }
                                // When chosenGameId is "-99" no game is opened. Otherwise the game
                                // is opened and announced.
                                if (!homeFragment.chosenGameId.equals("-99")) {
                                    homeFragment.loadGame(homeFragment.chosenGameId);
                                    homeFragment.showIssue("Game Loaded : " + homeFragment.chosenGameId);
                                }
                                break;
                            }
                            case "4":
                            case "5": {
                                String result = homeFragment.loadResult;
                                if (!result.contains("error")) {
                                    HomeFragment.handleResult(homeFragment, result);
                                } else {
                                    homeFragment.showIssue(result);
                                }
                                // The break skips autoPlay, the start call and the message,
                                // leaving only the result handling above.
                                if (homeFragment.chosenGameId.equals("-99")) {
                                    break;
                                }
                                homeFragment.autoPlay = true;
                                // Mode "4" starts through startWordGame and mode "5" through
                                // prepareWordGame. Both get the chosen id, and autoPlay is already
                                // true.
                                boolean isMode4 = homeFragment.gameMode.equals("4");
                                String gameId = homeFragment.chosenGameId;
                                if (isMode4) {
                                    homeFragment.startWordGame("", true, gameId);
                                } else {
                                    homeFragment.prepareWordGame("", true, gameId);
                                }
                                homeFragment.showIssue("Game Loaded : " + homeFragment.chosenGameId);
                                break;
                            }
                        }
                    } else if (loadKind == 1) {
                        // Load kind 1 hands off entirely to handleSingleResult and leaves
                        // gameIds as it is.
                        HomeFragment.handleSingleResult(homeFragment);
                    } else if (loadKind == 3) {
                        // doInBackground does not assign loadResult for load kind 3, so the
                        // value left by an earlier run is used here.
                        homeFragment.gameIds.clear();
                        String result = homeFragment.loadResult;
                        if (!result.contains("error")) {
                            HomeFragment.handleResult(homeFragment, result);
                        } else {
                            homeFragment.showIssue(result);
                        }
                        if (!homeFragment.chosenGameId.equals("-99")) {
                            homeFragment.autoPlay = true;
                            // Kind 3 tests gameMode only here, so any mode other than "4", "0"
                            // included, goes to prepareWordGame.
                            boolean isMode4 = homeFragment.gameMode.equals("4");
                            String gameId = homeFragment.chosenGameId;
                            if (isMode4) {
                                homeFragment.startWordGame("", true, gameId);
                            } else {
                                homeFragment.prepareWordGame("", true, gameId);
                            }
                            // Kind 3 announces with "Selected Game Loaded!" and the id run
                            // together, where kind 0 uses "Game Loaded : ".
                            homeFragment.showIssue("Selected Game Loaded!" + homeFragment.chosenGameId);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 2: {
                // As in mode 0, the cast is outside the try, so a host of the wrong type throws
                // out of onPostExecute.
                SudokuActivity sudokuActivity = (SudokuActivity) this.host;
                try {
                    // This has the same structure as mode 0, using the
                    // SudokuActivity fields of the same names.
                    sudokuActivity.progressBar.setVisibility(View.GONE);
                    int loadKind = sudokuActivity.loadKind;
                    if (loadKind == 0) {
                        sudokuActivity.gameIds.clear();
                        switch (sudokuActivity.gameMode) {
                            case "0": {
                                String result = sudokuActivity.loadResult;
                                if (!result.contains("error")) {
                                    SudokuActivity.handleResult(sudokuActivity, result);
                                } else {
                                    sudokuActivity.showIssue(result);
                                }
                                if (!sudokuActivity.chosenGameId.equals("-99")) {
                                    // For mode "0" the activity calls openGame where HomeFragment
                                    // calls loadGame.
                                    sudokuActivity.openGame(sudokuActivity.chosenGameId);
                                    sudokuActivity.showIssue("Game Loaded : " + sudokuActivity.chosenGameId);
                                }
                                break;
                            }
                            case "4":
                            case "5": {
                                String result = sudokuActivity.loadResult;
                                if (!result.contains("error")) {
                                    SudokuActivity.handleResult(sudokuActivity, result);
                                } else {
                                    sudokuActivity.showIssue(result);
                                }
                                if (sudokuActivity.chosenGameId.equals("-99")) {
                                    break;
                                }
                                sudokuActivity.autoPlay = true;
                                boolean isMode4 = sudokuActivity.gameMode.equals("4");
                                String gameId = sudokuActivity.chosenGameId;
                                if (isMode4) {
                                    sudokuActivity.startWordGame("", true, gameId);
                                } else {
                                    sudokuActivity.prepareWordGame("", true, gameId);
                                }
                                sudokuActivity.showIssue("Game Loaded : " + sudokuActivity.chosenGameId);
                                break;
                            }
                        }
                    } else if (loadKind == 1) {
                        SudokuActivity.handleSingleResult(sudokuActivity);
                    } else if (loadKind == 3) {
                        sudokuActivity.gameIds.clear();
                        String result = sudokuActivity.loadResult;
                        // As with kind 0, "error" anywhere in loadResult sends it to showIssue,
                        // and a chosenGameId other than "-99" still starts a game.
                        if (!result.contains("error")) {
                            SudokuActivity.handleResult(sudokuActivity, result);
                        } else {
                            sudokuActivity.showIssue(result);
                        }
                        if (!sudokuActivity.chosenGameId.equals("-99")) {
                            sudokuActivity.autoPlay = true;
                            boolean isMode4 = sudokuActivity.gameMode.equals("4");
                            String gameId = sudokuActivity.chosenGameId;
                            if (isMode4) {
                                sudokuActivity.startWordGame("", true, gameId);
                            } else {
                                sudokuActivity.prepareWordGame("", true, gameId);
                            }
                            sudokuActivity.showIssue("Selected Game Loaded!" + sudokuActivity.chosenGameId);
                        }
                    }
                } catch (Exception e) {
                }
                break;
            }
            default:
                // Mode 1, and any mode besides 0 and 2, passes taskResult to the superclass
                // implementation.
                super.onPostExecute(taskResult);
                break;
        }
    }

    @Override
    public final void onPreExecute() {
        // Shows the progress bar before the background work starts. Mode 1 shows none.
        switch (this.mode) {
            // Mode 1 changes no view before its read.
            case 1:
                break;
            case 0:
                ((HomeFragment) this.host).progressBar.setVisibility(View.VISIBLE);
                break;
            // Any mode other than 0 and 1 casts to SudokuActivity, as the default branch of
            // doInBackground does; onPostExecute hides this bar again for mode 2.
            default:
                ((SudokuActivity) this.host).progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Modes 0 and 2 discard progress values, and any other mode passes them to the superclass.
     */
    @Override
    public void onProgressUpdate(Object[] values) {
        switch (this.mode) {
            case 0: {
                break;
            }
            case 2: {
                break;
            }
            default:
                super.onProgressUpdate(values);
                break;
        }
    }
}
