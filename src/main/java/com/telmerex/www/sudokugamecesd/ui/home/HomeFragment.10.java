package com.telmerex.www.sudokugamecesd.ui.home;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.MusicService;

import java.util.ArrayList;
import java.util.Locale;
import unnamed.BaseFragment;
import unnamed.BoardListener;
import unnamed.CesdDatabaseHelper;
import unnamed.DismissListener;
import unnamed.FragmentActionListener;
import unnamed.HostActivity;
import unnamed.ProgressUpdater;
import unnamed.StationEditListener;
import unnamed.SudokuLoadTask;

/**
 * Home screen: sets up boards for each game mode, fetches puzzles over the network, and drives
 * media playback on a surface with a seek bar.
 */
public class HomeFragment extends BaseFragment
        implements BoardListener,
        SurfaceHolder.Callback,
        SeekBar.OnSeekBarChangeListener
{
    public CesdDatabaseHelper database;
    public final String[] args;
    /**
     * values and args are shared and reused by many methods. Each use clears values and sets
     * args[0] first.
     */
    public final ContentValues values;
    public final String[] cells;
    public String chosenWord;
    public TextView statusText;
    public SwipeRefreshLayout swipeRefreshLayout;
    public HostActivity activity;
    public String statusMessage = "";
    public ArrayList savedGames = new ArrayList<>();
    public String category,country,gameName,editUrl;
    public CheckBox checkBox;
    public ConnectivityManager connectivityManager;
    public boolean autoPlay;

    public int difficulty;

    public String filePath;
    public ArrayList cachedList;
    public int gameDifficulty;

    public EditText inputField;
    public TextView entryText;
    public String deleteLimit;
    public Boolean isPaused;

    public final ArrayList boardSnapshots = new ArrayList<>();

    public final Boolean defaultFlag = alwaysTrue;

    public Integer totalCells;
    public boolean running;
    public int colOffset;
    public Boolean continuePlay;
    public Boolean isSaved;
    public int boxSize;
    public String currentMode2;
    public TextView countView;
    public String wordLength;
    public int cellCount2;
    public int blocksPerRow;
    public Spinner animationSpinner;
    public Spinner stationSpinner;
    public Spinner spinner;
    public int cellCount3;
    public final Handler handler;
    public long startTime2;
    public final ProgressUpdater progressRunnable;

    public MusicService musicService;

    public long startTime;
    public String loadedGame;

    public SurfaceHolder surfaceHolder;

    public SurfaceView surfaceView;

    public final void loadGame(String game) {
        loadedGame = game;
        try {
            // With saved games present, old solution rows are cleared and the board reset before
            // starting. Otherwise the game starts on the current board. Any failure is ignored.
            if (savedGames.size() > 0) {
                database.deleteRows("tbl_suokudosln", "", null);
                resetGame();
                startGame(loadedGame);
                return;
            }
            startGame(game);
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Sets the flag the framework checks for the callback in place of calling super. Layout
        // errors are ignored, so a failed resize leaves the old layout.
        mCalled = true;
        try {
            updateVideoLayout();
            resizeKeys(true);
        } catch (Exception ex) {}
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        try {
            // Stops the periodic progress updates while the thumb is dragged, so they don't move
            // it under the finger. onStopTrackingTouch restarts them.
            handler.removeCallbacks(progressRunnable);
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        try {
            handler.removeCallbacks(progressRunnable);
            int totalDuration = musicService.duration;
            // Seeks in whole seconds: progress 50 of a 245300 ms track gives 0.5 * 245 = 122.5,
            // cast to 122, then 122000 ms. The integer division by 1000 drops the sub-second part
            // before scaling.
            int videoDuration = (int) ((seekBar.getProgress()
                    / 100.000000) * (totalDuration / 1000));
            videoDuration *= 1000;
            // A zero or negative duration never seeks, but the progress runnable is still reposted
            // below.
            if (totalDuration != 0 && totalDuration > 0) {
                musicService.seekTo(videoDuration);
            }
            handler.postDelayed(progressRunnable, 1000L);
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onToggleKeyswtch(View view) {
    }

    public final void startDefaultGame() {
        try {
            ArrayList mySetVal = loadSettingsList();
            // Defaults are appended only to a list with fewer than two entries. Index 0 is decs, 1
            // size, 2 style and 3 mode.
            if (mySetVal.size() < 2) {
                mySetVal.add("fair");
                mySetVal.add("3x3");
                mySetVal.add("Numbers");
                mySetVal.add("0");
            }
            // Old solution rows are cleared and the board reset before the new mode is applied.
            database.deleteRows("tbl_suokudosln", "", null);
            resetGame();
            currentMode2 = (String) mySetVal.get(3);
            applyMode((String) mySetVal.get(0),
                    (String) mySetVal.get(1),
                    (String) mySetVal.get(2),
                    (String) mySetVal.get(3),
                    false);
        } catch (Exception ex) {
        }
    }

    public final void selectGameMode(int gameMode) {
        // Restores the spinners before they are read, so the values below reflect the saved state.
        restoreSpinnerValues(gameMode,null,true);
        currentMode2 = String.valueOf(gameMode);
        int selectedSize;
        String decs;

        switch (gameMode) {
            case 0:
                spinner = (Spinner) swipeRefreshLayout.findViewById(R.id.spindecs);
                selectedSize = spinner.getSelectedItemPosition();
                // Position 0 counts as no choice, so it is moved to entry 1. The difficulty
                // spinner below moves to 18 instead.
                if (selectedSize == 0) {
                    spinner.setSelection(1);
                    decs = spinner.getSelectedItem().toString();
                } else {
                    decs = spinner.getSelectedItem().toString();
                }
                String size;
                spinner = (Spinner) swipeRefreshLayout.findViewById(R.id.spinsize);
                selectedSize = spinner.getSelectedItemPosition();
                if (selectedSize == 0) {
                    spinner.setSelection(1);
                    size = spinner.getSelectedItem().toString();
                } else {
                    size = spinner.getSelectedItem().toString();
                }
                String style;
                spinner = (Spinner) swipeRefreshLayout.findViewById(R.id.spinstyle);
                selectedSize = spinner.getSelectedItemPosition();
                if (selectedSize == 0) {
                    spinner.setSelection(1);
                    style = spinner.getSelectedItem().toString();
                } else {
                    style = spinner.getSelectedItem().toString();
                }
                String tough;
                spinner = (Spinner) swipeRefreshLayout.findViewById(R.id.spintough);
                selectedSize = spinner.getSelectedItemPosition();
                if (selectedSize == 0) {
                    spinner.setSelection(18);
                    tough = spinner.getSelectedItem().toString();
                } else {
                    tough = spinner.getSelectedItem().toString();
                }
                tough = tough.toLowerCase(Locale.US);
                try {
                    if (!tough.contains(".")) {
                        // Only whole numbers 1 to 80 are stored as suotough. Text that isn't a
                        // number makes parseInt throw, and the catch skips it with no message.
                        // applyMode below runs whether or not the value was saved.
                        if (Integer.parseInt(tough) > 0 && Integer.parseInt(tough) < 81) {
                            int dbval = Integer.valueOf(tough);
                            values.clear();
                            args[0] = "suotough";
                            values.put("valuetxt", String.valueOf(dbval));
                            if (!database.updateRows("tbl_settings", values, "settingname = ? ", args)) {
                                showIssue("Error saving game !");
                            }
                        } else {
                            showIssue("Error in Game value, > 0 < 81 !");
                        }
                    } else {
                        showIssue("Error : no decimals !");
                    }
                } catch (Exception ex) {
                }
                applyMode(decs, size, style, currentMode2,false);
                break;
            case 1:
                spinner = (Spinner) swipeRefreshLayout.findViewById(R.id.spindecs);
                selectedSize = spinner.getSelectedItemPosition();
                if (selectedSize == 0) {
                    spinner.setSelection(1);
                    decs = spinner.getSelectedItem().toString();
                } else {
                    decs = spinner.getSelectedItem().toString();
                }
                // Mode 1 keeps the chosen decs but fixes size and style. Modes 4 and 5 pass "1"
                // for both, and any other mode uses fixed defaults.
                applyMode(decs, "2x2", "tcandroid", currentMode2,false);
                break;
            case 4:
            case 5:
                spinner = (Spinner) swipeRefreshLayout.findViewById(R.id.spindecs);
                selectedSize = spinner.getSelectedItemPosition();
                if (selectedSize == 0) {
                    spinner.setSelection(1);
                    decs = spinner.getSelectedItem().toString();
                } else {
                    decs = spinner.getSelectedItem().toString();
                }
                applyMode(decs, "1", "1", currentMode2,false);
                break;
            default:
                applyMode("fair", "2x2", "Numbers", currentMode2,false);
                break;
        }
    }

    public final void prepareWordGame(String wordLength, boolean fromDatabase, String gameId) {

        String effectiveGameNumber;

        try {

            if (!fromDatabase) {
                // random game number with as many digits as the word length
                switch (wordLength) {
                    // Each range's bounds have the same digit count, so the number has as many
                    // digits as the word length. Other lengths store "0".
                    case "5":
                        effectiveGameNumber = String.valueOf(database.randomInt(10000, 99999));
                        break;

                    case "6":
                        effectiveGameNumber = String.valueOf(database.randomInt(100000, 999999));
                        break;

                    case "7":
                        effectiveGameNumber = String.valueOf(database.randomInt(1000000, 9999999));
                        break;

                    default:
                        effectiveGameNumber = "0";
                        break;
                }

            } else {
                // load the stored word for this game number
                ArrayList rows = database.queryRows(
                        21,
                        " where ssytem = 2 and svalue = '" + String.valueOf(gameId).replace("'", "''") + "'",
                        "select gword from tbl_wordguess ");

                // The word length is taken from the stored value, not from the argument. An
                // unknown id gives "0000000", so length 7.
                if (!rows.isEmpty()) {
                    effectiveGameNumber = rows.get(0).toString();
                    showIssue(gameId + "-Number Game");
                } else {
                    effectiveGameNumber = "0000000";
                }

                wordLength = String.valueOf(effectiveGameNumber.length());
            }

            values.clear();
            values.put("gtype", effectiveGameNumber);
            values.put("wlength", wordLength);

            // Twelve guess slots and two extras start as "*", which marks them empty.
            for (int i = 1; i <= 12; i++) {
                values.put("wg" + i, "*");
            }

            values.put("extra1", "*");
            values.put("extra2", "*");
            this.wordLength= wordLength;

            args[0] = "";
            saveNumberGame(0, values, args);

            int size = sizeForLevel(wordLength);

            String[] grid = new String[size];
            String[] state = new String[size];

            setupGrid(fillStars(size), state, "5");

            if (autoPlay) {
                applyDecsSelection(wordLength);
            }

        } catch (Exception ex) {
        }
    }

    public void retrieve(View view){
        ArrayList<String> results = new ArrayList<>();
        String selectClause = "";
        String query = "";

        try{
            // A null currentMode2 throws here, and the catch skips the whole load, network check
            // included.
            switch (currentMode2) {
                case "0":

                    ArrayList solution = database.queryRows(
                            21,
                            selectClause,
                            "Select isolution,compnumids from tbl_suokudo order by isolution desc limit 1");
                    query = "select valuetxt from tbl_settings where settingname in ('delete_one') order by settingname ";
                    results = database.queryRows(31, selectClause, query);

                    // No delete_one row: the setup script runs and the value counts as "0". A "0"
                    // flag means first use and takes the default 499. Only after that does the
                    // newest isolution row set the limit.
                    if (results.isEmpty()) {
                        database.runSqlScript("setdelete");
                        results.add("0");
                        deleteLimit = "499";
                    } else if (results.get(0).equals("0")) {
                        deleteLimit = "499";
                    } else if (!solution.isEmpty()) {
                        deleteLimit = (String) solution.get(0);
                    } else deleteLimit = "499";

                    // Sets the flag to "1" after its first use, so later calls take the limit from
                    // tbl_suokudo.
                    if (results.get(0).equals("0")) {
                        values.clear();
                        args[0] = "delete_one";
                        values.put("valuetxt", "1");
                        database.updateRows("tbl_settings", values, "settingname = ? ", args);
                    }

                    difficulty = 1;
                    break;

                case "4":
                case "5":
                    difficulty = 1;
                    break;
            }
            ConnectivityManager cm = connectivityManager;
            SudokuLoadTask req2 = new SudokuLoadTask(this, 0);
            boolean isConnected = false;

            // The task runs only when a network is connected or connecting. A missing manager or
            // no active network shows the message instead.
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                isConnected = info != null && info.isConnectedOrConnecting();
            }

            if (isConnected) {
                req2.execute(new String[0]);
            } else {
                showIssue("No Network found!");
            }
        } catch (Exception ex) { }
    }

    public void reveal(View view) {
        validateBoard(2,"Solution Solved !");
    }

    public final void setButtonsVisible(Boolean visible) {
        // true hides only the two outer buttons. btn_previous and btn_next keep their state. false
        // shows all four.
        if (visible) {
            ((Button) swipeRefreshLayout.findViewById(R.id.btn_prevf)).setVisibility(View.GONE);
            (swipeRefreshLayout.findViewById(R.id.btn_nextf)).setVisibility(View.GONE);
        } else {
            (swipeRefreshLayout.findViewById(R.id.btn_prevf)).setVisibility(View.VISIBLE);
            (swipeRefreshLayout.findViewById(R.id.btn_previous)).setVisibility(View.VISIBLE);
            (swipeRefreshLayout.findViewById(R.id.btn_next)).setVisibility(View.VISIBLE);
            (swipeRefreshLayout.findViewById(R.id.btn_nextf)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        MusicService player = musicService;
        if (player != null && player.mediaPlayer != null) {
            // Uses the surfaceHolder field, not the holder argument.
            player.mediaPlayer.setDisplay(surfaceHolder);
        }
        // isSaved is true only while the surface exists, between surfaceCreated and
        // surfaceDestroyed.
        isSaved = true;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        isSaved = false;
    }

    public final void showEditDialog(final int dialogType, String dialogTitle) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(dialogTitle);

            // The inflater is fetched once and kept for later dialogs.
            if (mLayoutInflater == null) mLayoutInflater = onGetLayoutInflater(null);
            View myView;

            switch (dialogType) {

                case 3:
                    myView = mLayoutInflater.inflate(R.layout.edit_station, null);

                    checkBox = myView.findViewById(R.id.chk_unq1);
                    // isPaused and continuePlay are Boolean. A null unboxes with an exception, and
                    // the outer catch drops the whole dialog.
                    if (isPaused) checkBox.setChecked(true);
                    else checkBox.setChecked(false);

                    checkBox = myView.findViewById(R.id.chk_popup1);
                    if (continuePlay) checkBox.setChecked(true);
                    else checkBox.setChecked(false);

                    android.widget.Spinner spinner = myView.findViewById(R.id.spn_duration);
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                            activity,
                            R.array.conect_values,
                            R.layout.spinner_txt_1);
                    adapter.setDropDownViewResource(R.layout.spinner_txt_1);
                    spinner.setAdapter(adapter);

                    // Maps startTime in 5 s steps to positions 0 to 5. Any other value selects
                    // position 2, the 15000 entry.
                    int spinnerPos = 2;
                    switch (String.valueOf(startTime)) {
                        case "5000": spinnerPos = 0; break;
                        case "10000": spinnerPos = 1; break;
                        case "15000": spinnerPos = 2; break;
                        case "20000": spinnerPos = 3; break;
                        case "25000": spinnerPos = 4; break;
                        case "30000": spinnerPos = 5; break;
                    }
                    spinner.setSelection(spinnerPos, true);

                    try {
                        spinner = myView.findViewById(R.id.spn_country);

                        cachedList = database.queryRows(
                                20,
                                "where iautoid not in (1,2,5) order by country asc",
                                "select country,iautoid from tbl_country ");

                        // The three fixed entries go in only when rows came back. An empty result
                        // shows "<No Data>" alone.
                        if (cachedList.size() == 0) cachedList.add("<No Data>");
                        else {
                            cachedList.add(0, "All");
                            cachedList.add(1, "Favorites");
                            cachedList.add(2, "MusicVideos");
                        }

                        adapter = new ArrayAdapter<CharSequence>(
                                activity, R.layout.spinner_txt_1, cachedList
                        );
                        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                        spinner.setAdapter(adapter);

                        if (spinner.getAdapter().getCount() > 0) {
                            for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                                String item = spinner.getAdapter().getItem(i).toString();
                                // Matched without case. A null country or category throws here,
                                // and the catch leaves the remaining lists unselected, but the
                                // dialog still opens.
                                if (item.toLowerCase(Locale.US)
                                        .equals(country.toLowerCase(Locale.US))) {
                                    spinner.setSelection(i, true);
                                    break;
                                }
                            }
                        }

                        spinner = myView.findViewById(R.id.spn_category);
                        ArrayList list = database.queryRows(17, "", " vw_categories ");
                        if (list.size() == 0) list.add("<No Data>");

                        adapter = new ArrayAdapter<CharSequence>(
                                activity, R.layout.spinner_txt_2, list
                        );
                        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
                        spinner.setAdapter(adapter);

                        if (spinner.getAdapter().getCount() > 0) {
                            for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                                String item = spinner.getAdapter().getItem(i).toString();
                                if (item.toLowerCase(Locale.US)
                                        .equals(category.toLowerCase(Locale.US))) {
                                    spinner.setSelection(i, true);
                                    break;
                                }
                            }
                        }
                    } catch (Exception ex) {}

                    inputField = myView.findViewById(R.id.txt_station);
                    parseMusicInfo();
                    inputField.setText(gameName);

                    entryText = myView.findViewById(R.id.txt_stat_name);
                    entryText.setText("Edit Url : " + editUrl);

                    dialogBuilder.setView(myView)
                            .setPositiveButton("ok", new StationEditListener(this, myView, 1))
                            .setNegativeButton("Cancel", new DismissListener(1));

                    dialogBuilder.create();
                    dialogBuilder.show();
                    break;

                case 4:
                    myView = mLayoutInflater.inflate(R.layout.edit_station, null);

                    TableLayout mytableExitMessage = myView.findViewById(R.id.tbl_exit);
                    mytableExitMessage.setVisibility(View.VISIBLE);

                    dialogBuilder.setView(myView)
                            .setPositiveButton("ok", new DismissListener(2))
                            .setNegativeButton("Cancel", new DismissListener(3));

                    dialogBuilder.create();
                    dialogBuilder.show();
                    break;

                case 5:
                    myView = mLayoutInflater.inflate(R.layout.edit_station, null);

                    dialogBuilder.setView(myView)
                            .setPositiveButton("ok", new FragmentActionListener(2,this))
                            .setNegativeButton("Cancel", new DismissListener(4));

                    dialogBuilder.create();
                    dialogBuilder.show();
                    break;
            }
    } catch (Exception ex) {}
}

    public final Boolean connectToStation(String stationName) {
        try {
            // Returns true whenever connect completes, even if it reports failure. Only an
            // exception, including a null continuePlay, gives false.
            if (!musicService.connect(stationName)) {
                refreshPlayButton();
                // With continuePlay the next station is tried. The service's status message then
                // replaces the timeout text.
                if (continuePlay) {
                    showTryText("Timeout!! connect failure..moving to next station ... connecting");
                    updateMusicState(true);
                }
                showTryText(musicService.statusMessage);
            } else {
                // Cleared only on a successful connection.
                startTime2 = 0;
            }
        } catch (IllegalArgumentException e) {
            return false;
        } catch (SecurityException e) {
            return false;
        } catch (IllegalStateException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
