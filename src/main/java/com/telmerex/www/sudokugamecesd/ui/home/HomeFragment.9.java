package com.telmerex.www.sudokugamecesd.ui.home;

import android.content.ContentValues;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.sudokugamecesd.sudokucesdfree.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import unnamed.BaseFragment;
import unnamed.BoardListener;
import unnamed.CesdDatabaseHelper;

/**
 * Fragment that switches the home screen between game modes and, for the grid puzzle mode, builds
 * a new board from stored rows and records its solution.
 */
public class HomeFragment extends BaseFragment implements
        BoardListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    public TableLayout activeTable;
    public RecyclerView recyclerView;
    public ImageView imageView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public CheckBox checkBox;
    public CesdDatabaseHelper database;
    public SurfaceView surfaceView;
    public String[] gameCells;
    public TextView statusText;
    public TextView entryText;
    public String queryFilter = "";
    public final ArrayList defaultCells = new ArrayList();
    public ArrayList savedGames = new ArrayList();
    public final ArrayList boardSnapshots = new ArrayList();
    public String currentPuzzle = "";
    public final ArrayList cellNumbers = new ArrayList();
    public final Boolean alwaysTrue = true;
    public Integer elapsedSeconds;
    public int boxSize;
    public int gameDifficulty;
    public int colOffset;
    public int cellCount2;
    public int blocksPerRow;
    public int cellCount3;
    public String gameType;
    public String wordLength;
    public final ContentValues values;
    public final String[] args;
    public String statusMessage;
    public final String[] allPositions;
    public Integer cellCount;
    public long durationTime;
    public boolean running;

    /**
     * Mode "0" builds a grid puzzle of the given size, theme and level; "1" and "2" set up the
     * cross board with an Android or a second player; "3" shows the selection screen; "4" and "5"
     * take the level as their size. Settings are saved last for every mode, including an unmatched
     * one.
     */
    public final void applyMode(String level, String size, String themeName, String mode, boolean skipIntro) {
        resetBoard();
        TableLayout layoutTimer = (TableLayout) swipeRefreshLayout.findViewById(R.id.tbl_timer);

        // Both stay all null; only the cross modes pass them to setupGrid.
        String[] activeCells = new String[9];
        String[] revealedCells = new String[9];
        layoutTimer.setVisibility(View.VISIBLE);
        TableLayout layoutSelect = (TableLayout) swipeRefreshLayout.findViewById(R.id.tblselect);
        layoutSelect.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        entryText = (TextView) swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
        entryText.setVisibility(View.GONE);
        entryText = (TextView) swipeRefreshLayout.findViewById(R.id.txt_inst);
        entryText.setVisibility(View.GONE);
        TableLayout layoutActions = (TableLayout) swipeRefreshLayout.findViewById(R.id.tbl_games);
        layoutActions.setVisibility(View.VISIBLE);
        activeTable = (TableLayout) swipeRefreshLayout.findViewById(R.id.tbl_games_alf);
        activeTable.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        switch (mode) {
            case "0":
                layoutActions.setVisibility(View.VISIBLE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_undo)).setVisibility(View.VISIBLE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_check)).setVisibility(View.VISIBLE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_reveal)).setVisibility(View.VISIBLE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.VISIBLE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_hint)).setVisibility(View.VISIBLE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_upload)).setVisibility(View.VISIBLE);
                ((TextView) swipeRefreshLayout.findViewById(R.id.txt_timer)).setVisibility(View.GONE);
                ((TextView) swipeRefreshLayout.findViewById(R.id.txt_hint)).setVisibility(View.VISIBLE);
                ((TextView) swipeRefreshLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.VISIBLE);
                ((TextView) swipeRefreshLayout.findViewById(R.id.txtent)).setVisibility(View.GONE);
                ((TextView) swipeRefreshLayout.findViewById(R.id.txtbsn)).setVisibility(View.GONE);
                ((TextView) swipeRefreshLayout.findViewById(R.id.txt_0)).setVisibility(View.GONE);

                // Stored later in the gametype column of every solution row.
                currentPuzzle = level;


                // The shuffle below reads gameDifficulty and colOffset only for size "9", so "2x2"
                // can leave gameDifficulty as it was. cellCount3 is cellCount2 squared: 2 blocks
                // of 3 values per row gives 6 cells, and 6 rows give 36.
                switch (size) {

                    case "2x2":

                        boxSize = 2;
                        colOffset = 1;
                        cellCount2 = 4;
                        blocksPerRow = 2;
                        cellCount3 = 16;
                        wordLength = "2";
                        break;

                    case "2x3":

                        boxSize = 2;
                        gameDifficulty = 3;
                        colOffset = 1;
                        cellCount2 = 6;
                        blocksPerRow = 2;
                        cellCount3 = 36;
                        wordLength = "6";
                        break;

                    case "3x3":

                        boxSize = 3;
                        gameDifficulty = 6;
                        colOffset = 3;
                        cellCount2 = 9;
                        blocksPerRow = 3;
                        cellCount3 = 81;
                        wordLength = "9";
                        break;

                    default:
                        break;
                }


                // Locale.US keeps the lowercase match independent of the device locale. An
                // unmatched theme leaves gameType as it was.
                switch (themeName.toLowerCase(Locale.US)) {
                    case "animals":
                        gameType = "animals"; break;

                    case "fruits":
                        gameType = "fruits"; break;

                    case "faces":
                        gameType = "faces"; break;

                    case "flags":
                        gameType = "flags"; break;

                    case "letters":
                        gameType = "letters"; break;

                    case "numbers":
                        gameType = "number"; break;

                    case "roman":
                        gameType = "roman no"; break;


                }
                // Number of cells shown, by difficulty and board size
                int emptySlots = 0;
                // An unmatched level or size leaves emptySlots at 0.
                switch (level.toLowerCase(Locale.US)) {
                    case "tough":
                        switch (wordLength) {
                            case "2":
                                emptySlots = 3;
                                break;
                            case "6":
                                emptySlots = 14;
                                break;
                            case "9":
                                // This parse runs before the try below, so a non-numeric value
                                // propagates out of applyMode instead of showing the load error.
                                emptySlots = Integer.parseInt(getToughnessLevel());
                                break;
                        }
                        break;
                    case "hard":
                        switch (wordLength) {
                            case "2":
                                emptySlots = 5;

                                break;
                            case "6":
                                emptySlots = 18;

                                break;
                            case "9":
                                emptySlots = 25;

                                break;
                        }
                        break;
                    case "mild":
                        switch (wordLength) {
                            case "2":
                                emptySlots = 6;

                                break;
                            case "6":
                                emptySlots = 20;

                                break;
                            case "9":
                                emptySlots = 30;

                                break;
                        }
                        break;
                    case "fair":
                        switch (wordLength) {
                            case "2":
                                emptySlots = 9;

                                break;
                            case "6":
                                emptySlots = 26;

                                break;
                            case "9":
                                emptySlots = 40;

                                break;
                        }
                        break;
                    case "ok":
                        switch (wordLength) {
                            case "2":
                                emptySlots = 8;

                                break;
                            case "6":
                                emptySlots = 22;

                                break;
                            case "9":
                                emptySlots = 36;

                                break;
                        }
                        break;
                }

                TextView buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
                buttonView.setEnabled(true);
                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
                buttonView.setEnabled(true);
                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
                buttonView.setEnabled(true);
                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
                buttonView.setEnabled(true);
                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
                buttonView.setEnabled(true);
                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
                buttonView.setEnabled(true);
                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_7);
                buttonView.setEnabled(true);
                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_8);
                buttonView.setEnabled(true);
                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_9);
                buttonView.setEnabled(true);

                // The timer count restarts with each new puzzle.
                elapsedSeconds = 0;

                configureGrid(this.wordLength);


                try {
                    boardSnapshots.clear();
                    Random r = new Random();

                    // The four picture themes draw from one shared pool of rows; any other type
                    // matches only rows of its own name.
                    switch (gameType) {
                        case "fruits":
                            queryFilter = " where game_type in ('animals','number','fruits','flags')";
                            break;
                        case "number":
                            queryFilter = " where game_type in ('animals','number','fruits','flags')";
                            break;
                        case "animals":
                            queryFilter = " where game_type in ('animals','number','fruits','flags')";
                            break;
                        case "flags":
                            queryFilter = " where game_type in ('animals','number','fruits','flags')";
                            break;
                        default:
                            queryFilter = " where game_type = '" + gameType + "'";
                    }

                    // Each row is a '^'-separated string: field 0 holds the cell data, field 1 the
                    // isolution id and field 2 the row number. An empty result makes get(0) below
                    // throw, which ends in the catch.
                    savedGames = database.queryRows(9, queryFilter + " and game_size = '" + this.wordLength + "'", "");

                    // values is shared and reused, so it is cleared before each use to keep
                    // earlier keys out of the update.
                    values.clear();

                    String[] gameParts = ((String) savedGames.get(0)).split("\\^");

                    values.put("game_type", gameType);

                    // Saving to Database...
                    args[0] = gameParts[1];
                    // A failed update only shows a message; the load still goes on.
                    if (!database.updateRows("tbl_suokudo", values, "isolution = ?", args)) {
                        showIssue("Error saving user info!");
                    }

                    // Swap randomly chosen entries of the loaded rows
                    if (this.wordLength.equals("9")) {

                        // The three swaps stay inside groups of three indexes. With boxSize 3,
                        // gameDifficulty 6 and colOffset 3, the first swap uses 0-2, the second
                        // 6-8 and the third 3-5. Each needs at least 9 loaded rows.
                        int g1 = r.nextInt(boxSize);
                        int g2 = r.nextInt(boxSize);

                        // boardSnapshots acts as a one-item temporary during each swap, which is
                        // why it is cleared between swaps.
                        boardSnapshots.add(savedGames.get(g1));
                        savedGames.set(g1, savedGames.get(g2));
                        savedGames.set(g2, boardSnapshots.get(0));

                        int h1 = r.nextInt(boxSize) + gameDifficulty;
                        // h2 and i2 reuse g1, so the same position within each group is the one
                        // swapped out.
                        int h2 = g1 + gameDifficulty;
                        boardSnapshots.clear();
                        boardSnapshots.add(savedGames.get(h2));
                        savedGames.set(h2, savedGames.get(h1));
                        savedGames.set(h1, boardSnapshots.get(0));

                        int i1 = r.nextInt(boxSize) + colOffset;
                        int i2 = g1 + colOffset;
                        boardSnapshots.clear();
                        boardSnapshots.add(savedGames.get(i2));
                        savedGames.set(i2, savedGames.get(i1));
                        savedGames.set(i1, boardSnapshots.get(0));

                    }


                    boardSnapshots.clear();


                    // The empty where clause removes every stored solution row, so the table then
                    // holds only this board's rows.
                    database.deleteRows( "tbl_suokudosln", "", null);

                    boardSnapshots.clear();


                    // Flattens the board row by row into boardSnapshots, with a parallel "y" in
                    // cellNumbers for each cell. For "9" that is 9 rows × 3 blocks × 3 values = 81
                    // entries. For "2" only two values per block are read: 4 × 2 × 2 = 16.
                    for (int i = 0; i < this.cellCount2; i++) {

                        gameCells = new String[0];
                        gameCells = ((String) savedGames.get(i)).split("\\^");

                        String[] rowData = gameCells[0].split("\\|");

                        for (int j = 0; j < this.blocksPerRow; j++) {


                            String[] rowValues = rowData[j].split("\\,");
                            boardSnapshots.add(rowValues[0]);
                            boardSnapshots.add(rowValues[1]);
                            cellNumbers.add("y");
                            cellNumbers.add("y");


                            // Only 6- and 9-cell boards have a third value per block, so each
                            // segment must hold at least that many comma-separated values.
                            if (this.wordLength.equals("9") || this.wordLength.equals("6")) {
                                boardSnapshots.add(rowValues[2]);
                                cellNumbers.add("y");
                            }

                        }

                    }

                    defaultCells.clear();
                    int x = 0;
                    r = new Random();
                    StringBuilder wk1 = new StringBuilder();
                    // Picks emptySlots distinct cell indexes to reveal. A repeat undoes the g++
                    // and draws again, so emptySlots must not exceed the number of indexes the
                    // draw can reach, or the loop never finishes.
                    for (int g = 0; g < emptySlots; g++) {

                        x = r.nextInt(this.cellCount3);

                        // Remap the random cell index into ranges that depend on the board size
                        switch (wordLength) {
                            case "9":

                                break;

                            case "6":
                                 // Ranges overlap at their edges and the first matching branch
                                 // wins. Draws of 0-3 stay as they are, and every remapped value
                                 // is at most 30, so the index stays below 36.
                                 if (x >= 4 && x <= 8) {
                                    x = r.nextInt(8);
                                } else if (x >= 8 && x <= 17) {
                                    x = r.nextInt(7) + 10;
                                } else if (x >= 17 && x <= 26) {
                                    x = r.nextInt(16) + 15;
                                } else if (x >= 26 && x <= 30) {
                                    x = r.nextInt(20) + 8;
                                } else if (x >= 30 && x <= 36) {
                                    x = r.nextInt(7) + 18;
                                }
                                break;
                            case "2":
                                 // Every result is at most 14, which stays below the 16 cells of
                                 // this board.
                                 if (x >= 0 && x <= 4) {
                                    x = r.nextInt(4);
                                } else if (x >= 4 && x <= 8) {
                                    x = r.nextInt(4) + 3;
                                } else if (x >= 8 && x <= 12) {
                                    x = r.nextInt(6) + 8;
                                } else if (x >= 12 && x <= 16) {
                                    x = r.nextInt(5) + 10;
                                }
                                break;
                        }



                        // exists stays true when x has not been picked yet; wk1 keeps each picked
                        // index followed by a comma.
                        boolean exists = true;
                        // Before the first pick wk1 has no comma, so there is nothing to compare
                        // against.
                        if (wk1.toString().contains(",")) {
                            String[] nums = wk1.toString().split(",");

                            for (int v = 0; v < nums.length; v++) {
                                if (nums[v].equals(Integer.toString(x))) {
                                    exists = false;
                                    break;
                                }
                            }
                        }

                        if (exists) {
                            defaultCells.add(String.valueOf(x));

                            wk1.append(x).append(",");
                            if (g == emptySlots - 1) break;
                        } else {
                            g--;
                            // The check at 409 never finds a repeat while wk1 is empty, so this
                            // clamp only guards the counter from going below zero.
                            g = g < 0 ? 0 : g;

                        }

                    }

                    StringBuilder filledString = new StringBuilder();
                    for (int i = 0; i < boardSnapshots.size(); i++) {
                        filledString.append((String) boardSnapshots.get(i)).append(",");
                    }
                    // Drops the trailing comma. An empty boardSnapshots makes substring(0, -1)
                    // throw, which ends in the catch.
                    StringBuilder filled = new StringBuilder(filledString.substring(0, filledString.length() - 1));

                    StringBuilder defaultString = new StringBuilder();
                    for (int i = 0; i < defaultCells.size(); i++) {
                        defaultString.append((String) defaultCells.get(i)).append(",");
                    }
                    // With no picked cells this throws the same way, so an emptySlots of 0 ends in
                    // the load error.
                    StringBuilder defaults = new StringBuilder(defaultString.substring(0, defaultString.length() - 1));

                    String[] tempArray = defaults.toString().split(",");

                    Integer.parseInt(this.wordLength);

                    // "y" marks a hidden cell. Revealed cells get their value below, so uncleared
                    // is sized from cellNumbers to match the flat board.
                    String[] uncleared = new String[cellNumbers.size()];
                    for (int i = 0; i < cellNumbers.size(); i++) {
                        uncleared[i] = "y";
                    }

                    values.clear();
                    // One solution row is written per loaded row, each carrying the full
                    // revealed-index list and the full flattened board. The first failed insert
                    // stops the loop.
                    for (int i = 0; i < savedGames.size(); i++) {
                        gameCells = new String[0];
                        gameCells = ((String) savedGames.get(i)).split("\\^");
                        values.put("snumbers", gameCells[0]);
                        // A non-numeric id throws here and ends in the catch.
                        values.put("isolution", Integer.valueOf(gameCells[1]));
                        values.put("rownumber", gameCells[2]);
                        values.put("compnumids", defaults.toString());
                        values.put("slnnumbers", filled.toString());
                        values.put("gametype", currentPuzzle);
                        if (!database.insertRow("tbl_suokudosln", values)) {
                            showIssue("Error creating solution!");
                            break;
                        }
                    }


                    for (int i = 0; i < defaultCells.size(); i++) {
                        // Revealed cells swap their "y" marker for the board value in both
                        // cellNumbers and uncleared.
                        int cellIndex = Integer.parseInt((String) defaultCells.get(i));
                        cellNumbers.set(cellIndex, (String) boardSnapshots.get(cellIndex));
                        uncleared[cellIndex] = (String) boardSnapshots.get(cellIndex);
                    }




                    saveGameProgress();
                    setupGrid(uncleared, tempArray, "0");

                } catch (RuntimeException e) {
                    showIssue("Error!Load");
                }
                break;
            case "1":

                // An unmatched level keeps the previous cellCount; "hard" uses every position.
                switch (level.toLowerCase(Locale.US)) {
                    case "easy":
                        cellCount = 10;

                        break;
                    case "medium":
                        cellCount = 17;

                        break;
                    case "hard":
                        cellCount = allPositions.length;

                        break;
                }
                // The cross modes always configure the grid as "10", whatever size was passed.
                wordLength = "10";

                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
                buttonView.setEnabled(true);
                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
                buttonView.setEnabled(true);
                TextView instView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_inst);
                instView.setVisibility(View.VISIBLE);
                instView.setText("Start Game or Choose player");
                TextView valuesView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                valuesView.setVisibility(View.VISIBLE);
                valuesView.setText("X Human player, O Android.");

                gameType = "cross";

                configureGrid(this.wordLength);
                layoutActions.setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_undo)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_check)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_reveal)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_hint)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_upload)).setVisibility(View.GONE);
                setupGrid ( activeCells,revealedCells, "1");

                break;
            case "2":

                wordLength = "10";

                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
                // Both buttons are disabled here but enabled in mode "1".
                buttonView.setEnabled(false);
                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
                buttonView.setEnabled(false);
                instView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_inst);
                instView.setVisibility(View.VISIBLE);
                instView.setText("Start Game");

                gameType = "cross";

                configureGrid(this.wordLength);
                layoutActions.setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_undo)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_check)).setVisibility( View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_reveal)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_hint)).setVisibility( View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_upload)).setVisibility(View.GONE);
                valuesView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                valuesView.setVisibility(View.VISIBLE);
                valuesView.setText("X Player 1, O Player 2.");
                setupGrid ( activeCells,revealedCells,"2");

                break;
            case "3":

                // This mode configures no grid and only swaps which panels are visible.
                layoutActions.setVisibility(View.GONE);
                layoutSelect.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                entryText = (TextView) swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                entryText.setVisibility(View.GONE);
                entryText = (TextView) swipeRefreshLayout.findViewById(R.id.txt_inst);
                entryText.setVisibility(View.GONE);

                layoutActions = (TableLayout) swipeRefreshLayout.findViewById(R.id.tbl_games);
                layoutActions.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_undo)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_check)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_reveal)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_hint)).setVisibility( View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_upload)).setVisibility(View.GONE);
                break;
            case "4":

                activeTable.setVisibility(View.VISIBLE);
                // In this mode the level string itself is used as the size.
                wordLength = level;

                 buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
                buttonView.setEnabled(true);
                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
                buttonView.setEnabled(true);
                ((TextView) swipeRefreshLayout.findViewById(R.id.txt_inst)).setVisibility(View.GONE);
                ((TextView) swipeRefreshLayout.findViewById(R.id.txt_possiblevalues)).setVisibility(View.GONE);

                gameType = "word";

                layoutActions.setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_undo)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_check)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_reveal)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_hidecounts)).setVisibility( View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_hint)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_upload)).setVisibility(View.VISIBLE);
                // With skipIntro set, the layout is switched but no new game is started.
                if (!skipIntro) {
                    startNewGame(this.wordLength, false, "");

                }
                break;
            case "5":

                this.wordLength = level;
                ((TextView) swipeRefreshLayout.findViewById(R.id.txt_inst)).setVisibility(View.GONE);
                ((TextView) swipeRefreshLayout.findViewById(R.id.txt_possiblevalues)).setVisibility(View.GONE);
                gameType = "guessnum";
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_undo)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_check)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_reveal)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_hidecounts)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_hint)).setVisibility(View.GONE);
                ((Button) swipeRefreshLayout.findViewById(R.id.txt_upload)).setVisibility(View.VISIBLE);
                ((TextView) swipeRefreshLayout.findViewById(R.id.txt_timer)).setVisibility(View.GONE);
                ((TextView) swipeRefreshLayout.findViewById(R.id.txtent)).setVisibility(View.VISIBLE);
                ((TextView) swipeRefreshLayout.findViewById(R.id.txtbsn)).setVisibility(View.VISIBLE);
                // The grid is always set up as "11", while the level string is what
                // prepareWordGame receives.
                configureGrid("11");
                if (!skipIntro) {
                    prepareWordGame(this.wordLength, false, "");

                }

                break;
            default:
                break;
        }
        // Runs after every branch, including after a load failure in mode "0".
        saveAllSettings(level, size, themeName, mode);

    }
}
