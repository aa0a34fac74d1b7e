/*
 * Runs a home screen that hosts several grid games and a media player in one fragment. Game state
 * lives in fields and in database tables, which each game reads back when the screen is rebuilt.
 * onCreateView wires the views and listeners, then calls resumeGame, which reads the saved mode
 * from tbl_settings and either rebuilds the saved board or hands over to applyMode or
 * startDefaultGame. A new board needs applyMode, configureGrid and setupGrid in that order:
 * applyMode sets wordLength and gameType, configureGrid reads both, and setupGrid attaches the
 * BoardAdapter that onCellClick and adj_wheel later read back through recyclerView. Phone media
 * flows from getMediaStoreTracks into tbl_radio, then loadStations fills stationItems and
 * playlist, which playTrack hands to the MusicService.
 */
package com.telmerex.www.sudokugamecesd.ui.home;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.MusicService;
import java.util.ArrayList;
import java.util.Arrays;
import unnamed.AppDatabaseHelper;
import unnamed.MusicServiceConnection;
import unnamed.HostActivity;
import unnamed.BaseFragment;
import unnamed.BoardListener;
import unnamed.BoardAdapter;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import unnamed.ContextDrawables;
import androidx.recyclerview.widget.GridLayoutManager;
import android.graphics.Color;
import android.view.animation.AlphaAnimation;
import java.util.Locale;
import java.util.Objects;
import android.Manifest;
import android.content.pm.PackageManager;
import unnamed.PermissionLauncher;
import unnamed.SpinnerItemListener;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import java.util.Timer;
import unnamed.AnimationTask;
import java.util.Random;
import android.app.AlertDialog;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import unnamed.DismissListener;
import unnamed.FragmentActionListener;
import unnamed.ProgressUpdater;
import unnamed.StationEditListener;
import unnamed.SudokuLoadTask;
import android.view.LayoutInflater;
import android.widget.Toast;
import androidx.core.widget.NestedScrollView;
import unnamed.ClassNames;
import unnamed.ClassReflection;
import unnamed.ErrorUtils;
import unnamed.EventLogger;
import unnamed.GestureListener;
import unnamed.HomeClickListener;
import unnamed.HomeViewModel;
import unnamed.KotlinClassRef;
import unnamed.ModelProvider;
import unnamed.PermissionUtils;
import unnamed.SwipeRefreshCallbacks;
import unnamed.TaggedDelegate;
import unnamed.TouchListener;
/**
 * Home screen fragment for the game screen: board list, keypad, hint and check buttons, music
 * controls, a drawing surface and a seek bar. It keeps one 3x3 board in cells, reads and writes
 * game state and settings (entries and number-game saves too) through AppDatabaseHelper, fetches
 * puzzles over the network, and binds to MusicService for audio and video playback on the surface
 * with the seek bar.
 *
 * Several small games share one grid of cells in recyclerView; gameMode picks which game
 * handles a tap: "1" plays against the computer, "2" is two players, "4" and "5" ignore cell taps,
 * and any other value is the number puzzle that checks against solution. The fragment
 * switches the home screen between game modes and sets up a board for each; for the grid puzzle
 * mode it builds a new board from stored rows and records its solution. It also fills the station
 * spinner.
 *
 * It fills and shows the game option spinners for the current mode and sizes the on-screen keys to
 * the display. configureGrid keeps the visible symbol slots and the number picker range in step
 * with the grid size and gameType. It is the adapter's board listener, and it registers itself as
 * the SurfaceHolder callback and the seek bar listener in onCreateView.
 */
public class HomeFragment extends BaseFragment implements BoardListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    /**
     * Set in onCreateView from the system connectivity service. retrieve reads the active network
     * through it and treats a null manager the same as having no network.
     */
    public ConnectivityManager connectivityManager;
    public ProgressBar progressBar;

    /**
     * Scratch references that point at whichever spinner a method is working on at the moment.
     * After any call their value is simply the last spinner that call looked up, so no method
     * should expect either one to point at a particular spinner on entry. setupSpinners uses a
     * local variable of the same name instead.
     */
    public Spinner spinner,optionSpinner;

    /**
     * The grid's current adapter. setupGrid replaces it for every new board and sets this fragment
     * as its listener; a null value means no grid has been built yet.
     */
    public BoardAdapter boardAdapter;

    /**
     * The board grid. Most game code reads cells back through findViewHolderForAdapterPosition,
     * which yields null for a position with no bound view holder. Those reads therefore need every
     * cell to be laid out on screen, or they throw.
     */
    public RecyclerView recyclerView;

    /**
     * Only updateVideoLayout, surfaceCreated and displaySettings check this for null. The other
     * media methods run their calls inside try blocks and leave a null service to their catch.
     */
    public MusicService musicService;
    /**
     * Doubles as the bound flag. onStart binds and starts the service only while this is null, and
     * onDestroy unbinds and stops only when it is set.
     */
    public Intent serviceIntent;
  /**
   * Root view inflated in onCreateView. Every view lookup in this fragment goes through it, so
   * view methods can only run after onCreateView.
   */
  public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in onCreateView from activity. The persistence methods use it without a null check.
     */
    public AppDatabaseHelper database;

  /**
   * Taken from the host in onCreateView and null when there is no host. It is the context for
   * drawables, adapters, services, permissions and dialogs.
   */
  public HostActivity activity;

    /**
     * Video surface. updateVideoLayout fits its layout to the video's aspect ratio, and
     * refreshPlayButton hides it once playback has stopped after a video was shown.
     */
    public SurfaceView surfaceView;


    /**
     * Scratch split of one board row into its "^" fields. applyMode overwrites it for each row,
     * and resetGame empties it.
     */
    public String[] gameCells;
    /**
     * Playback position in percent. playTrack sets its range to 0..100, and onStopTrackingTouch
     * turns the chosen percentage back into milliseconds for the service.
     */
    public SeekBar seekBar;
    public TextView totalText;

    public String statusMessage = "";
    /**
     * Answer of the current grid puzzle, one entry per cell in row order, in the same form the
     * player enters (digit or letter). applyMode also uses it as swap space while it shuffles
     * rows, before it fills it.
     */
    public final ArrayList solution = new ArrayList<>();

    /**
     * The player's board, kept parallel to solution: "y" marks an empty cell and any other entry
     * is the value placed there. saveGameProgress writes it as the cnumbers column.
     */
    public final ArrayList<String> cellNumbers = new ArrayList<>();
    /**
     * Saved with each progress write. It is null until applyMode or resumeGame sets it, and
     * saveGameProgress calls toString on it.
     */
    public Integer elapsedSeconds;
  /**
   * Theme or game kind, read by configureGrid, buildSummary, getThemeImageName, validateBoard and
   * undo. applyMode sets it from the theme name for the grid puzzle and forces "cross", "word" or
   * "guessnum" for the other modes.
   */
  public String gameType;
    /**
     * Shared by every save in this fragment. Each caller clears it before filling it, and
     * saveNumberGame and saveWordGame receive it back as their values argument, so one save must
     * be finished before the next one starts to fill it.
     */
    public final ContentValues values;//Will store name value pairs for a table

    /**
     * One-slot where-argument array shared by the settings and save methods. Callers set args[0]
     * just before each update, so any clause passed with it can hold at most one placeholder.
     */
    public final String[] args;

    /**
     * retrieve sets this to 1 for modes "0", "4" and "5" before starting the load task, and leaves
     * it unchanged for any other mode.
     */
    public int loadKind;
    public ArrayList gameIds;
    /**
     * First new id stored by the last handleResult call, or "-99" when that answer stored none.
     */
    public String chosenGameId;
    /**
     * Tic-tac-toe board in reading order, indexes 0 to 8. "y" is an empty cell and "x" or "o" is a
     * mark; resetBoard refills every cell with "y".
     */
    public final String[] cells;
    /**
     * Mark of the human in mode "1", or of the player who moved last in mode "2". resetBoard sets
     * it to "x".
     */
    public String currentSymbol;
    /**
     * Mark the computer plays in mode "1". resetBoard sets "o", and adj_wheel swaps it with
     * currentSymbol when the player chooses to play o.
     */
    public String computerMark;
    /**
     * Pairs read by findPairedDigit. Its length also marks the hard level, because applyMode sets
     * pairLimit to this length for "hard" and chooseMove tests for that equality.
     */
    public final String[] allPositions;
    /**
     * How many allPositions entries findPairedDigit scans: 10 on easy, 17 on medium and every
     * entry on hard. chooseMove unboxes it, so it must be set before the computer moves.
     */
    public Integer pairLimit;
    public String wordPattern;

    /**
     * Gate checked by toggleMusic, updateMusicState and updateVideoLayout; each of them does
     * nothing while it is false.
     */
    public boolean musicEnabled;
    /**
     * Set by restartTicker when the progress updates are posted again.
     */
    public boolean running;
    /**
     * Table name and where clause kept in fields. saveFavoriteRadio and saveEntry overwrite them
     * on each call.
     */
    public String currentTable;
    public String whereClause;
    public String source;
    /**
     * Id of the playing station, parsed by parseMusicInfo from field 0 of the service info.
     * saveFavoriteRadio marks the tbl_radio row with this iautoid.
     */
    public int stationId;
    /**
     * Last raw station or country rows. loadStations and showEditDialog both refill it, so neither
     * may rely on its contents after the other has run.
     */
    public ArrayList cachedList;
    /**
     * Created with this fragment so the connection can reach it. onStart binds with it and
     * onDestroy unbinds it.
     */
    public final MusicServiceConnection serviceConnection;

    /**
     * Creates the final collections, the tic-tac-toe board and the helpers that need this
     * fragment. Views and the database are not touched until onCreateView.
     */
    public HomeFragment() {
        values = new ContentValues();
        // A single slot, shared by all the where clauses in this fragment.
        args = new String[1];
        // All nine cells start empty, the same state that resetBoard restores.
        cells = new String[]{"y", "y", "y", "y", "y", "y", "y", "y", "y"};
        // Entry i is the pair of cells whose line is completed by the cell that case i of
        // findPairedDigit returns.
        allPositions = new String[]{"0,1", "0,3", "0,4", "1,2", "1,4", "2,4", "2,5", "2,8", "3,6", "0,6", "4,6",
                "0,2", "4,8", "6,7", "7,8", "4,7", "4,5", "0,8", "3,4", "1,7", "2,6", "6,8"};
        // Filled by loadStations with one entry per station, in the same order as the station
        // spinner.
        playlist = new ArrayList();
        gameIds = new ArrayList();
        serviceConnection = new MusicServiceConnection(this);
        // Fades a tapped key from 20% to full opacity. adj_wheel sets the timing before each use.
        fadeAnimation = new AlphaAnimation(0.2f, 1.0f);
        // Bound to the main looper, so the posted progress updates run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // Posted one second ahead by restartTicker and onStopTrackingTouch, and removed while the
        // user drags the seek bar.
        progressRunnable = new ProgressUpdater(this);
        // A granted storage permission scans the phone's media at once.
        permissionRequester = new PermissionLauncher(this, () -> {
            // The permission is read again here because the launcher callback runs whatever the
            // user answered.
            if (PermissionUtils.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                getMediaStoreTracks();
            }
        });
        // Launched for the whole permission list on API 33 and later. Its callback scans the media
        // without checking any result.
        multiPermissionRequester = new PermissionLauncher(this, this::getMediaStoreTracks);
    }// End of HomeFragment

    // Returns n cells that each hold the empty-cell marker "*".
    public final String[] fillStars(int n) {
        String[] stars = new String[n];
        // Example: fillStars(3) gives {"*", "*", "*"}.
        Arrays.fill(stars, "*");
        return stars;
    }// End of fillStars

    // Cells of a word or number board: one row more than the length, each as long as the length.
    public final int sizeForLevel(String length) {
        // A length that is not a number throws NumberFormatException to the caller.
        int len = Integer.parseInt(length);
        // Example: "5" gives 5 × 6 = 30 cells, which is five letters across and six rows for
        // guesses.
        return len * (len + 1);
    }// End of sizeForLevel

    // Posts the progress updates again, one second from now.
    public final void restartTicker() {
        running = true;
        // Removing any pending post first keeps at most one update queued, so repeated calls do
        // not stack extra updates.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, 1000L);
    }// End of restartTicker

    // Looks through the comma separated empty cells for one that completes a line of the given mark;
    // otherwise remembers an empty cell that lies next to that mark. Returns -99 when none is found.
    public final Integer findWinningCell(String emptyCells, String mark) {
        // Any exception, such as a null argument or a null cell, returns 0 rather than -99, so
        // chooseMove takes it as a move to cell 0.
        try {
            // -99 means no candidate. Each empty cell found next to the mark overwrites the one
            // remembered before it, so the last one in the list wins.
            int cellPos = -99;
            // An empty string skips the loop and returns -99.
            if (emptyCells.length() > 0) {
                // Entries are tried in the order given. The first one that completes a line
                // returns at once, even if a later one would too. Example: "x" at 0 and 4 with the
                // list "8,2": "8" completes 0-4-8 and returns 8 before "2" is looked at.
                for (String pos : emptyCells.split(",")) {
                    switch (pos) {
                        // A corner can complete its row, its column or its diagonal.
                        case "0":
                            // Any neighbouring mark makes this corner a fallback choice, kept
                            // unless a later entry completes a line or replaces it.
                            if (cells[1].equals(mark) || cells[3].equals(mark) || cells[4].equals(mark)) {
                                cellPos = 0;
                            }
                            if (cells[4].equals(mark) && cells[8].equals(mark) || cells[3].equals(mark) && cells[6].equals(mark)
                                    || cells[1].equals(mark) && cells[2].equals(mark)) {
                                return 0;
                            }
                            break;
                        // Edge cells have no fallback; they are taken only to complete their row
                        // or column.
                        case "1":
                            if (cells[0].equals(mark) && cells[2].equals(mark)
                                    || cells[4].equals(mark) && cells[7].equals(mark)) {
                                return 1;
                            }
                            break;
                        case "2":
                            if (cells[1].equals(mark) || cells[4].equals(mark) || cells[5].equals(mark)) {
                                cellPos = 2;
                            }
                            if (cells[0].equals(mark) && cells[1].equals(mark) || cells[4].equals(mark) && cells[6].equals(mark)
                                    || cells[5].equals(mark) && cells[8].equals(mark)) {
                                return 2;
                            }
                            break;
                        case "3":
                            if (cells[0].equals(mark) && cells[6].equals(mark)
                                    || cells[4].equals(mark) && cells[5].equals(mark)) {
                                return 3;
                            }
                            break;
                        // The centre is returned as soon as it appears in the list, without
                        // checking any marks.
                        case "4":
                            return 4;
                        case "5":
                            if (cells[2].equals(mark) && cells[8].equals(mark)
                                    || cells[3].equals(mark) && cells[4].equals(mark)) {
                                return 5;
                            }
                            break;
                        case "6":
                            if (cells[3].equals(mark) || cells[4].equals(mark) || cells[7].equals(mark)) {
                                cellPos = 6;
                            }
                            if (cells[0].equals(mark) && cells[3].equals(mark) || cells[4].equals(mark) && cells[2].equals(mark)
                                    || cells[7].equals(mark) && cells[8].equals(mark)) {
                                return 6;
                            }
                            break;
                        case "7":
                            if (cells[8].equals(mark) && cells[6].equals(mark)
                                    || cells[1].equals(mark) && cells[4].equals(mark)) {
                                return 7;
                            }
                            break;
                        case "8":
                            if (cells[7].equals(mark) || cells[4].equals(mark) || cells[5].equals(mark)) {
                                cellPos = 8;
                            }
                            if (cells[0].equals(mark) && cells[4].equals(mark) || cells[6].equals(mark) && cells[7].equals(mark)
                                    || cells[5].equals(mark) && cells[2].equals(mark)) {
                                return 8;
                            }
                            break;
                        // Entries that are not single digits 0 to 8 are skipped.
                        default:
                            break;
                    }
                }
            }
            // Example: "o" only at cell 1 with the list "0,2": cells 0 and 2 both neighbour cell 1
            // without completing a line, so the result is 2, the later one.
            return cellPos;
        } catch (Exception ignored) {
            return 0;
        }
    }// End of findWinningCell

    /**
     * Finds the first index below limit whose allPositions entry occurs in markedCells, then
     * returns the digit paired with that index if emptyCells contains it. When nothing
     * matches, the scan stops at limit itself and that value selects the case. Returns -99
     * when the digit is absent or the index is past 21, and 0 if limit runs beyond
     * allPositions or an argument is null.
     */
    public final Integer findPairedDigit(int limit, String markedCells, String emptyCells) {
        try {
            // Starting at 0 means a limit of 0 or less goes straight to case 0.
            int cellPos = 0;
            // Example: markedCells "0,4" with limit 10: entries "0,1" and "0,3" are absent and
            // "0,4" matches at index 2, so case 2 returns 8 if emptyCells contains "8".
            while (cellPos < limit && !markedCells.contains(allPositions[cellPos])) {
                cellPos++;
            }
            // Matching goes through contains, so it is by substring: "12" in emptyCells
            // counts as containing both "1" and "2".
            switch (cellPos) {
                case (0):
                    if (emptyCells.contains("2")) {
                        return 2;
                    }
                    break;
                case (1):
                    if (emptyCells.contains("6")) {
                        return 6;
                    }
                    break;
                case (2):
                    if (emptyCells.contains("8")) {
                        return 8;
                    }
                    break;
                case (3):
                    if (emptyCells.contains("0")) {
                        return 0;
                    }
                    break;
                case (4):
                    if (emptyCells.contains("7")) {
                        return 7;
                    }
                    break;
                case (5):
                    if (emptyCells.contains("6")) {
                        return 6;
                    }
                    break;
                case (6):
                    if (emptyCells.contains("8")) {
                        return 8;
                    }
                    break;
                case (7):
                    if (emptyCells.contains("5")) {
                        return 5;
                    }
                    break;
                case (8):
                    if (emptyCells.contains("0")) {
                        return 0;
                    }
                    break;

                case (9):
                    if (emptyCells.contains("3")) {
                        return 3;
                    }
                    break;
                // Easy's fallback: pairLimit 10 with no match stops the scan at 10, so this case's
                // digit is offered.
                case (10):
                    if (emptyCells.contains("2")) {
                        return 2;
                    }
                    break;
                case (11):
                    if (emptyCells.contains("1")) {
                        return 1;
                    }
                    break;
                case (12):
                    if (emptyCells.contains("0")) {
                        return 0;
                    }
                    break;
                case (13):
                    if (emptyCells.contains("8")) {
                        return 8;
                    }
                    break;
                case (14):
                    if (emptyCells.contains("6")) {
                        return 6;
                    }
                    break;
                case (15):
                    if (emptyCells.contains("1")) {
                        return 1;
                    }
                    break;
                case (16):
                    if (emptyCells.contains("3")) {
                        return 3;
                    }
                    break;
                // Medium's fallback: pairLimit 17 with no match lands here and offers the centre
                // if it is free.
                case (17):
                    if (emptyCells.contains("4")) {
                        return 4;
                    }
                    break;
                case (18):
                    if (emptyCells.contains("5")) {
                        return 5;
                    }
                    break;
                case (19):
                    if (emptyCells.contains("4")) {
                        return 4;
                    }
                    break;
                case (20):
                    if (emptyCells.contains("4")) {
                        return 4;
                    }
                    break;
                case (21):
                    if (emptyCells.contains("7")) {
                        return 7;
                    }
                    break;
                default:
                    break;

            }// End of switch
            // Reached when the selected case's digit is absent, or the index has no case. -99
            // tells chooseMove to move on to its next step.
            return -99;

        } catch (Exception ignored) {

        }
        // Only the catch reaches this line, so an exception yields 0, which chooseMove treats as a
        // real move to cell 0.
        return 0;
    }// End of findPairedDigit

    @Override
    public final void onStart() {
        try {
            mCalled = true;

            // After the first start serviceIntent stays set, and onDestroy does not clear it.
            // Later starts therefore neither bind again nor restart the service.
            if (serviceIntent != null) {
                return;
            }
            serviceIntent = new Intent(activity, MusicService.class);
            // BIND_AUTO_CREATE creates the service for this binding if it is not already running.
            activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

            // From API 26 the service is started with startForegroundService. The platform then
            // expects the service to call startForeground soon after it starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(serviceIntent);
            } else {
                activity.startService(serviceIntent);
            }// End of Else

        } catch (Exception ignored) {

        }

    }// end of onStart

    /**
     * Returns the secret of the saved number game from the gtype column of tbl_numberguesssave1,
     * or "100000" when no row exists. adj_wheel compares guesses against it in upper case.
     */
    public final String loadSavedNumber() {
        String gType = "100000";

        ArrayList<String> dbValuesList;

        // The limit clause keeps only the first saved row.
        dbValuesList = database.queryRows(21, " limit 1", "select gtype from tbl_numberguesssave1 ");

        if (!dbValuesList.isEmpty()) {

            gType = dbValuesList.get(0).toString();

        }// End of if statement

        return gType;
    }// End of loadSavedNumber

    @Override
    public final void onStop() {

        mCalled = true;
    } // End of onStop

    /**
     * Returns a random gword of the given length from tbl_wordguess, or a built-in word for
     * lengths 5, 6 and 7. Any other length with no rows gives an empty string.
     */
    public final String pickRandomWord(String wordLength) {
        String chosenTmpWord = "";
        ArrayList<String> arrayData;

        // query the database for words of the given length
        arrayData = database.queryRows(21, " where wlegth = " +
                        wordLength,
                "select gword from tbl_wordguess ");

        if (!arrayData.isEmpty()) {
            chosenTmpWord = arrayData.get(AppDatabaseHelper.randomBelow(arrayData.size())).toString();
        } else {
            // Built-in words are used only when the table has no word of this length.
            switch (wordLength) {
                case ("5"):
                    chosenTmpWord = "words";
                    break;


                case ("6"):
                    chosenTmpWord = "whales";
                    break;


                case ("7"):
                    chosenTmpWord = "similar";
                    break;
            }// end of switch

        }// end of if
        return chosenTmpWord;
    }// End of pickRandomWord

    /**
     * Returns the saved word of the word game from tbl_wordguesssave1, or "whales" when none is
     * saved. adj_wheel checks the rows of the word game against it in upper case.
     */
    public final String loadSavedWord() {
        String gType = "whales";

        ArrayList<String> dbValuesList;

        dbValuesList = database.queryRows(21, " limit 1", "select gtype from tbl_wordguesssave1 ");

        if (!dbValuesList.isEmpty()) {

            gType = dbValuesList.get(0).toString();
        }// End of if statement

        return gType;
    }// End of loadSavedWord

    /**
     * Marks the station whose iautoid equals stationId as a favorite, then reloads the list with
     * the "All" and "Favorites" filters. As a side effect it overwrites currentTable and
     * whereClause.
     */
    public final void saveFavoriteRadio() {
        try {

            // currentTable is cleared first and set again just below, so the field always names
            // the table of the last write.
            currentTable = "";
            values.clear();
            values.put("favorite", 1);

            currentTable = "tbl_radio";
            whereClause = "iautoid = ? ";
            // The id is passed as a bound argument rather than joined into the clause.
            String[] whereArgs = {String.valueOf(stationId)};
            database.updateRows(currentTable, values, whereClause,
                    whereArgs);
            // Reloading with the "Favorites" country reads vw_station_fav with no category filter,
            // so the list shown afterwards holds the favourites of every category.
            loadStations("All", "Favorites");
        } catch (Exception ignored) {

        }
    }// end of saveFavoriteRadio

    /**
     * Writes four rows of tbl_settings keyed by settingname: level to astr_level, size
     * to bstr_size, style to cstr_spin_style and gameControl to dstr_game_control. A
     * failure partway leaves the earlier rows written and the rest unchanged.
     */
    public final void saveAllSettings(String level, String size, String style, String gameControl) {
        try {
            values.clear();
            // Each write is keyed by settingname through the one-slot args array, so args[0] is
            // set again before every update.
            args[0] = "astr_level";
            values.put("valuetxt", level);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "bstr_size";
            values.put("valuetxt", size);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "cstr_spin_style";
            values.put("valuetxt", style);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "dstr_game_control";
            values.put("valuetxt", gameControl);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
        } catch (Exception ignored) {

        }
    }// end of saveAllSettings

    /**
     * Saves only the level and game-control rows and leaves size and style as they were. setupGrid
     * calls it for the word and number games, passing the word length as the level so that
     * resumeGame can rebuild that board.
     */
    public final void saveSettings(String level, String gameControl) {

        try {
            values.clear();
            // A failure after this first write leaves the level saved and the control unchanged.
            args[0] = "astr_level";
            values.put("valuetxt", level);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "dstr_game_control";
            values.put("valuetxt", gameControl);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
        } catch (Exception e) {

        }
    }// end of saveSettings

    /**
     * Joins cellNumbers into a comma list, one entry per solution cell, and saves it with the
     * elapsed time. Example: cellNumbers ["3","7"] with two solution cells gives "3,7". Nothing is
     * written when there are no solution cells.
     */
    public final void saveGameProgress() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < solution.size(); i++) {
            // cellNumbers.get(i) throws when cellNumbers is shorter than solution; there is no
            // catch here, so the exception reaches the caller.
            builder.append(cellNumbers.get(i) + ",");
        }// end of for statement

        if (builder.length() > 0) {
            String positionsStr = builder.substring(0, builder.length() - 1);

            values.clear();
            values.put("cnumbers", positionsStr);
            // elapsedSeconds must be set, or toString throws to the caller.
            values.put("elapsedtime", elapsedSeconds.toString());
            // args[0] is blanked and the where clause is empty. The table holds only the current
            // game, because every new game deletes the old rows first.
            args[0] = "";


            if (!database.updateRows("tbl_suokudosln", values, "", args)) {
                showIssue("Error saving user info!");
            }
        }// End of if string not empty
    }// end of saveGameProgress

    /**
     * Fits the video surface to the screen while keeping the video's aspect ratio: the side that
     * would overflow is set to the screen size, and the other side is scaled from it.
     */
    public final void updateVideoLayout() {
        try {

            if (musicService != null) {
                if (musicEnabled) {
                    if (musicService.isPlaying()) {
                        if (musicService.hasVideo) {

                            // Get the size of the screen
                            Point size = new Point();
                            activity.getWindowManager().getDefaultDisplay().getSize(size);
                            int screenWidth = size.x;
                            int screenHeight = size.y;

                            // Get the dimensions of the video
                            float videoProportion = (float) musicService.mediaPlayer.getVideoWidth() / musicService.mediaPlayer.getVideoHeight();

                            float screenProportion = (float) screenWidth / screenHeight;

                            // Get the SurfaceView layout parameters
                            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();

                            // Example: a 1920×1080 video has a proportion of 1.78. On a 1080×2280
                            // screen (0.47) the video is the wider one, so the surface becomes
                            // 1080 wide and 1080 / 1.78 = 607 high.
                            if (videoProportion > screenProportion) {

                                lp.width = screenWidth;
                                lp.height = (int) (screenWidth / videoProportion);

                            } else {

                                lp.width = (int) (videoProportion * screenHeight);
                                lp.height = screenHeight;

                            }// end of else

                            // The new parameters take effect at the surface's next layout pass.
                            surfaceView.setLayoutParams(lp);
                        }// end of if video is ready
                    }// End of isPlaying()
                }// End of if music enabled
            }// End of if musicService not Null
        } catch (Exception ignored) {

        }
    }// end of updateVideoLayout call

    /**
     * Maps a digit from 1 to 9 to a drawable name for the fruits, animals and flags themes. Any
     * other theme or digit gives "", which setThemeBackground and undo then look up.
     */
    public final String getThemeImageName(String digit) {
        String cardPhotoStr = "";


        // gameType must not be null here, because a switch on a null String throws
        // NullPointerException.
        switch (gameType) {
            case "fruits":
                // The digit order matches the pictures configureGrid puts on keys 1 to 9, so a
                // picker value and its key show the same picture.
                switch (digit) {

                    case "1":
                        cardPhotoStr = "watermelon";
                        break;
                    case "2":
                        cardPhotoStr = "cherry";
                        break;
                    case "3":
                        cardPhotoStr = "orange";
                        break;
                    case "4":
                        cardPhotoStr = "plum";
                        break;
                    case "5":
                        cardPhotoStr = "peach";
                        break;
                    case "6":
                        cardPhotoStr = "kiwi";
                        break;
                    case "7":
                        cardPhotoStr = "apple";
                        break;
                    case "8":
                        cardPhotoStr = "pineapple";
                        break;
                    case "9":
                        cardPhotoStr = "banana";
                        break;

                }// end of switch

                break;
            case "animals":
                switch (digit) {

                    case "1":
                        cardPhotoStr = "cheetah";
                        break;
                    case "2":
                        cardPhotoStr = "cowh";
                        break;
                    case "3":
                        cardPhotoStr = "dogh";
                        break;
                    case "4":
                        cardPhotoStr = "frogh";
                        break;
                    case "5":
                        cardPhotoStr = "horseh";
                        break;
                    case "6":
                        cardPhotoStr = "lionh";
                        break;
                    case "7":
                        cardPhotoStr = "monh";
                        break;
                    case "8":
                        cardPhotoStr = "snakeh";
                        break;
                    case "9":
                        cardPhotoStr = "tigerh";
                        break;

                }// end of switch

                break;

            case "flags":
                switch (digit) {

                    case "1":
                        cardPhotoStr = "australia";
                        break;
                    case "2":
                        cardPhotoStr = "canada";
                        break;
                    case "3":
                        cardPhotoStr = "brazil";
                        break;
                    case "4":
                        cardPhotoStr = "beliguim";
                        break;
                    case "5":
                        cardPhotoStr = "italy";
                        break;
                    case "6":
                        cardPhotoStr = "uk";
                        break;
                    case "7":
                        cardPhotoStr = "germany";
                        break;
                    case "8":
                        cardPhotoStr = "japn";
                        break;
                    case "9":
                        cardPhotoStr = "usa";
                        break;

                }// end of switch

                break;


        }// End of switch


        return cardPhotoStr;
    }// End of getThemeImageName

    /**
     * Places mark at pos only if that cell holds "y". Returns false for an occupied
     * cell, a pos outside 0 to 8, or a null cell.
     */
    public final boolean markCellIfEmpty(int pos, String mark) {
        boolean boardUpdated = false;

        try {
            switch (pos) {

                case (0):
                    // Only a cell that still holds "y" takes the mark, so a second tap on a marked
                    // cell leaves it as it is.
                    if (cells[0].equals("y")) {
                        cells[0] = mark;
                        boardUpdated = true;
                    }
                    break;
                case (1):
                    if (cells[1].equals("y")) {
                        cells[1] = mark;
                        boardUpdated = true;
                    }
                    break;
                case (2):
                    if (cells[2].equals("y")) {
                        cells[2] = mark;
                        boardUpdated = true;
                    }
                    break;
                case (3):
                    if (cells[3].equals("y")) {
                        cells[3] = mark;
                        boardUpdated = true;
                    }
                    break;
                case (4):
                    if (cells[4].equals("y")) {
                        cells[4] = mark;
                        boardUpdated = true;
                    }
                    break;
                case (5):
                    if (cells[5].equals("y")) {
                        cells[5] = mark;
                        boardUpdated = true;
                    }
                    break;
                case (6):
                    if (cells[6].equals("y")) {
                        cells[6] = mark;
                        boardUpdated = true;
                    }
                    break;

                case (7):
                    if (cells[7].equals("y")) {
                        cells[7] = mark;
                        boardUpdated = true;
                    }
                    break;
                case (8):
                    if (cells[8].equals("y")) {
                        cells[8] = mark;
                        boardUpdated = true;
                    }
                    break;

            }// end of switch
        } catch (Exception ignored) {

        }

        return boardUpdated;
    }// End of markCellIfEmpty

    /**
     * Shows the theme picture for num as the cell's background and makes the text transparent, so
     * the value stays in the view but cannot be seen.
     */
    public final void setThemeBackground(TextView textView, String num) {

        try {
            String fileTxt = getThemeImageName(num);
            // getIdentifier returns 0 for an unknown name, such as the "" returned for a theme
            // without pictures, and setBackgroundResource(0) removes the background.
            int resourceId = getResources().getIdentifier(fileTxt, "drawable", activity.getPackageName());

            textView.setBackgroundResource(resourceId);

            textView.setTextColor(Color.TRANSPARENT);

        } catch (Exception ignored) {

        }


    }// End of setThemeBackground

    /**
     * Blanks the labels of keys 0 to 9 so that the picture themes show only their backgrounds.
     * configureGrid calls it before setting the pictures.
     */
    public final void clearTextViews() {
        ((TextView) swipeRefreshLayout.findViewById(R.id.txt_1)).setText("");
        ((TextView) swipeRefreshLayout.findViewById(R.id.txt_2)).setText("");
        ((TextView) swipeRefreshLayout.findViewById(R.id.txt_3)).setText("");
        ((TextView) swipeRefreshLayout.findViewById(R.id.txt_4)).setText("");
        ((TextView) swipeRefreshLayout.findViewById(R.id.txt_5)).setText("");
        ((TextView) swipeRefreshLayout.findViewById(R.id.txt_6)).setText("");
        ((TextView) swipeRefreshLayout.findViewById(R.id.txt_7)).setText("");
        ((TextView) swipeRefreshLayout.findViewById(R.id.txt_8)).setText("");
        ((TextView) swipeRefreshLayout.findViewById(R.id.txt_9)).setText("");
        ((TextView) swipeRefreshLayout.findViewById(R.id.txt_0)).setText("");
    }
    /**
     * Shows the frame animations started by startAnimation. applyMode makes it visible only in
     * mode "3".
     */
    public ImageView imageView;
    /**
     * The game options table, looked up again by setupSpinnerAdapters on each call.
     */
    public TableLayout optionsLayout;
    /**
     * Cached in onCreateView before the first resizeKeys call, which reads the orientation from
     * it.
     */
    public Resources resources;

    /**
     * Response text of the last load, read by handleSingleResult; a null value throws there.
     */
    public String loadResult;
    /**
     * gameMode is matched against "0", "4" and "5" when the keys are sized.
     */
    public String gameMode;
    /**
     * Drawable name built by startAnimation from the item chosen in the animate spinner.
     */
    public String animationName;
    // screen width in pixels
    public int displayWidth;
    // true while the screen is in landscape orientation
    public boolean landscape;

    /**
     * Reset to 0 when a connect, a resume or a pause succeeds.
     */
    public long connectElapsed;

    /**
     * Shows the option spinners for mode. Unless reset is set, it also selects the entries
     * matching the saved settings in vals, which hold level, size and style in the order
     * getBaseSettings returns them. With reset the spinners keep their selection, and only
     * visibility is worked out.
     */
    public final void restoreSpinnerValues(int mode, ArrayList vals, boolean reset) {
        String savedValue;
        // the toughness spinner is shown only for the "tough" level on a full-size grid
        boolean showToughness=false;
        // Any exception, such as a null vals without reset, skips the remaining steps without a
        // message.
        try {
            TableLayout options = swipeRefreshLayout.findViewById(R.id.tbl_gopts);
            options.setVisibility(View.VISIBLE);
            switch (mode) {
                case 0:
                    optionSpinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                    // Position 0 is never restored; selectGameMode also moves a 0 selection to
                    // position 1 before reading it. A level name that is not listed keeps the
                    // current selection.
                    if (!reset) {
                        savedValue = vals.get(0).toString();
                        switch (savedValue) {
                            case "ok":
                                optionSpinner.setSelection(2);
                                break;
                            case "fair":
                                optionSpinner.setSelection(1);
                                break;
                            case "mild":
                                optionSpinner.setSelection(3);
                                break;
                            case "hard":
                                optionSpinner.setSelection(4);
                                break;
                            case "tough":
                                optionSpinner.setSelection(5);
                                showToughness = true;
                                break;
                        }
                    }
                    else {
                        if (optionSpinner.getSelectedItemPosition()== 5) {showToughness=true;}
                    }
                    // The size is read after the level, so the 2x2 and 2x3 cases can cancel a
                    // toughness flag set above.
                    optionSpinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    optionSpinner.setVisibility(View.VISIBLE);
                    if (!reset) {
                        savedValue = vals.get(1).toString();
                        switch (savedValue) {
                            case "2x2":
                                optionSpinner.setSelection(1);
                                showToughness = false;
                                break;
                            case "2x3":
                                optionSpinner.setSelection(2);
                                showToughness = false;
                                break;
                            case "3x3":
                                optionSpinner.setSelection(3);
                                break;
                        }
                    }
                    else {
                        if (optionSpinner.getSelectedItemPosition() == 1 || optionSpinner.getSelectedItemPosition() == 2) {
                            showToughness = false;
                        }
                    }
                    optionSpinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    optionSpinner.setVisibility(View.VISIBLE);
                    if (!reset) {
                        savedValue = vals.get(2).toString();
                        // Both lower-case and capitalised style names are accepted; "Numbers" and
                        // "number" both select position 1.
                        switch (savedValue) {
                            case "letters":
                                optionSpinner.setSelection(2);
                                break;
                            case "flags":
                                optionSpinner.setSelection(5);
                                break;
                            case "Letters":
                                optionSpinner.setSelection(2);
                                break;
                            case "Animals":
                                optionSpinner.setSelection(3);
                                break;
                            case "Fruits":
                                optionSpinner.setSelection(4);
                                break;
                            case "fruits":
                                optionSpinner.setSelection(4);
                                break;
                            case "animals":
                                optionSpinner.setSelection(3);
                                break;
                            case "Flags":
                                optionSpinner.setSelection(5);
                                break;
                            case "Numbers":
                                optionSpinner.setSelection(1);
                                break;
                            case "number":
                                optionSpinner.setSelection(1);
                                break;
                        }
                    }
                    optionSpinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    // getToughnessLevel defaults to "18", and the value is used directly as the
                    // spinner position, so the toughvalues array needs an entry at that index.
                    int level = Integer.parseInt(getToughnessLevel());
                    // vals is null only on the reset path from selectGameMode, where the user's
                    // current choice stays on screen.
                    if(vals!=null) {optionSpinner.setSelection(level);}
                    if (showToughness) {optionSpinner.setVisibility(View.VISIBLE);} else {optionSpinner.setVisibility(View.INVISIBLE);}
                    break;
                case 1:
                    // Tic-tac-toe levels Easy, Medium and Hard sit at positions 1 to 3 of the same
                    // spindecs spinner, which setupSpinnerAdapters filled from game_ti_tac_levels.
                    spinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                    if (!reset) {
                        savedValue = vals.get(0).toString();
                        switch (savedValue) {
                            case "Easy":
                                spinner.setSelection(1);
                                break;
                            case "Medium":
                                spinner.setSelection(2);
                                break;
                            case "Hard":
                                spinner.setSelection(3);
                                break;
                        }
                    }
                    spinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    spinner.setVisibility(View.INVISIBLE);
                    break;
                // Modes 2 and 3 have no options, so the whole table is hidden.
                case 2:
                    options.setVisibility(View.GONE);
                    break;
                case 3:
                    options.setVisibility(View.GONE);
                    break;
                // The word and number games share one level list, with word lengths 5, 6 and 7 at
                // positions 1 to 3.
                case 4:
                case 5:
                    spinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                    if (!reset) {
                        savedValue = vals.get(0).toString();
                        switch (savedValue) {
                            case "5":
                                spinner.setSelection(1);
                                break;
                            case "6":
                                spinner.setSelection(2);
                                break;
                            case "7":
                                spinner.setSelection(3);
                                break;
                        }
                    }
                    spinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    spinner.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        catch(Exception ex) {}
    }

    /**
     * Sizes the on-screen keys from the display width and orientation. The set of keys resized
     * depends on gameMode: "0" covers digits 1-9 plus the hide-counts and hint buttons, "4"
     * the letter keyboard, and "5" digits 0-9 with their own backspace and enter keys. Any other
     * value resizes nothing.
     */
    public final void resizeKeys(Boolean repaint){
        TextView key;
        try {
                Point size = new Point();
                // The width is read again on every call, so a rotation gives new key sizes.
                activity.getWindowManager().getDefaultDisplay().getSize(size);
                displayWidth = size.x; //Width
                landscape = false;
                // The orientation comes from the cached resources, so resources must be set before
                // the first call.
                if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {landscape = true;}

                // Example: a 1080 px wide display gives 1080 / 8.2 - 10 = 121 px wide keys, which
                // are 108 px high in portrait and 72 px high in landscape.
                int buttonWidth = (int) (displayWidth / 8.2 - 10.0);
                // keys are flatter in landscape
                int buttonHeight = landscape ? (int) (buttonWidth * 0.6) : (int) (0.9 * buttonWidth);
                ViewGroup.LayoutParams params = null;
                TextView txtView = swipeRefreshLayout.findViewById(R.id.txt_1);

                // One LayoutParams object, which is txt_1's own, is changed here and then set on
                // every key, so all the resized keys share the same instance.
                params = txtView.getLayoutParams();
                params.width=buttonWidth;
                params.height=buttonHeight;
                // A null gameMode throws here; the catch swallows it, so nothing is resized
                // and the board is not repainted.
                switch (gameMode) {
                    case "0":
                        txtView.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_2);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_3);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_4);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_5);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_6);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_7);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_8);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_9);
                        key.setLayoutParams(params);

                        Button button = swipeRefreshLayout.findViewById(R.id.txt_hidecounts);
                        button.setLayoutParams(params);
                        button = swipeRefreshLayout.findViewById(R.id.txt_hint);
                        button.setLayoutParams(params);
                        break;
                    case "4":
                        key = swipeRefreshLayout.findViewById(R.id.txt_q);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_w);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_e);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_r);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_t);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_y);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_u);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_i);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_o);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_p);
                        key.setLayoutParams(params);

                        key = swipeRefreshLayout.findViewById(R.id.txt_a);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_s);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_d);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_f);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_g);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_h);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_j);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_k);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_l);
                        key.setLayoutParams(params);

                        key = swipeRefreshLayout.findViewById(R.id.txt_z);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_x);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_c);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_v);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_b);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_n);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_m);
                        key.setLayoutParams(params);

                        key = swipeRefreshLayout.findViewById(R.id.txt_bs);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_enter);
                        key.setLayoutParams(params);
                        break;
                    case "5":
                        txtView.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_2);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_3);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_4);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_5);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_6);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_7);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_8);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_9);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txt_0);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txtbsn);
                        key.setLayoutParams(params);
                        key = swipeRefreshLayout.findViewById(R.id.txtent);
                        key.setLayoutParams(params);
                        break;
                    default:
                        break;
                }
                // The board is redrawn only after every key has its new size, and only when the
                // caller asks for it. A tic-tac-toe game is kept as it is: nothing saves it, so a
                // redraw would start a new one.
                if (repaint && !gameMode.equals("1") && !gameMode.equals("2")) {resumeGame();}
        }catch(Exception ex){}
    }

    /**
     * Gives the option spinners their arrays for mode and shows the ones that mode uses. Setting
     * an adapter resets a spinner's selection, so restoreSpinnerValues must run after this to pick
     * the saved entries.
     */
    public final void setupSpinnerAdapters(int mode) {
        optionsLayout = swipeRefreshLayout.findViewById(R.id.tbl_gopts);
        // When the table is missing, nothing is done and no error is raised.
        if (optionsLayout != null) {
            optionsLayout.setVisibility(View.VISIBLE);
            switch (mode) {
                case 0:
                    optionSpinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                    optionSpinner.setVisibility(View.VISIBLE);
                    ArrayAdapter<CharSequence> decs_adapter = ArrayAdapter.createFromResource(activity, R.array.game_levels,R.layout.spinner_txt_1);
                    decs_adapter.setDropDownViewResource(R.layout.spinner_txt_1);
                    optionSpinner.setAdapter(decs_adapter);
                    optionSpinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    ArrayAdapter<CharSequence> siz_adapter = ArrayAdapter.createFromResource(activity, R.array.size_values,R.layout.spinner_txt_2);
                    siz_adapter.setDropDownViewResource(R.layout.spinner_txt_1);
                    optionSpinner.setAdapter(siz_adapter);
                    optionSpinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    ArrayAdapter<CharSequence> sty_adapter = ArrayAdapter.createFromResource(activity, R.array.style_values,R.layout.spinner_txt_3);
                    sty_adapter.setDropDownViewResource(R.layout.spinner_txt_1);
                    optionSpinner.setAdapter(sty_adapter);
                    optionSpinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    ArrayAdapter<CharSequence> tough_adapter = ArrayAdapter.createFromResource(activity, R.array.toughvalues,R.layout.spinner_txt_3);
                    tough_adapter.setDropDownViewResource(R.layout.spinner_txt_1);
                    optionSpinner.setAdapter(tough_adapter);
                    // The toughness selection is set from the stored value here as well, because
                    // the new adapter starts at position 0.
                    int level = Integer.parseInt(getToughnessLevel());
                    optionSpinner.setSelection(level);

                    spinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    spinner.setVisibility(View.VISIBLE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    spinner.setVisibility(View.VISIBLE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    spinner.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    spinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                    spinner.setVisibility(View.VISIBLE);
                    ArrayAdapter<CharSequence> tac_adapter = ArrayAdapter.createFromResource(activity, R.array.game_ti_tac_levels,R.layout.spinner_txt_1);
                    tac_adapter.setDropDownViewResource(R.layout.spinner_txt_1);
                    spinner.setAdapter(tac_adapter);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    spinner.setVisibility(View.INVISIBLE);
                    break;
                // Mode 2 hides each spinner but leaves the table itself visible.
                case 2:
                    spinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    spinner.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    optionsLayout.setVisibility(View.GONE);
                    break;
                // The word and number games both use the game_word_levels list.
                case 4:
                case 5:
                    spinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                    spinner.setVisibility(View.VISIBLE);
                    ArrayAdapter<CharSequence> word_adapter = ArrayAdapter.createFromResource(activity, R.array.game_word_levels,R.layout.spinner_txt_1);
                    word_adapter.setDropDownViewResource(R.layout.spinner_txt_1);
                    spinner.setAdapter(word_adapter);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    spinner.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
    /**
     * Undo stack of "cell=previous value" strings, where "99" stands for a cell that was empty.
     * undo removes the last entry.
     */
    public final ArrayList moveHistory = new ArrayList<>();

    /**
     * When set, startWordGame and prepareWordGame call applyDecsSelection, which clears the flag
     * after one use.
     */
    public boolean autoPlay;

    /**
     * Index of the selected station in stationItems and playlist. loadStations keeps it pointing
     * at the same station when the list changes.
     */
    public int stationIndex;
    /**
     * gameOver is set by checkWinner and cleared by resetBoard. onCellClick refuses tic-tac-toe
     * moves while it is true.
     */
    public Boolean soundOn,gameOver;


    /**
     * Rows of the game in play. A non-empty list means a game is loaded, so the next start or load
     * resets everything first. applyMode fills it with board rows read from the database.
     */
    public ArrayList savedGames = new ArrayList<>();
    /**
     * Height of one band of rows, 2 or 3, used by the row shuffle in applyMode.
     */
    public int boxSize;

    //------------------------------------------------------------------------------------------------------------
    //TicTacToe Game execution
    //------------------------------------------------------------------------------------------------------------
    public final String checkWinner() {
        // Checks all eight lines for three "x", then all eight for three "o". It highlights the
        // first full line in the grid and returns its cells and mark, such as "0,4,8|x". A full
        // board without a line gives "99", and anything else gives "-99".
        try {
            // Lines of "x" are checked first, so if both marks somehow had a line, "x" would be
            // reported.
            if (cells[0].equals("x"))
            if (cells[1].equals("x"))
            if (cells[2].equals("x"))
            {
                // If a cell of the line has no view holder, the exception skips to the catch, and
                // the method returns "-99" with gameOver unchanged.
                recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "0,1,2"+"|"+"x";
            }
            if (cells[0].equals("x"))
            if (cells[4].equals("x"))
            if (cells[8].equals("x"))
            {
                recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "0,4,8"+"|"+"x";
            }
            if (cells[0].equals("x"))
            if (cells[3].equals("x"))
            if (cells[6].equals("x"))
            {
                recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "0,3,6"+"|"+"x";
            }
            if (cells[3].equals("x"))
            if (cells[4].equals("x"))
            if (cells[5].equals("x"))
            {
                recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "3,4,5"+"|"+"x";
            }
            if (cells[1].equals("x"))
            if (cells[4].equals("x"))
            if (cells[7].equals("x"))
            {
                recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "1,4,7"+"|"+"x";
            }
            if (cells[2].equals("x"))
            if (cells[5].equals("x"))
            if (cells[8].equals("x"))
            {
                recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "2,5,8"+"|"+"x";
            }
            if (cells[2].equals("x"))
            if (cells[4].equals("x"))
            if (cells[6].equals("x"))
            {
                recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "2,4,6"+"|"+"x";
            }
            if (cells[6].equals("x"))
            if (cells[7].equals("x"))
            if (cells[8].equals("x"))
            {
                recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "6,7,8"+"|"+"x";
            }
            if (cells[0].equals("o"))
            if (cells[1].equals("o"))
            if (cells[2].equals("o"))
            {
                recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "0,1,2"+"|"+"o";
            }
            if (cells[0].equals("o"))
            if (cells[4].equals("o"))
            if (cells[8].equals("o"))
            {
                recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "0,4,8"+"|"+"o";
            }
            if (cells[0].equals("o"))
            if (cells[3].equals("o"))
            if (cells[6].equals("o"))
            {
                recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "0,3,6"+"|"+"o";
            }
            if (cells[3].equals("o"))
            if (cells[4].equals("o"))
            if (cells[5].equals("o"))
            {
                recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "3,4,5"+"|"+"o";
            }
            if (cells[1].equals("o"))
            if (cells[4].equals("o"))
            if (cells[7].equals("o"))
            {
                recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "1,4,7"+"|"+"o";
            }
            if (cells[2].equals("o"))
            if (cells[5].equals("o"))
            if (cells[8].equals("o"))
            {
                recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "2,5,8"+"|"+"o";
            }
            if (cells[2].equals("o"))
            if (cells[4].equals("o"))
            if (cells[6].equals("o"))
            {
                recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "2,4,6"+"|"+"o";
            }
            if (cells[6].equals("o"))
            if (cells[7].equals("o"))
            if (cells[8].equals("o"))
            {
                recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                recyclerView.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.info_text).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "6,7,8"+"|"+"o";
            }
            // No line won: a full board (no empty "y" cell left) is a draw
            int i=0;
            // Empty cells are counted only after every line has failed, so a last move that
            // completes a line is reported as a win, not as a draw.
            for (int j=0;j<cells.length;j++){if(cells[j].equals("y"))i++;}
            if(i==0){
                gameOver=true;
                return  "99";
            }
        }
        catch (Exception e){}
        // Also returned when any cell or view lookup throws.
        return  "-99" ;
    }

    /**
     * Starts the game type selected in spn_play. If a game is loaded, its saved solution rows and
     * all game state are dropped first.
     */
    public final void onStartClicked() {
        // The spinner position is the game mode number, because setupSpinners selects position
        // gameMode.
        int position = ((Spinner)swipeRefreshLayout.findViewById(R.id.spn_play)).getSelectedItemPosition();

        // A loaded game is discarded together with its progress, and the chosen mode starts from
        // scratch.
        if(savedGames.size()>0)
        {
            database.deleteRows("tbl_suokudosln","",null);
            resetGame();
            selectGameMode(position);
            return;
        }
        // Mode "0", or any other value not listed, keeps the current board. Modes "1" and "2"
        // reset it first. gameMode must be non-null when there are no saved games, because
        // switching on a null String throws NullPointerException.
        switch (gameMode){
            case "0":
                break;
            case "1":
                resetGame();
                break;
            case "2":
                resetGame();
                break;
        }
        // For mode "0" the saved rows are replaced later, when applyMode deletes tbl_suokudosln
        // and writes it again.
        selectGameMode(position);
    }

    /**
     * Works only while music is enabled. A connected and started service only gets the start_play
     * picture on the button. A service that is not connected shows pause1, then starts the station
     * at stationIndex unless something is already playing.
     */
    public final void toggleMusic() {
        try {
            if (musicEnabled) {
                if (musicService.isConnected()) {
                    if (musicService.isStarted()) {
                        swipeRefreshLayout.findViewById(R.id.btn_play).setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
                    }
                }
                else {
                    swipeRefreshLayout.findViewById(R.id.btn_play).setBackgroundResource(getResources().getIdentifier("pause1", "drawable", activity.getPackageName()));
                    // This inner catch shows the failure message instead of dropping it, for
                    // example when stationIndex is outside stationItems. The outer catch drops
                    // anything else silently.
                    try {
                        if (musicService.isPlaying()) {
                            refreshPlayButton();
                        } else {
                            // stationIndex is used here as the index into stationItems, so it must
                            // stay within 0..length-1.
                            playTrack(stationIndex,stationItems[stationIndex]);
                            showTryText("Connecting ....");
                        }
                    } catch (Exception e) {
                        showIssue(e.getMessage());
                    }
                }
            }
        } catch (Exception r) {

        }
    }

    /**
     * Selects the word length on the level spinner once after an automatic start. The flag is
     * cleared even when value is not 5, 6 or 7.
     */
    public final void applyDecsSelection(String value) {
        if (autoPlay) {
            spinner = swipeRefreshLayout.findViewById(R.id.spindecs);
            switch (value){
                case "5":
                    spinner.setSelection(1);
                    break;
                case "6":
                    spinner.setSelection(2);
                    break;
                case "7":
                    spinner.setSelection(3);
                    break;
            }
            autoPlay = false;
        }
    }

    /**
     * Shows the service's last status and sets the play button picture from playbackState. 1 shows
     * pause1 and reads the station info, 2 to 5 show start_play, 4 also reads the info and 5 also
     * checks for a stop. Any other state leaves the button alone.
     */
    public final void updatePlayButton() {
        try {
            showTryText(musicService.lastStatus);
            switch (musicService.playbackState) {
                case 1:
                    swipeRefreshLayout.findViewById(R.id.btn_play).setBackgroundResource(getResources().getIdentifier("pause1", "drawable", activity.getPackageName()));
                    parseMusicInfo();
                    break;
                case 2:
                    swipeRefreshLayout.findViewById(R.id.btn_play).setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
                    break;
                case 3:
                    swipeRefreshLayout.findViewById(R.id.btn_play).setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
                    break;
                case 4:
                    swipeRefreshLayout.findViewById(R.id.btn_play).setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
                    parseMusicInfo();
                    break;
                case 5:
                    swipeRefreshLayout.findViewById(R.id.btn_play).setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
                    refreshPlayButton();
                    break;

            }
        } catch (Exception e) {}
    }
    /**
     * Clears the message, the tic-tac-toe board and every grid list. Saved rows in the database
     * are left, so callers that start over delete tbl_suokudosln themselves.
     */
    public final void resetGame() {
        showIssue("");
        resetBoard();
        // Emptying savedGames marks that no game is loaded, which onStartClicked and loadGame
        // test.
        savedGames.clear();
        gameCells =new String[]{};
        cellNumbers.clear();
        moveHistory.clear();
        solution.clear();
    }
    /**
     * Scratch reference to whichever view a method is changing; configureGrid, validateBoard and
     * undo all reuse it.
     */
    public TextView countView;
    /**
     * Scratch reference used by showEditDialog for its two check boxes.
     */
    public CheckBox checkBox;

  // Sets up the symbol views and the number picker for the given grid size and the current game type.
  public final void configureGrid(String gridSize) {
    // The picker's range is set below for each size, always starting at 1 with a value of 1.
    NumberPicker numberPicker = swipeRefreshLayout.findViewById(R.id.numpick);
    // Labels from an earlier call are dropped first, so the picker shows plain numbers unless a
    // letters case sets new labels.
    numberPicker.setDisplayedValues(null);
    // The String switch compares with equals(), so gridSize must match exactly. "9" matches, but
    // " 9" or "09" miss every case and leave all views as they were, apart from the picker labels
    // cleared above. A null gridSize throws NullPointerException here, and so does a null
    // gameType once a nested switch is reached.
    switch (gridSize) {
      // Size "2" is the 2x2 board: four symbols, so keys 3 and 4 are shown and keys 5 to 9 are
      // removed from the layout. Keys 1 and 2 keep whatever visibility they had.
      case "2":
        countView = swipeRefreshLayout.findViewById(R.id.txt_3);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_4);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_5);
        countView.setVisibility(android.view.View.GONE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_6);
        countView.setVisibility(android.view.View.GONE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_7);
        countView.setVisibility(android.view.View.GONE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_8);
        countView.setVisibility(android.view.View.GONE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_9);
        countView.setVisibility(android.view.View.GONE);
        switch (gameType) {
          case "flags":
            clearTextViews();
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.australia));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.canada));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.brazil));
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.beliguim));
            numberPicker.setMaxValue(4);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;

          case "animals":
            clearTextViews();
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cheetah));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cowh));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.dogh));
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.frogh));
            numberPicker.setMaxValue(4);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          case "fruits":
            clearTextViews();
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.watermelon));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cherry));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.orange));
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.plum));
            numberPicker.setMaxValue(4);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          // Letters show as text on a white box. The picker shows "a" to "d" while its values stay
          // 1 to 4, and onCellClick turns the value back into a letter.
          case "letters":
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("A");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView.setText("B");
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setText("C");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setText("D");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(4);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            numberPicker.setDisplayedValues(new String[]{"a", "b", "c", "d"});
            break;
          // Number keys get their digit text back on a white box, which replaces any picture left
          // by an earlier theme.
          case "number":
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("1");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setText("2");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView.setText("3");
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setText("4");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(4);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
        }
        break;
      // Size "6" is the 2x3 board: six symbols, so keys 3 to 6 are shown.
      case "6":
        countView = swipeRefreshLayout.findViewById(R.id.txt_3);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_4);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_5);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_6);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_7);
        countView.setVisibility(android.view.View.GONE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_8);
        countView.setVisibility(android.view.View.GONE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_9);
        countView.setVisibility(android.view.View.GONE);
        switch (gameType) {
          case "flags":
            clearTextViews();
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.australia));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.canada));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.brazil));
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.beliguim));
            countView = swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.italy));
            countView = swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.uk));
            numberPicker.setMaxValue(6);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;

          case "animals":
            clearTextViews();
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cheetah));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cowh));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.dogh));
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.frogh));
            countView = swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.horseh));
            countView = swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.lionh));
            numberPicker.setMaxValue(6);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          case "fruits":
            clearTextViews();
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.watermelon));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cherry));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.orange));
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.plum));
            countView = swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.peach));
            countView = swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.kiwi));
            numberPicker.setMaxValue(6);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          case "letters":
            clearTextViews();
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("A");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setText("B");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setText("C");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setText("D");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setText("E");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setText("F");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(6);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            numberPicker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f"});
            break;
          case "number":
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("1");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setText("2");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setText("3");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setText("4");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setText("5");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setText("6");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(6);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
        }
        break;
      // Size "9" shows all nine keys, one for each symbol.
      case "9":
        countView = swipeRefreshLayout.findViewById(R.id.txt_3);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_4);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_5);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_6);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_7);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_8);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_9);
        countView.setVisibility(android.view.View.VISIBLE);
        switch (gameType) {
          case "flags":
            clearTextViews();
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.australia));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.canada));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.brazil));
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.beliguim));
            countView = swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.italy));
            countView = swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.uk));
            countView = swipeRefreshLayout.findViewById(R.id.txt_7);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.germany));
            countView = swipeRefreshLayout.findViewById(R.id.txt_8);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.japn));
            countView = swipeRefreshLayout.findViewById(R.id.txt_9);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.usa));
            numberPicker.setMaxValue(9);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;

          case "animals":
            clearTextViews();
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cheetah));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cowh));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.dogh));
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.frogh));
            countView = swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.horseh));
            countView = swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.lionh));
            countView = swipeRefreshLayout.findViewById(R.id.txt_7);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.monh));
            countView = swipeRefreshLayout.findViewById(R.id.txt_8);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.snakeh));
            countView = swipeRefreshLayout.findViewById(R.id.txt_9);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.tigerh));
            numberPicker.setMaxValue(9);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          case "fruits":
            clearTextViews();
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.watermelon));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cherry));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.orange));
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.plum));
            countView = swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.peach));
            countView = swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.kiwi));
            countView = swipeRefreshLayout.findViewById(R.id.txt_7);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.apple));
            countView = swipeRefreshLayout.findViewById(R.id.txt_8);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.pineapple));
            countView = swipeRefreshLayout.findViewById(R.id.txt_9);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.banana));
            numberPicker.setMaxValue(9);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          case "letters":
            clearTextViews();
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("A");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setText("B");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setText("C");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setText("D");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setText("E");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setText("F");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_7);
            countView.setText("G");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_8);
            countView.setText("H");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_9);
            countView.setText("I");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(9);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            numberPicker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i"});
            break;
          case "number":
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("1");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setText("2");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setText("3");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setText("4");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setText("5");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setText("6");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_7);
            countView.setText("7");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_8);
            countView.setText("8");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_9);
            countView.setText("9");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(9);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
        }
        break;
      // Size "10" is the value applyMode uses for both tic-tac-toe modes with gameType "cross".
      // Only keys 1 and 2 stay, as the two side markers.
      case "10":
        countView = swipeRefreshLayout.findViewById(R.id.txt_3);
        countView.setVisibility(android.view.View.GONE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_4);
        countView.setVisibility(android.view.View.GONE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_5);
        countView.setVisibility(android.view.View.GONE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_6);
        countView.setVisibility(android.view.View.GONE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_7);
        countView.setVisibility(android.view.View.GONE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_8);
        countView.setVisibility(android.view.View.GONE);
        countView = swipeRefreshLayout.findViewById(R.id.txt_9);
        countView.setVisibility(android.view.View.GONE);

        switch (gameType) {
          case "fruits":
            clearTextViews();
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.watermelon));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cherry));
            numberPicker.setMaxValue(2);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          case "flags":
            clearTextViews();
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.australia));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.canada));
            numberPicker.setMaxValue(2);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;

          case "animals":
            clearTextViews();
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cheetah));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cowh));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            numberPicker.setMaxValue(2);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;

          case "letters":
            clearTextViews();
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("A");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setText("B");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(2);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            numberPicker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f"});
            break;
          case "number":
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("1");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setText("2");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(2);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          // Tic-tac-toe removes the labels and keeps a picker range of 1 to 2.
          case "cross":
            clearTextViews();
            numberPicker.setMaxValue(2);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;

        }
        break;
      // Size "11" is the number game's keypad: digits 1 to 9 and 0, all shown as white text keys
      // whatever the theme.
      case "11":
        countView = swipeRefreshLayout.findViewById(R.id.txt_1);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("1");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = swipeRefreshLayout.findViewById(R.id.txt_2);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("2");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = swipeRefreshLayout.findViewById(R.id.txt_3);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("3");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = swipeRefreshLayout.findViewById(R.id.txt_4);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("4");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = swipeRefreshLayout.findViewById(R.id.txt_5);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("5");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = swipeRefreshLayout.findViewById(R.id.txt_6);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("6");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = swipeRefreshLayout.findViewById(R.id.txt_7);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("7");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = swipeRefreshLayout.findViewById(R.id.txt_8);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("8");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = swipeRefreshLayout.findViewById(R.id.txt_9);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("9");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = swipeRefreshLayout.findViewById(R.id.txt_0);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("0");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));

        switch (gameType) {
          case "number":
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("1");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setText("2");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setText("3");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setText("4");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setText("5");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setText("6");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_7);
            countView.setText("7");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_8);
            countView.setText("8");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = swipeRefreshLayout.findViewById(R.id.txt_9);
            countView.setText("9");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(9);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;

        }

        break;
    }


  }
    /**
     * Board size key shared by the games: "2", "6" or "9" for the grid puzzle, "10" for
     * tic-tac-toe, and the word or number length for the word and number games. setupGrid parses
     * it for the column count.
     */
    public String wordLength;
    /**
     * Read from tbl_settings by displaySettings and passed to the service by playTrack. They are
     * null until then, and showEditDialog unboxes them.
     */
    public Boolean randomPlay;
    public Boolean continuePlay;
    /**
     * Name and URL of the current station, parsed by parseMusicInfo.
     */
    public String stationTitle;

    /**
     * Connect time limit in milliseconds. getFilterSettings appends "000" to the stored seconds
     * and defaults to 25000.
     */
    public long connectTimeout;

    public TextView entryText;
    public String stationUrl;

    /**
     * Replaces the grid's adapter with one for gameCommand: "0" is the grid puzzle, "1" and "2"
     * are tic-tac-toe, "4" is the word game and "5" is the number game. keys and fields go to
     * BoardAdapter as they are.
     */
    public final void setupGrid(String[] keys, final String[] fields, final String gameCommand) {
        // Building a recycler grid view
        if(boardAdapter != null){
            // Any old adapter is detached first; a null boardAdapter means the grid has never been
            // built.
            recyclerView.removeAllViewsInLayout();
            recyclerView.setAdapter(null);
            boardAdapter.notifyDataSetChanged();
        }
        showIssue("");//Clear previous message
        // wordLength must parse as an integer for every command, including "1" and "2", for which
        // applyMode sets it to "10" beforehand.
        int wordLengthInt = Integer.parseInt(wordLength);
        // A command not listed here attaches no new adapter, so after the teardown above the grid
        // stays empty and boardAdapter still refers to the old adapter.
        switch (gameCommand) {
            case "0":
                int colNum = wordLengthInt;
                // Example: the 2x2 board has wordLength "2" and 16 cells, so it gets 4 columns;
                // "6" and "9" get 6 and 9 columns.
                if (wordLengthInt == 2) colNum = 4;
                recyclerView.setLayoutManager(new GridLayoutManager(colNum));
                boardAdapter = new BoardAdapter(activity, keys, fields, gameType, wordLength, solution, displayWidth, landscape);
                boardAdapter.listener = this;
                recyclerView.setAdapter(boardAdapter);
                break;
            case "1":
            case "2":
                recyclerView.setLayoutManager(new GridLayoutManager(3));
                boardAdapter = new BoardAdapter(activity, keys, fields, gameType, wordLength, solution, displayWidth, landscape);
                boardAdapter.listener = this;
                recyclerView.setAdapter(boardAdapter);
                break;
            case "4": //Word
                recyclerView.setLayoutManager(new GridLayoutManager(wordLengthInt));
                // The word game uses wordLength columns, so each board row holds one guess.
                boardAdapter = new BoardAdapter(activity, keys, fields, "word", wordLength, solution, displayWidth, landscape);
                boardAdapter.listener = this;
                recyclerView.setAdapter(boardAdapter);
                // The word length is stored as the level and the command as the game control, so
                // resumeGame later knows which game to rebuild.
                saveSettings(wordLength, gameCommand);
                break;
            case "5":
                recyclerView.setLayoutManager(new GridLayoutManager(wordLengthInt));
                boardAdapter = new BoardAdapter(activity, keys, fields, "guessnum", wordLength, solution, displayWidth, landscape);
                boardAdapter.listener = this;
                recyclerView.setAdapter(boardAdapter);
                saveSettings(wordLength, gameCommand);
                break;
        }
        // Keys are sized without a repaint, because a repaint calls resumeGame and would build the
        // grid again.
        resizeKeys(Boolean.FALSE);
    }

    public final void showTryText(String text){
        entryText = swipeRefreshLayout.findViewById(R.id.txt_try);
        entryText.setText(text);
        // TextView marquee scrolling runs only while the view is selected, so the view is selected
        // on each write.
        entryText.setSelected(true);
    }

    /**
     * Counts how often each symbol from 1 to 9 appears in cellNumbers and formats the counts with
     * theme names. It lists as many symbols as the board size uses; "y" and any other value are
     * not counted.
     */
    public final String buildSummary(){
        StringBuilder summary = new StringBuilder();
        Integer wCount = 0,oCount = 0,uCount = 0,pCount = 0,kCount = 0,aCount = 0,pnCount = 0,bCount = 0,bnCount = 0;
        int cellValuesCount = cellNumbers.size();
        // Example: cellNumbers ["1", "a", "y", "3"] on a 2x2 number board gives "1(2), 2(0), 3(1),
        // 4(0)".
        for(int wx=0;wx<cellValuesCount;wx++){
            // Digits and letters a-i share the same counter
            switch(cellNumbers.get(wx)){
                case "1":
                case "a":
                    aCount++;
                    break;
                case "2":
                case "b":
                    bCount++;
                    break;
                case "3":
                case "c":
                    bnCount++;
                    break;
                case "4":
                case "d":
                    oCount++;
                    break;
                case "5":
                case "e":
                    pnCount++;
                    break;
                case "6":
                case "f":
                    pCount++;
                    break;
                case "7":
                case "g":
                    uCount++;
                    break;
                case "8":
                case "h":
                    kCount++;
                    break;
                case "9":
                case "i":
                    wCount++;
                    break;
            }
        }
        String aCountS = String.valueOf(aCount);
        String bCountS = String.valueOf(bCount);
        String bnCountS = String.valueOf(bnCount);
        String oCountS = String.valueOf(oCount);
        String pnCountS = String.valueOf(pnCount);
        String pCountS = String.valueOf(pCount);
        String uCountS = String.valueOf(uCount);
        String kCountS = String.valueOf(kCount);
        String wCountS = String.valueOf(wCount);
        // Only sizes "2", "6" and "9" have a format. Any other size or theme gives an empty
        // summary, which hidecounts then shows as an empty message.
        switch(wordLength){
            case "2":
                switch(gameType){
                    case "number":
                        summary.append("1(");
                        summary.append(aCountS);
                        summary.append("), 2(");
                        summary.append(bCountS);
                        summary.append("), 3(");
                        summary.append(bnCountS);
                        summary.append("), 4(");
                        summary.append(oCountS);
                        summary.append(")");
                        break;
                    case "letters":
                        summary.append("a(");
                        summary.append(aCountS);
                        summary.append("), b(");
                        summary.append(bCountS);
                        summary.append("), c(");
                        summary.append(bnCountS);
                        summary.append("), d(");
                        summary.append(oCountS);
                        summary.append(")");
                        break;
                    case "animals":
                        summary.append("cheeta(");
                        summary.append(aCountS);
                        summary.append("), cow(");
                        summary.append(bCountS);
                        summary.append("), dog(");
                        summary.append(bnCountS);
                        summary.append("), frog(");
                        summary.append(oCountS);
                        summary.append(")");
                        break;
                    case "fruits":
                        summary.append("watermelon(");
                        summary.append(aCountS);
                        summary.append("),cherry(");
                        summary.append(bCountS);
                        summary.append("),orange(");
                        summary.append(bnCountS);
                        summary.append("), plum(");
                        summary.append(oCountS);
                        summary.append(")");
                        break;
                    case "flags":
                        summary.append("Australia(");
                        summary.append(aCountS);
                        summary.append("),Canada(");
                        summary.append(bCountS);
                        summary.append("), Brazil(");
                        summary.append(bnCountS);
                        summary.append("), Beliguim(");
                        summary.append(oCountS);
                        summary.append(")");
                        break;
                }
                break;
            case "6":
                switch(gameType){
                    case "number":
                        summary.append("1(");
                        summary.append(aCountS);
                        summary.append("),2(");
                        summary.append(bCountS);
                        summary.append("),3(");
                        summary.append(bnCountS);
                        summary.append("), 4(");
                        summary.append(oCountS);
                        summary.append("), 5(");
                        summary.append(pnCountS);
                        summary.append("), 6(");
                        summary.append(pCountS);
                        summary.append("), ");
                        break;
                    case "letters":
                        summary.append("a(");
                        summary.append(aCountS);
                        summary.append("),b(");
                        summary.append(bCountS);
                        summary.append("),c(");
                        summary.append(bnCountS);
                        summary.append("), d(");
                        summary.append(oCountS);
                        summary.append("), e(");
                        summary.append(pnCountS);
                        summary.append("), f(");
                        summary.append(pCountS);
                        summary.append("), ");
                        break;
                    case "animals":
                        summary.append("cheeta(");
                        summary.append(aCountS);
                        summary.append("),cow(");
                        summary.append(bCountS);
                        summary.append("),dog(");
                        summary.append(bnCountS);
                        summary.append("), frog(");
                        summary.append(oCountS);
                        summary.append("), horse(");
                        summary.append(pnCountS);
                        summary.append("), lion(");
                        summary.append(pCountS);
                        summary.append("), ");
                        break;
                    case "fruits":
                        summary.append("watermelon(");
                        summary.append(aCountS);
                        summary.append("),cherry(");
                        summary.append(bCountS);
                        summary.append("), orange(");
                        summary.append(bnCountS);
                        summary.append("), plum(");
                        summary.append(oCountS);
                        summary.append("), peach(");
                        summary.append(pnCountS);
                        summary.append("),kiwi(");
                        summary.append(pCountS);
                        summary.append(")");
                        break;
                    case "flags":
                        summary.append("Australia(");
                        summary.append(aCountS);
                        summary.append("),Canada(");
                        summary.append(bCountS);
                        summary.append("),Brazil(");
                        summary.append(bnCountS);
                        summary.append("), Beliguim(");
                        summary.append(oCountS);
                        summary.append("),Italy(");
                        summary.append(pnCountS);
                        summary.append("),UK(");
                        summary.append(pCountS);
                        summary.append(")");
                    break;
                }
                break;
            case "9":
                switch(gameType){
                    case "number":
                        summary.append("1(");
                        summary.append(aCountS);
                        summary.append("),2(");
                        summary.append(bCountS);
                        summary.append("),3(");
                        summary.append(bnCountS);
                        summary.append("),4(");
                        summary.append(oCountS);
                        summary.append("),5(");
                        summary.append(pnCountS);
                        summary.append("), 6(");
                        summary.append(pCountS);
                        summary.append("), 7(");
                        summary.append(uCountS);
                        summary.append("),8(");
                        summary.append(kCountS);
                        summary.append("), 9(");
                        summary.append(wCountS);
                        summary.append(")");
                    break;
                    case "letters":
                        summary.append("a(");
                        summary.append(aCountS);
                        summary.append("), b(");
                        summary.append(bCountS);
                        summary.append("), c(");
                        summary.append(bnCountS);
                        summary.append("), d(");
                        summary.append(oCountS);
                        summary.append("), e(");
                        summary.append(pnCountS);
                        summary.append("), f(");
                        summary.append(pCountS);
                        summary.append("), g(");
                        summary.append(uCountS);
                        summary.append("), h(");
                        summary.append(kCountS);
                        summary.append("), i(");
                        summary.append(wCountS);
                        summary.append(")");
                    break;
                    case "animals":
                        summary.append("cheeta(");
                        summary.append(aCountS);
                        summary.append("),cow(");
                        summary.append(bCountS);
                        summary.append("),dog(");
                        summary.append(bnCountS);
                        summary.append("), frog(");
                        summary.append(oCountS);
                        summary.append("),horse(");
                        summary.append(pnCountS);
                        summary.append("), lion(");
                        summary.append(pCountS);
                        summary.append("), monkey(");
                        summary.append(uCountS);
                        summary.append("),snake(");
                        summary.append(kCountS);
                        summary.append("),tiger(");
                        summary.append(wCountS);
                        summary.append(")");
                    break;
                    case "fruits":
                        summary.append("watermelon(");
                        summary.append(aCountS);
                        summary.append("),cherry(");
                        summary.append(bCountS);
                        summary.append("), orange(");
                        summary.append(bnCountS);
                        summary.append("), plum(");
                        summary.append(oCountS);
                        summary.append("),peach(");
                        summary.append(pnCountS);
                        summary.append("), kiwi(");
                        summary.append(pCountS);
                        summary.append("), apple(");
                        summary.append(uCountS);
                        summary.append("),pineapple(");
                        summary.append(kCountS);
                        summary.append("), bananas(");
                        summary.append(wCountS);
                        summary.append("),");
                    break;
                    case "flags":
                        summary.append("Australia(");
                        summary.append(aCountS);
                        summary.append("),Canada(");
                        summary.append(bCountS);
                        summary.append("),Brazil(");
                        summary.append(bnCountS);
                        summary.append("), Beliguim(");
                        summary.append(oCountS);
                        summary.append("),Italy(");
                        summary.append(pnCountS);
                        summary.append("), UK(");
                        summary.append(pCountS);
                        summary.append("), Germany(");
                        summary.append(uCountS);
                        summary.append("),Japan(");
                        summary.append(kCountS);
                        summary.append("), USA(");
                        summary.append(wCountS);
                        summary.append("),");
                    break;
                }
                break;
        }
        return summary.toString();
    }

    /**
     * Inserts a new country (operation 0) or category (operation 1) by name; any other operation
     * inserts nothing.
     */
    public final void saveEntry(int operation, String name){
        try {
            currentTable = "";
            this.values.clear();
            switch(operation){
                case 0:
                    this.values.put("country", name);
                    currentTable = "tbl_country";
                    database.insertRow(currentTable, this.values);
                    break;
                case 1:
                    this.values.put("category", name);
                    currentTable = "tbl_categories";
                    database.insertRow("tbl_categories", this.values);
                    break;
              }
        }
        catch(Exception e){

        }
    }

    /**
     * Reads the current info string from the music service, split on "|": field 0 is the station
     * id, field 1 its name and field 8 its URL.
     */
    public final void parseMusicInfo(){
        try {
            String[] parts = musicService.getCurrentInfo().split("\\|");
            // stationId and stationTitle are assigned before the URL. Info with three to eight
            // fields therefore updates them and leaves stationUrl as it was, because reading the
            // URL throws into the catch.
            if(parts.length > 2) {
                stationId = Integer.parseInt(parts[0]);
                stationTitle = parts[1];
                stationUrl = parts[8];
            }
        }
        catch(Exception e){

        }
    }

    /**
     * numOfSaves 0 starts a new save: the old rows are deleted and values is inserted. Any other
     * value updates the saved row in place with values and whereArgs.
     */
    public final void saveNumberGame(int numOfSaves, ContentValues values, String[] whereArgs){
        try {
            if (numOfSaves == 0) {
                // The insert runs only when the delete reports success.
                boolean deleted = database.deleteRows("tbl_numberguesssave1", "", whereArgs);
                if (deleted) {
                    database.insertRow("tbl_numberguesssave1", values);
                } else {
                    showIssue("Error saving number game!");
                }
            } else {
                boolean saved = database.updateRows("tbl_numberguesssave1", values, "", whereArgs);
                if (!saved) {
                    showIssue("Error saving number game!");
                }
            }
        }
        catch(Exception e){
            showIssue(e.getMessage());
        }
    }

    public final AlphaAnimation fadeAnimation;
    /**
     * Looked up by showIssue on first use and reused after that.
     */
    public TextView issueText;
    /**
     * When true, onCellClick takes the value from the number picker. adj_wheel sets it on each key
     * tap in the grid puzzle.
     */
    public Boolean usePicker = true;
    public ArrayList entries;
    public long stopTime;

    /**
     * Handles a tap on an on-screen key according to gameMode. In the number and word games it
     * types, deletes or submits on the board and saves the rows. In tic-tac-toe it decides who
     * plays which mark. In the grid puzzle it moves the number picker to the tapped key's value.
     */
    public void adj_wheel(View v) {

        String txt="";

        // Keys are told apart by their tag, so every view passed here needs one; a null tag
        // throws.
        String tag=v.getTag().toString();

        showIssue("");

        // Only the key's text is read here; a view that is not a TextView leaves txt empty.
        if (v instanceof TextView){
            TextView tappedtextview= (TextView) v;
            txt=tappedtextview.getText().toString() ;
            // The fade lasts 50 ms and starts after a 20 ms offset.
            fadeAnimation.setDuration(50);
            fadeAnimation.setStartOffset(20);
            tappedtextview.startAnimation(this.fadeAnimation);
        }

        // gameMode must be set before any tap, since a switch on a null String throws.
        switch (gameMode) {
            case "5": {

                // Every cell is read back through its view holder, so the whole board must be laid
                // out.
                RecyclerView.Adapter gridAdapter = recyclerView.getAdapter();
                Objects.requireNonNull(gridAdapter);
                int cellTotal = gridAdapter.getItemCount();

                switch (tag){
                    case "txtent" :{

                        String status="";
                        showIssue(status);

                        String[] cellTexts = new String[cellTotal];
                        // The secret is read from the saved row on each submit, so guesses are
                        // checked against the game that prepareWordGame stored.
                        String secretWord=loadSavedNumber().toUpperCase(Locale.US);

                        for (int r = 0; r < cellTotal; r++) {
                            TextView cellView = recyclerView.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.info_text);
                            if (cellView!=null){
                                cellTexts[r] = cellView.getText().toString();
                            }
                        }

                        // count is the length of the number. Board rows are count cells wide, and
                        // index keeps the cell positions of the row being checked.
                        int count=secretWord.length();
                        boolean rowFull;
                        int[] index = new int[count];

                        // k starts one row before the board so that the first pass lands on row 0;
                        // each pass moves it on by count cells.
                        int k = -count;
                        int m = 0;
                        // Eight slots, one for each wg column; rows that are never reached stay
                        // "*".
                        String[] guesses =fillStars(8);

                        // each row of the board holds one guess of the hidden number
                        while (m <= count) {
                            // Example: with count 5, the third pass gives k = 10, so the row
                            // covers cells 10 to 14.
                            k += count;
                            String guess="";
                            for (int n = 0; n <  count; n++) {
                                int w= n + k;
                                if (cellTexts[w].equals("")) {
                                    break;
                                } else {
                                    index[n] = w;
                                    guess += cellTexts[w] ;
                                }
                            }
                            // The first incomplete row ends evaluation; only full rows are stored
                            // in guesses.
                            rowFull=guess.length() >=count;
                            if (rowFull) {
                                guesses[m]=guess;
                            }else{
                                break;
                            }

                            int greenCount = 0;
                            int cellIndex;

                            int s = 0;
                            for (; s < count; s++) {
                                cellIndex = index[s];
                                if (!cellTexts[cellIndex].equals("")) {
                                    TextView cellView = recyclerView.findViewHolderForAdapterPosition(cellIndex).itemView.findViewById(R.id.info_text);
                                    if (cellView.isEnabled()) {
                                        // A digit absent from the secret turns red. A digit at its
                                        // own position turns green, and one found elsewhere in the
                                        // secret turns blue.
                                        if (secretWord.indexOf(cellTexts[cellIndex]) == -1) {
                                            cellView.setTextColor(Color.RED);
                                            cellView.setBackground( ContextDrawables.getDrawable(activity, R.drawable.box_rect2));
                                        }else {
                                            if (secretWord.substring(s, s + 1).equals(cellTexts[cellIndex])) {
                                                cellView.setTextColor(Color.GREEN);
                                                cellView.setBackground( ContextDrawables.getDrawable(activity, R.drawable.box_opts));
                                                greenCount++;
                                            } else {
                                                cellView.setTextColor(Color.BLUE);
                                                cellView.setBackground( ContextDrawables.getDrawable(activity, R.drawable.box_rect1));
                                            }
                                        }
                                    }
                                    // Each cell of a checked row is disabled, so a later submit
                                    // does not colour it again and typing skips over it.
                                    cellView.setEnabled(false);
                                }
                            }

                            // When every cell is in place the loop ends, so no later row is
                            // checked.
                            if (greenCount==count) {
                                status="Correct ! Good Guessing!";
                                showIssue(status);
                                break;
                            } else {
                                // The loss message needs the board's last cell filled and the row
                                // just checked reaching the end: after the loop, s + k is the
                                // index just past this row.
                                if (!cellTexts[cellTotal - 1].equals("") && s + k >= cellTotal) {
                                    status="InCorrect ! Number is :"+secretWord;
                                    showIssue(status);
                                }
                            }
                            m += 1;
                        }

                        // The full rows are saved up to the last one read, and the later slots
                        // stay "*".
                        this.values.clear();
                        this.values.put("wg1", guesses[0]);
                        this.values.put("wg2", guesses[1]);
                        this.values.put("wg3", guesses[2]);
                        this.values.put("wg4", guesses[3]);
                        this.values.put("wg5",guesses[4]);
                        this.values.put("wg6",guesses[5]);
                        this.values.put("wg7",guesses[6]);
                        this.values.put("wg8",guesses[7]);


                        this.args[0] = "";
                        // Mode 1 updates the save row made when the game was prepared, and only
                        // the wg columns change.
                        this.saveNumberGame(1, this.values, this.args);

                        break;
                    }
                    // The scan stops at the first enabled empty cell and clears the cell before it
                    // if that one is still enabled. On a full board the last cell is cleared
                    // instead.
                    case "txtbsn" : {
                        // clear the last filled box that can still be edited

                        for (int r = 0; r < cellTotal; r++) {
                            TextView cellView = recyclerView.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.info_text);
                            if (cellView!=null && cellView.isEnabled()) {
                                if (cellView.getText().equals("") && r > 0) {
                                    cellView = recyclerView.findViewHolderForAdapterPosition(r-1).itemView.findViewById(R.id.info_text);
                                    if (cellView.isEnabled())
                                    {
                                        cellView.setText("");
                                    }
                                    break;
                                } else {
                                    if (r == cellTotal-1) {
                                        cellView = recyclerView.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.info_text);
                                        if (cellView.isEnabled()) {
                                            cellView.setText("");
                                        }
                                        break;
                                    }
                                }

                            }
                        }
                        break;

                    }
                    // Any other key types its text into the first enabled empty cell; on a full
                    // board nothing changes.
                    default:{
                        for (int r = 0; r < recyclerView.getAdapter().getItemCount(); r++) {
                            TextView cellView = recyclerView.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.info_text);
                            if (cellView!=null && cellView.isEnabled()) {
                                if (cellView.getText().equals("")) {
                                    cellView.setText(txt);
                                    break;
                                }
                            }
                        }
                    }
                }
                // store the rows entered so far
                if ( !tag.equals("txtent")){

                    String[] cellTexts = new String[cellTotal];
                    String secretWord=loadSavedNumber().toUpperCase(Locale.US);

                    for (int r = 0; r < cellTotal; r++) {
                        TextView cellView = recyclerView.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.info_text);
                        if (cellView!=null){
                            cellTexts[r] = cellView.getText().toString();
                        }
                    }

                    int count=secretWord.length();
                    int[] index = new int[count];

                    int k = -count;
                    int m = 0;
                    String[] guesses =fillStars(8);

                    // Unlike the Enter path, this loop does not stop at a short row. It reads the
                    // first cell of every row up to row count, so the board needs more than count
                    // * count cells, and count at most 7 so that guesses[m] stays within its 8
                    // slots.
                    while (m <= count) {
                        k += count;
                        String guess="";
                        for (int n = 0; n < count ; n++) {
                            int w= n + k;
                            if (cellTexts[w].equals("")) {
                                break;
                            } else {
                                index[n] = w;
                                guess += cellTexts[w] ;
                            }
                        }
                        // Unlike the submit path, every row is stored here, with a row whose first
                        // cell is empty stored as "".
                        guesses[m]=guess;
                        m += 1;
                    }
                    this.values.clear();
                    this.values.put("wg1", guesses[0]);
                    this.values.put("wg2", guesses[1]);
                    this.values.put("wg3", guesses[2]);
                    this.values.put("wg4", guesses[3]);
                    this.values.put("wg5",guesses[4]);
                    this.values.put("wg6",guesses[5]);
                    this.values.put("wg7",guesses[6]);
                    this.values.put("wg8",guesses[7]);

                    this.args[0] = "";
                    this.saveNumberGame(1, this.values, this.args);

                }

                break;
            }

            case "4":{

                RecyclerView.Adapter gridAdapter = recyclerView.getAdapter();
                Objects.requireNonNull(gridAdapter);
                int cellTotal = gridAdapter.getItemCount();

                switch (tag){
                    // Same row scan as the number game with one extra step: each full row must be
                    // a word in tbl_wordguess before it is scored.
                    case "nenter":{
                        showIssue("");

                        String[] cellTexts = new String[cellTotal];

                        String secretWord;

                        // The word game checks against loadSavedWord, while the number game uses
                        // loadSavedNumber.
                        secretWord=loadSavedWord().toUpperCase(Locale.US);

                        for (int r = 0; r < cellTotal; r++) {
                            TextView cellView = recyclerView.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.info_text);
                            if (cellView!=null){
                                cellTexts[r] = cellView.getText().toString();
                            }
                        }

                        int count=secretWord.length();
                        boolean rowFull;
                        int[] index = new int[count];

                        int k = -count;
                        int m = 0;
                        int ptr1=0;
                        String[] guesses =fillStars(8);

                        // each row of the board holds one guess of the hidden word
                        while (m <= count) {
                            k += count;
                            String guess="";
                            for (int n = 0; n <  count; n++) {
                                ptr1= n + k;
                                if (cellTexts[ptr1].equals("")) {
                                    break;
                                } else {
                                    index[n] = ptr1;
                                    guess += cellTexts[ptr1] ;
                                }
                            }
                            rowFull=guess.length() >=count;
                            if (rowFull) {
                                guesses[m]=guess;
                            }else{
                                break;
                            }

                            Boolean wordKnown=false;
                            try{
                                // Matching uses the length and the upper-cased gword, so a stored
                                // word counts whatever its case. Doubling the quotes keeps the
                                // guess a plain string literal.
                                if (!database.queryRows(21," where wlegth = "+guess.length()+" and upper(gword) = '"+guess.replace("'", "''")+"'","select gword from tbl_wordguess ").isEmpty()) wordKnown=true;
                            }catch(Exception ex){
                            }

                            // A rejected word leaves its cells editable so it can be corrected.
                            // guesses[m] was already set, so the rejected row is still saved below.
                            if (!wordKnown){
                                showIssue("Word not in List!");
                                break;
                            }

                            int greenCount = 0;
                            int cellIndex;

                            int s = 0;
                            for (; s < count; s++) {
                                cellIndex = index[s];
                                if (!cellTexts[cellIndex].equals("")) {
                                    TextView cellView = recyclerView.findViewHolderForAdapterPosition(cellIndex).itemView.findViewById(R.id.info_text);
                                    if (cellView.isEnabled()) {
                                        if (secretWord.indexOf(cellTexts[cellIndex]) == -1) {
                                            cellView.setTextColor(Color.RED);
                                            cellView.setBackground( ContextDrawables.getDrawable(activity, R.drawable.box_rect2));
                                        }else {
                                            if (secretWord.substring(s, s + 1).equals(cellTexts[cellIndex])) {
                                                cellView.setTextColor(Color.GREEN);
                                                cellView.setBackground( ContextDrawables.getDrawable(activity, R.drawable.box_opts));
                                                greenCount++;
                                            } else {
                                                cellView.setTextColor(Color.BLUE);
                                                cellView.setBackground( ContextDrawables.getDrawable(activity, R.drawable.box_rect1));
                                            }
                                        }
                                    }
                                    cellView.setEnabled(false);
                                }
                            }

                            if (greenCount==count) {

                                showIssue("Correct ! Good Guessing!");
                                break;
                            } else {
                                if (!cellTexts[cellTotal - 1].equals("") && s + k >= cellTotal) {
                                    showIssue("InCorrect ! Word is :"+secretWord);
                                }
                            }
                            m += 1;
                        }

                        this.values.clear();
                        this.values.put("wg1", guesses[0]);
                        this.values.put("wg2", guesses[1]);
                        this.values.put("wg3", guesses[2]);
                        this.values.put("wg4", guesses[3]);
                        this.values.put("wg5",guesses[4]);
                        this.values.put("wg6",guesses[5]);
                        this.values.put("wg7",guesses[6]);
                        this.values.put("wg8",guesses[7]);

                        this.args[0] = "";
                        // The word game writes to tbl_wordguesssave1 through saveWordGame, in the
                        // same way as saveNumberGame does for numbers.
                        this.saveWordGame(1, this.values, this.args);

                        break;
                    }
                    case "nbs" : {
                        // clear the last filled box that can still be edited

                        for (int r = 0; r < cellTotal; r++) {
                            TextView cellView = recyclerView.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.info_text);
                            if (cellView!=null && cellView.isEnabled()) {
                                if (cellView.getText().equals("") && r > 0) {
                                    cellView = recyclerView.findViewHolderForAdapterPosition(r-1).itemView.findViewById(R.id.info_text);
                                    if (cellView.isEnabled())
                                    {
                                        cellView.setText("");
                                    }
                                    break;
                                } else {
                                    if (r == cellTotal-1) {
                                        cellView = recyclerView.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.info_text);
                                        if (cellView.isEnabled()) {
                                            cellView.setText("");
                                        }
                                        break;
                                    }
                                }

                            }
                        }
                        break;

                    }
                    default: {
                        for (int r = 0; r < recyclerView.getAdapter().getItemCount(); r++) {
                            TextView cellView = recyclerView.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.info_text);
                            if (cellView!=null && cellView.isEnabled()) {
                                if (cellView.getText().equals("")) {
                                    cellView.setText(txt);
                                    break;
                                }
                            }
                        }
                    }
                }
                // store the rows entered so far
                if ( !tag.equals("nenter")){
                    String[] cellTexts = new String[cellTotal];

                    String secretWord;

                    secretWord=loadSavedWord().toUpperCase(Locale.US);

                    for (int r = 0; r < cellTotal; r++) {
                        TextView cellView = recyclerView.findViewHolderForAdapterPosition(r).itemView.findViewById(R.id.info_text);
                        if (cellView!=null){
                            cellTexts[r] = cellView.getText().toString();
                        }
                    }

                    // The row width comes from the saved word, which matches the columns setupGrid
                    // built from the same wordLength.
                    int count=secretWord.length();
                    int[] index = new int[count];

                    int k = -count;
                    int m = 0;
                    int ptr1=0;
                    String[] guesses =fillStars(8);

                    while (m <= count) {
                        k += count;
                        String guess="";
                        for (int n = 0; n < count ; n++) {
                            ptr1= n + k;
                            if (cellTexts[ptr1].equals("")) {
                                break;
                            } else {
                                index[n] = ptr1;
                                guess += cellTexts[ptr1] ;
                            }
                        }
                        guesses[m]=guess;
                        m += 1;
                    }

                    this.values.clear();
                    this.values.put("wg1", guesses[0]);
                    this.values.put("wg2", guesses[1]);
                    this.values.put("wg3", guesses[2]);
                    this.values.put("wg4", guesses[3]);
                    this.values.put("wg5",guesses[4]);
                    this.values.put("wg6",guesses[5]);
                    this.values.put("wg7",guesses[6]);
                    this.values.put("wg8",guesses[7]);

                    this.args[0] = "";
                    this.saveWordGame(1, this.values, this.args);

                }

                break;

            }
            // In two-player mode any key tap locks the side buttons and clears the instruction
            // lines; turns then follow the mark count in onCellClick.
            case "2": {

                swipeRefreshLayout.findViewById(R.id.txt_1).setEnabled(false);
                swipeRefreshLayout.findViewById(R.id.txt_2).setEnabled(false);

                ((TextView) swipeRefreshLayout.findViewById(R.id.txt_inst)).setText("");
                ((TextView) swipeRefreshLayout.findViewById(R.id.txt_numscounts)).setText("");

                break;
            }
            // Before the first move the player picks a side: key n1 plays x and moves first, and
            // any other key plays o, after which the computer places its x at once. Once any cell
            // is marked, the side buttons are only disabled.
            case "1": {
                int i = 0;

                // true once any cell of the board has been played
                boolean boardPlayed = false;

                try {
                    while (i < this.cells.length) {
                        if (this.cells[i].equals("y")) {
                            i ++;
                        } else {
                            boardPlayed = true;
                            break;
                        }
                    }

                } catch (Exception ex) {
                    boardPlayed = false;
                }

                if (boardPlayed)
                {
                    swipeRefreshLayout.findViewById(R.id.txt_1).setEnabled(false);
                    swipeRefreshLayout.findViewById(R.id.txt_2).setEnabled(false);
                } else {

                    if (tag.equals("n1")) {
                        this.currentSymbol = "x";
                        this.computerMark = "o";
                        ((TextView)swipeRefreshLayout.findViewById(R.id.txt_possiblevalues)).setText("X Human player, O Android.");
                    } else {
                        this.currentSymbol = "o";
                        this.computerMark = "x";

                        // chooseMove needs pairLimit, which applyMode sets for the easy, medium
                        // and hard levels.
                        int best= chooseMove(this.computerMark);

                        this.cells[best] = this.computerMark;

                        TextView cellView = recyclerView.findViewHolderForAdapterPosition(best).itemView.findViewById(R.id.info_text);

                        if (this.computerMark.equals("x")) {
                            cellView.setBackgroundResource(getResources().getIdentifier(this.computerMark, "drawable", activity.getPackageName()));
                            ((TextView) swipeRefreshLayout.findViewById(R.id.txt_1)).setText("");
                            ((TextView) swipeRefreshLayout.findViewById(R.id.txt_2)).setText("*");
                            ((TextView) swipeRefreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                        } else {
                            cellView.setBackgroundResource(getResources().getIdentifier(this.computerMark, "drawable", activity.getPackageName()));

                            ((TextView) swipeRefreshLayout.findViewById(R.id.txt_1)).setText("*");
                            ((TextView) swipeRefreshLayout.findViewById(R.id.txt_2)).setText("");
                            ((TextView) swipeRefreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Player X turn");
                        }
                        ((TextView) swipeRefreshLayout.findViewById(R.id.txt_possiblevalues)).setText("X Android, O Human player.");
                    }
                }

                ((TextView) swipeRefreshLayout.findViewById(R.id.txt_inst)).setText("");
                break;
            }
            // Grid puzzle keys n1 to n9 only set the picker; the next cell tap in onCellClick
            // places the value on the board.
            default: {
                NumberPicker picker = swipeRefreshLayout.findViewById(R.id.numpick);
                usePicker = true;
                switch (tag) {
                    case "n1":
                        picker.setValue(1);
                        break;
                    case "n2": {
                        picker.setValue(2);
                        break;
                    }
                    case "n4": {
                        picker.setValue(4);
                        break;
                    }
                    case "n5": {
                        picker.setValue(5);
                        break;
                    }
                    case "n6": {
                        picker.setValue(6);
                        break;
                    }
                    case "n7": {
                        picker.setValue(7);
                        break;
                    }
                    case "n8": {
                        picker.setValue(8);
                        break;
                    }
                    case "n9": {
                        picker.setValue(9);
                        break;
                    }
                    case "n3": {
                        picker.setValue(3);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Every status and error message of the fragment goes through here to the one txt_issue view,
     * so each call replaces the last text.
     */
    public final void showIssue(String status) {
        if (this.issueText==null)  this.issueText = swipeRefreshLayout.findViewById(R.id.txt_issue);
        this.issueText.setText(status);
    }

    /**
     * Same protocol as saveNumberGame, for tbl_wordguesssave1: delrw 0 deletes and inserts, and
     * any other value updates. The where clause is always empty.
     */
    public final void saveWordGame(int delrw, ContentValues values, String[] args) {
        String where= "";

        try {
            if (delrw==0) {
                if (this.database.deleteRows("tbl_wordguesssave1", where, args)) {
                    this.database.insertRow("tbl_wordguesssave1", values);
                } else {
                    this.showIssue("Error saving word game!");
                }
            }else{
                if (!this.database.updateRows("tbl_wordguesssave1",values,where,args)){
                    this.showIssue("Error saving word game!");
                }
            }
        } catch (Exception ex) {
            this.showIssue(ex.getMessage());
        }

    }
    /**
     * Station filters held as names. loadStations stores the last ones it used, and
     * displaySettings fills them from the ids in tbl_settings.
     */
    public String category;
    public String country;
    /**
     * Set by retrieve before a grid puzzle download: "499" on the first download or while
     * delete_one is "0", otherwise the first entry of the newest-game query.
     */
    public String lastGameId;
    public Spinner stationSpinner;
    public final PermissionLauncher permissionRequester;
    public final PermissionLauncher multiPermissionRequester;

    /**
     * defaultCells holds, as strings, the indexes of the grid puzzle's given cells, which
     * onCellClick refuses to change.
     */
    public final ArrayList playlist, defaultCells = new ArrayList<>();
    /**
     * Length in milliseconds of the media row being scanned; getMediaStoreTracks stores only rows
     * above 999.
     */
    public long durationTime;
    /**
     * Spinner texts "id|location" after loadStations. While its loop runs, it briefly holds the
     * fields of one raw row.
     */
    public String[] stationItems;

    /**
     * action 0 clears the saved solution rows and resets, 1 marks wrong cells, 2 reveals every
     * cell, 3 reveals one empty cell. Other actions do nothing and show no message. Cases 0 to 3
     * end by showing message.
     */
    public final void validateBoard(Integer action, String message) {
        switch (action) {
            case 0:

                database.deleteRows("tbl_suokudosln", "", null);

                resetGame();
                showIssue(message);

                break;

            case 1:

                int ctr = 0, ctr2 = 0;

                ctr2 = cellNumbers.size();

                // Marking runs only when the board and solution have the same length; otherwise
                // nothing is marked and the all-correct text is chosen.
                if (ctr2 == solution.size()) {

                    for (int ctr3 = 0; ctr3 < ctr2; ctr3++) {
                        this.countView = recyclerView.findViewHolderForAdapterPosition(ctr3).itemView
                                .findViewById(R.id.info_text);


                        // Empty cells are neither right nor wrong, and they keep their look.
                        if (cellNumbers.get(ctr3).equals("y"))
                            continue;
                        if (!cellNumbers.get(ctr3).equals(solution.get(ctr3))) {

                            if (this.countView != null) {

                                this.countView.setTextColor(Color.RED);
                                this.countView.setBackground(ContextDrawables.getDrawable(activity, R.drawable.box_rect3));
                                ctr = 1;
                            }

                        } else {
                            // Image-based games keep their background for a correct cell. Only
                            // text games turn correct cells green.
                            switch (gameType) {

                                case "fruits":
                                case "animals":
                                case "flags":
                                    break;

                                default:

                                    countView.setTextColor(Color.GREEN);
                                    this.countView.setBackground(ContextDrawables.getDrawable(activity, R.drawable.box_opts));

                                    break;

                            }


                        }


                    }
                }

                if (ctr != 0) {
                    showIssue("Incorrect values Yellow squares!");
                } else {
                    showIssue("All values are correct!");

                }

                showIssue(message);


                break;

            case 2:


                // Every cell is filled from solution. saveGameProgress runs once per cell, so the
                // saved row ends up holding the full solution.
                for (int ctr3 = 0; ctr3 < solution.size(); ctr3++) {
                    this.countView = recyclerView.findViewHolderForAdapterPosition(ctr3).itemView
                            .findViewById(R.id.info_text);

                    if (this.countView != null) {
                        cellNumbers.set(ctr3, (String) solution.get(ctr3));

                        saveGameProgress();

                    }
                    switch (gameType) {

                        case "fruits":
                        case "animals":
                        case "flags":
                            if (this.countView != null) {
                                setThemeBackground(this.countView, (String) solution.get(ctr3));

                            }

                            break;

                        default:


                            if (this.countView != null) {
                                if (gameType.equals("animals") || gameType.equals("fruits") || gameType.equals("flags")) {
                                    this.countView.setTextColor(Color.TRANSPARENT);
                                } else {
                                    this.countView.setTextColor(Color.BLACK);

                                }
                                // A revealed text cell ends up blue on box_rect4.
                                this.countView.setTextColor(Color.BLUE);
                                this.countView.setBackground(ContextDrawables.getDrawable(activity, R.drawable.box_rect4));
                                this.countView.setText((CharSequence) solution.get(ctr3));

                            }


                            break;

                    }


                }

                showIssue(message);


                break;


            case 3:


                // Only the first empty cell is revealed, because the break after it ends the scan.
                for (int ctr3 = 0; ctr3 < cellNumbers.size(); ctr3++) {

                    if (cellNumbers.get(ctr3).equals("y")) {
                        this.countView = recyclerView.findViewHolderForAdapterPosition(ctr3).itemView
                                .findViewById(R.id.info_text);
                        if (this.countView != null) {

                            cellNumbers.set(ctr3, (String) solution.get(ctr3));

                            saveGameProgress();
                            switch (gameType) {

                                case "fruits":
                                case "animals":
                                case "flags":

                                    setThemeBackground(this.countView, (String) solution.get(ctr3));

                                    break;

                                default:

                                    this.countView.setTextColor(Color.BLUE);

                                    this.countView.setBackground(ContextDrawables.getDrawable(activity, R.drawable.box_rect4));
                                    this.countView.setText((CharSequence) solution.get(ctr3));


                                    break;

                            }


                        }
                        break;

                    }


                }

                showIssue(message);

                break;

            default:

                break;


        }
    }

    // Prepares a word game: either a random word of the given length, or the stored word of the given category
    public final void startWordGame(String length, boolean fromDatabase, String wordCategory) {
        try {
            String word;
            String strLength;

            if (fromDatabase) {
                // quotes are doubled so that the value can't alter the query
                ArrayList words = database.queryRows(21,
                        " where ssytem = 1 and svalue = '" + String.valueOf(wordCategory).replace("'", "''") + "'",
                        "select gword from tbl_wordguess ");
                if (!words.isEmpty()) {
                    word = words.get(0).toString();
                    // The category name is shown as the title of the game.
                    showIssue(wordCategory + "-Word Game");
                } else {
                    // With no stored word for the category, "whales" is used, the same default as
                    // loadSavedWord.
                    word = "whales";
                }
                strLength = String.valueOf(word.length());
            } else {
                word = pickRandomWord(length);
                strLength = length;
            }

            // A new save row: gtype holds the word, wlength its length, and every guess slot "*".
            values.clear();
            values.put("gtype", word);
            values.put("wlength", strLength);
            values.put("wg1", "*");
            values.put("wg2", "*");
            values.put("wg3", "*");
            values.put("wg4", "*");
            values.put("wg5", "*");
            values.put("wg6", "*");
            values.put("wg7", "*");
            values.put("wg8", "*");
            values.put("wg9", "*");
            values.put("wg10", "*");
            values.put("wg11", "*");
            values.put("wg12", "*");
            values.put("extra1", "*");
            values.put("extra2", "*");

            wordLength = strLength;
            args[0] = "";
            // saveWordGame with 0 deletes the old save before inserting this one.
            saveWordGame(0, values, args);

            // Example: a 5-letter word gives 30 cells, six rows of five.
            int count = sizeForLevel(strLength);
            String[] cellHints = new String[count];
            // fillStars puts "*" in every cell, and cellHints stays all null.
            setupGrid(fillStars(count), cellHints, "4");

            if (autoPlay) {
                applyDecsSelection(strLength);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Click handler that marks wrong cells through validateBoard action 1.
     */
    public void check(View view){
        validateBoard(1, "Solution Checked ! ");
    }

    public final void requestStoragePermission() {
        try {

            // From API 33 the whole AppDatabaseHelper.permissions array is requested, but only
            // index 1 is checked. Earlier versions ask for READ_EXTERNAL_STORAGE alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PermissionUtils.checkSelfPermission(activity,
                        AppDatabaseHelper.permissions[1])
                        != PackageManager.PERMISSION_GRANTED) {
                    multiPermissionRequester.launch(AppDatabaseHelper.permissions);
                }
            } else {
                if (PermissionUtils.checkSelfPermission(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // When the permission is already granted, nothing is launched and no scan
                    // starts from here.
                    permissionRequester.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }

        } catch (Exception ignored) {
        }

    }

    /**
     * Taps arrive with the cell's adapter position. The cell's view is read before the mode is
     * looked at, so it must be bound for any mode.
     */
    @Override
    public final void onCellClick(int n) {
        showIssue("");
        TextView textView = recyclerView.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.info_text);
        String selectedText = textView.getText().toString();

        switch (gameMode) {
            case "2":
                // 2 Player
                if (gameOver) {
                    TextView tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                    tv.setText("Restart Game!");
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();

                int p1Moves = 0, p2Moves = 0;

                for (int i = 0; i < cells.length; i++) {
                    if (cells[i].equals("x"))
                        p1Moves += 1;
                    if (cells[i].equals("o"))
                        p2Moves += 1;
                }

                // The turn comes from the mark count: an even total means x moves, so x always
                // starts.
                if (((p1Moves + p2Moves) % 2) == 0) {
                    currentSymbol = "x";
                } else {
                    currentSymbol = "o";
                }

                // A tap on a marked cell changes nothing and leaves the same player to move.
                if (!markCellIfEmpty(n, currentSymbol)) return;

                stringBuilder = new StringBuilder();

                int xCount = 0;

                for (int i = 0; i < cells.length; i++) {
                    if (cells[i].equals("x")) {
                        stringBuilder.append(i);
                        stringBuilder.append(",");
                        xCount++;
                    }
                    if (cells[i].equals("o")) {
                        stringBuilder.append(i);
                        stringBuilder.append(",");
                    }
                }

                if (stringBuilder.toString().endsWith(",")) {
                    stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
                }

                // xCount counts X marks. The winner is checked only after X has placed at least two.
                if (xCount > 1) {
                    String strWon = checkWinner();
                    if (strWon.contains("|")) {
                        TextView tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                        // currentSymbol is the player who just moved, the only one who can have
                        // completed a line with this move.
                        tv.setText(currentSymbol.toUpperCase() + " Player Wins Game !");
                    }

                    if (strWon.equals("99")) {
                        TextView tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                        tv.setText("Drawn Game!");

                        textView.setBackgroundResource(getResources().getIdentifier(currentSymbol, "drawable", activity.getPackageName()));
                    }

                }

                // After a win or a draw the turn labels are left as they are.
                if (gameOver) return;

                if (currentSymbol.equals("x")) {
                    textView.setBackgroundResource(getResources().getIdentifier(currentSymbol, "drawable", activity.getPackageName()));

                    TextView tv = swipeRefreshLayout.findViewById(R.id.txt_1);
                    tv.setText("");
                    tv = swipeRefreshLayout.findViewById(R.id.txt_2);
                    tv.setText("*");
                    tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                    tv.setText("Player O turn");


                } else {

                    textView.setBackgroundResource(getResources().getIdentifier(currentSymbol, "drawable", activity.getPackageName()));
                    TextView tv = swipeRefreshLayout.findViewById(R.id.txt_1);
                    tv.setText("*");
                    tv = swipeRefreshLayout.findViewById(R.id.txt_2);
                    tv.setText("");
                    tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                    tv.setText("Player X turn");

                }
                break;

            case "1":


                if (gameOver) {
                    TextView tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                    tv.setText("Restart Game!");
                    return;
                }


                // The computer's move is worked out even when the tapped cell was taken; nothing
                // is placed then, since playerMoved is false.
                boolean playerMoved = markCellIfEmpty(n, currentSymbol);
                Integer computerMove = chooseMove(computerMark);

                // -2 means the board is drawn after the player's move, so only the player's mark
                // is drawn.
                if (computerMove == -2) {
                    textView.setBackgroundResource(getResources().getIdentifier(currentSymbol, "drawable", activity.getPackageName()));
                    return;
                }
                // -1 means a line is already complete after the player's move. chooseMove has
                // already written the result, and nothing is drawn here.
                if (computerMove != -1 && playerMoved) {
                    textView.setBackgroundResource(getResources().getIdentifier(currentSymbol, "drawable", activity.getPackageName()));
                    cells[computerMove] = computerMark;

                    stringBuilder = new StringBuilder();
                    StringBuilder stringBuilderP2 = new StringBuilder();

                    for (int i = 0; i < cells.length; i++) {
                        if (cells[i].equals("x")) {
                            stringBuilder.append(i);
                            stringBuilder.append(",");
                        }
                        if (cells[i].equals("o")) {
                            stringBuilderP2.append(i);
                            stringBuilderP2.append(",");
                        }
                    }

                    if (stringBuilder.toString().endsWith(",")) {
                        stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
                    }

                    if (stringBuilderP2.toString().endsWith(",")) {
                        stringBuilderP2 = new StringBuilder(stringBuilderP2.substring(0, stringBuilderP2.length() - 1));
                    }


                    if (gameOver) return;


                    textView = recyclerView.findViewHolderForAdapterPosition(computerMove).itemView.findViewById(R.id.info_text);
                    if (computerMark.equals("x")) {

                        textView.setBackgroundResource(getResources().getIdentifier(computerMark, "drawable", activity.getPackageName()));

                        TextView tv = swipeRefreshLayout.findViewById(R.id.txt_1);
                        tv.setText("");
                        tv = swipeRefreshLayout.findViewById(R.id.txt_2);
                        tv.setText("*");
                        tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                        tv.setText("Player O turn");


                    } else {

                        textView.setBackgroundResource(getResources().getIdentifier(computerMark, "drawable", activity.getPackageName()));
                        TextView tv = swipeRefreshLayout.findViewById(R.id.txt_1);
                        tv.setText("*");
                        tv = swipeRefreshLayout.findViewById(R.id.txt_2);
                        tv.setText("");
                        tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                        tv.setText("Player X turn");
                    }

                    // The win check runs after the computer's mark is placed, so a line it
                    // completes is reported as its win.
                    String strWon = checkWinner();

                    if (strWon.contains("|") || strWon.equals("99")) {

                        if (strWon.equals("99")) {
                            TextView tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                            tv.setText("Drawn Game!");
                        } else {
                            TextView tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                            tv.setText(computerMark.toUpperCase() + " Player Wins Game !");
                        }
                    }
                }

                break;

            case "4":
            case "5":

                break;

            default:

                boolean givenCell = false;

                // defaultCells holds indexes as strings, so n is compared in string form.
                for (int ctr2 = 0; ctr2 < defaultCells.size(); ctr2++) {

                    if (((String) defaultCells.get(ctr2)).equals(String.valueOf(n))) {
                        givenCell = true;
                        showIssue("Default Solution value,can't alter!");
                        break;

                    }

                }

                if (!givenCell) {
                    // With one entry or fewer in solution, there is no puzzle to play, so a
                    // default game is started.
                    if (solution.size() > 1) {

                        // The value before the move comes from the board, as a picture cell shows
                        // no text.
                        selectedText = cellNumbers.get(n).equals("y") ? "" : cellNumbers.get(n);
                        if (selectedText.length() < 1) {
                            selectedText = "99";
                        }

                        // The entry records the value before the move, for undo.
                        moveHistory.add(n + "=" + selectedText);

                        if (usePicker) {

                            // The value comes from the NumberPicker, not from the cell's current
                            // text. Without usePicker the cell's own value (or "99") is stored.
                            NumberPicker numPick = swipeRefreshLayout.findViewById(R.id.numpick);

                            selectedText = String.valueOf(numPick.getValue());
                            switch (gameType) {

                                case "fruits":
                                case "animals":
                                case "flags":
                                    String imageName = getThemeImageName(selectedText);
                                    textView.setBackgroundResource(getResources().getIdentifier(imageName, "drawable", activity.getPackageName()));
                                    break;

                                case "letters":

                                    switch (selectedText) {

                                        case "1":
                                            selectedText = "a";
                                            break;
                                        case "2":
                                            selectedText = "b";
                                            break;
                                        case "3":
                                            selectedText = "c";
                                            break;
                                        case "4":
                                            selectedText = "d";
                                            break;
                                        case "5":
                                            selectedText = "e";
                                            break;
                                        case "6":
                                            selectedText = "f";
                                            break;
                                        case "7":
                                            selectedText = "g";
                                            break;
                                        case "8":
                                            selectedText = "h";
                                            break;
                                        case "9":
                                            selectedText = "i";
                                            break;
                                    }

                                    textView.setText(selectedText);
                                    break;

                                default:


                                    textView.setText(selectedText);


                                    break;

                            }


                        }

                        // The stored value must use the same form as solution (digit or
                        // letter) for the comparison below to pass.
                        cellNumbers.set(n, selectedText);

                        // Progress is saved after every value placed.
                        saveGameProgress();

                        boolean incompleteGame = false;

                        for (int ctr2 = 0; ctr2 < cellNumbers.size(); ctr2++) {

                            if (cellNumbers.get(ctr2).equals("y")) {
                                incompleteGame = true;
                                break;

                            }

                        }

                        // The board is checked only once no cell is "y"; a mismatch marks the
                        // wrong cells through validateBoard.
                        if (!incompleteGame) {
                            boolean thereIsError = false;
                            for (int ctr3 = 0; ctr3 < solution.size(); ctr3++) {

                                if (!cellNumbers.get(ctr3).equals(solution.get(ctr3)))
                                    thereIsError = true;

                            }

                            if (thereIsError) {
                                validateBoard(1, "Solution Incorrect");
                                return;
                            } else {

                                showIssue("Solution is CORRECT. Congratulations!");
                                // Every cell turns green, and each view is looked up, so all of
                                // them must be bound.
                                for (int ctr = 0; ctr < cellNumbers.size(); ctr++) {

                                    textView = recyclerView.findViewHolderForAdapterPosition(ctr).itemView.findViewById(R.id.info_text);
                                    textView.setTextColor(Color.GREEN);

                                }

                                break;
                            }
                        }

                    } else {
                        startDefaultGame();
                        return;
                    }


                }

                break;

        }

    }

    /**
     * Fills the game type spinner and attaches listeners to it and to the level spinner.
     * onCreateView calls it while initializing is true.
     */
    public final void setupSpinners() {

        final Spinner spinner = swipeRefreshLayout.findViewById(R.id.spn_play);
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity,
                R.array.game_types, R.layout.spinner_txt_1);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.spinner_txt_1);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);
        // gameMode must parse as an integer that is a valid index into game_types. Otherwise
        // parseInt or setSelection throws.
        spinner.setSelection(Integer.parseInt(gameMode), false);

        spinner.setOnItemSelectedListener(new SpinnerItemListener(0, this));

        final Spinner spinnerW = swipeRefreshLayout.findViewById(R.id.spindecs);


        spinnerW.setOnItemSelectedListener(new SpinnerItemListener(1, this));


    }

    /**
     * categoryName is the category and countryName the country. Either can be "all", and the
     * country can also be "favorites". Case is ignored.
     */
    public final void loadStations(String categoryName, String countryName) {
        // intPlay becomes 0 when the category is "all"; the tests below combine it with the
        // country to choose one of four filters.
        int intPlay = -1;
        String strQa, strExec;
        ArrayList items = new ArrayList<>();

        try {

            country = countryName;
            category = categoryName;

            // quotes are doubled so that the names can't alter the query
            String countryArg = country.replace("'", "''");
            String categoryArg = category.replace("'", "''");

            // Example: category "Jazz" with country "All" gives the category-only filter, and
            // "All" for both gives the order clause alone.
            strExec = " where country = (Select iautoid from tbl_country where country = '" + countryArg + "') " +
                    "and category = (Select iautoid from tbl_categories where category = '" + categoryArg + "') " +
                    "order by location asc ";


            if (category.toLowerCase(Locale.US).equals("all")) {

                strExec = " where country = (Select iautoid from tbl_country where country = '" + countryArg + "') " +
                        "order by location asc ";
                intPlay = 0;

            }

            if (country.toLowerCase(Locale.US).equals("all") && intPlay == 0) {
                strExec = " order by location asc ";
            }

            if (country.toLowerCase(Locale.US).equals("all") &&
                    intPlay == -1) {
                strExec = " where category = (Select iautoid from tbl_categories where category = '" + categoryArg + "') " +
                        "order by location asc ";
            }

            // Favourites use the same filters without the country part and read vw_station_fav.
            if (country.toLowerCase(Locale.US).equals("favorites")) {

                if (intPlay == -1) {
                    strExec = " where category = (Select iautoid from tbl_categories where category = '" + categoryArg + "') " +
                            "order by location asc ";
                } else

                if (intPlay == 0)
                    strExec = " order by location asc ";

                cachedList = database.queryRows(16, strExec, " vw_station_fav ");

            } else {

                cachedList = database.queryRows(16, strExec, " vw_station ");
            }

            // An empty result shows the message and returns before the spinner is touched, so the
            // previous list stays on screen.
            if (cachedList.size() == 0) {

                cachedList.add("<No Data>");
                showIssue("<No Data>");

                return;

            }

            // playlist is rebuilt in step with the spinner items, so index i in one matches index
            // i in the other. The selected station stays selected where the new list has it.
            Object selected = stationIndex < playlist.size() ? playlist.get(stationIndex) : null;
            playlist.clear();

            for (int ctr = 0; ctr < cachedList.size(); ctr++) {

                stationItems = ((String) cachedList.get(ctr)).split("\\|");

                // Fields 0 and 4 of each raw row are trimmed and joined into the spinner text
                // "field0|field4", and field 4 alone goes to playlist.
                strQa = stationItems[0].trim() + "|" + stationItems[4].trim();

                items.add(strQa);

                playlist.add(stationItems[4].trim());


            }

            stationItems = new String[items.size()];
            for (int ctr = 0; ctr < items.size(); ctr++) {

                stationItems[ctr] = (String) items.get(ctr);
            }


            if (stationSpinner == null)
                stationSpinner = swipeRefreshLayout.findViewById(R.id.spn_station);


            final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                    R.layout.spinner_txt_1, stationItems);

            adapter.setDropDownViewResource(R.layout.spinner_txt_1);

            // A new adapter selects its first item, which would play it; the listener ignores the
            // item already at stationIndex.
            stationIndex = Math.max(0, playlist.indexOf(selected));
            stationSpinner.setAdapter(adapter);
            stationSpinner.setSelection(stationIndex);

            // The listener is set again after the selection each time the list loads.
            stationSpinner.setOnItemSelectedListener(new SpinnerItemListener(3, this));


        } catch (Exception ignored) {
        }

    }
    public String currentPuzzle = "";
    public final ArrayList numbCounts = new ArrayList<>();
    /**
     * Shows buildSummary's counts in the message line.
     */
    public void hidecounts (View v ){
        showIssue(buildSummary());
    }
    /**
     * Reveals the first empty cell through validateBoard action 3.
     */
    public void hintclue (View v ) {
         validateBoard( 3, "Value Revealed");
    }
    /**
     * Read from tbl_settings by displaySettings.
     */
    public String currentTrack;

    /**
     * Scans the device's audio and then its video through MediaStore. Each item of at least a
     * second is stored as a tbl_radio row with device "phone", country "5" and category "8", and
     * the list is then shown under MusicVideos. Returns false when a query gives a null cursor or
     * reading a row throws.
     */
    public final Boolean getMediaStoreTracks() {
        try {
            ContentResolver contentResolver = activity.getContentResolver();
            Uri mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            int runCount = 0;
            String url, description, album;
            String artist, year, duration;
            Cursor cursor;
            int urlIndex, descIndex, albumIndex, artistIndex, durationIndex, yearIndex;
            int insertCount = 0;
            do {
                // second pass reads the videos
                if (runCount > 0) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                // A null projection asks for every column; the indexes are then looked up by name
                // below.
                cursor = contentResolver.query(mediaUri, null,
                        null, null, null);
                // A null cursor on the video pass returns false even though the audio rows were
                // already written.
                if (cursor == null) {
                    return false;
                } else if (runCount == 0) {
                    // Old phone entries are removed before the rescan so repeat scans do not add
                    // duplicates, and entries of media that are gone do not stay.
                    database.deleteRows("tbl_radio", "device = ? and country = ?", new String[]{"phone", "5"});
                }
                if (!cursor.moveToFirst()) {
                    // An empty result adds nothing from this pass; the video pass still runs.
                    cursor.close();
                    runCount = runCount + 1;
                    continue;
                } else if (runCount == 0) {
                    // first pass: audio files
                    descIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                    yearIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.YEAR);
                    durationIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION);
                    albumIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM);
                    artistIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST);
                    urlIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA);

                } else {
                    // For video, the date the video was taken fills the year column.
                    descIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE);
                    yearIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN);
                    durationIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
                    albumIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.ALBUM);
                    artistIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.ARTIST);
                    urlIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);

                }
                try {
                    do {
                        year = cursor.getString(yearIndex);
                        if (year != null) {
                            year = year.replace("<unknown>", "1900");
                        } else {
                            year = "1900";
                        }
                        description = cursor.getString(descIndex);
                        if (description != null) {
                            description = description.replace("<unknown>", "Unknown Title");
                        } else {
                            description = "Unknown Title";
                        }

                        duration = cursor.getString(durationIndex);
                        if (duration != null) {
                            duration = duration.replace("<unknown>", "Unknown Duration");
                            try {
                                // durationTime holds the parsed value for this row only. A text
                                // that does not parse counts as 1000, which passes the one-second
                                // test below.
                                durationTime = Long.parseLong(duration);
                            }catch(Exception except) {
                                    durationTime =  1000;
                            }

                        } else {
                            duration = "Unknown Duration";
                            // judged like a duration that does not parse
                            durationTime = 1000;
                        }
                        album = cursor.getString(albumIndex);
                        if (album != null) {
                            album = album.replace("<unknown>", "Unknown Album");
                        } else {
                            album = "Unknown Album";
                        }

                        artist = cursor.getString(artistIndex);
                        if (artist != null) {
                            artist = artist.replace("<unknown>", "Unknown Artist");
                        } else {
                            artist = "Unknown Artist";
                        }
                        url = cursor.getString(urlIndex);
                        if (url != null) {
                            url = url.replace("<unknown>", "Unknown Location");
                        } else {
                            url = "Unknown Location";
                        }
                      values.clear();
                      values.put("device", "phone");
                      values.put("country", "5");
                      values.put("category", "8");
                      values.put("location", description);
                      values.put("station", url);
                      values.put("year", year);
                      values.put("duration", duration);
                      values.put("album", album);
                      values.put("artist", artist);
                      // MediaStore durations are in milliseconds, so 999 or less means under one
                      // second.
                      if (durationTime > 999) { // skip media shorter than a second
                          if (database.insertRow("tbl_radio", values)) { // increment counter
                              insertCount = insertCount + 1;
                          }
                      }
                    } while (cursor.moveToNext());
                    // runCount advances only after a pass finishes, which ends the outer loop
                    // after the video pass.
                    runCount = runCount + 1;
                } catch (Exception ex) {
                    return false;
                } finally {
                    cursor.close();
                }

            } while (runCount < 2);
            // Only a scan that stored something switches the station list to MusicVideos.
            if (insertCount > 0) {
                category = "MusicVideos";
                country = "MusicVideos";
                loadStations("MusicVideos", "MusicVideos");
            } else {
                showIssue("<No Data>");
            }
            values.clear();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns level, size, style and game control in that order, creating the rows and returning
     * defaults when none exist. On failure the list holds "No good", and resumeGame then reaches
     * its catch, which starts the default game.
     */
    public final ArrayList getBaseSettings() {
        ArrayList result = new ArrayList();
        try {
            // Sorting by settingname gives the order the callers index by: astr_level, bstr_size,
            // cstr_spin_style, dstr_game_control.
            result = database.queryRows(31, "", "select valuetxt from tbl_settings where settingname in " +
                    "('astr_level','bstr_size','cstr_spin_style','dstr_game_control') order by settingname ");
            if (result.isEmpty()) { // new build for settings
                database.runSqlScript("addsettings");
                result.add("fair"); // level
                result.add("3x3"); // size
                result.add("Numbers"); // spin style
                result.add("0"); // playcontrol
            }
            return result;
        } catch (Exception exc) {
            result.add("No good");
            return  result;
        }
    }

    /**
     * Returns the station filter settings, with "3", "2", "3", "2" when none exist, and sets
     * connectTimeout from the fifth value.
     */
    public final ArrayList getFilterSettings() {
        // get filter settings

        final ArrayList filterSettings = database.queryRows(20,
                " where settingname in ('def_fil_country','def_fil_cat','usr_fil_country','usr_fil_cat','conect_duration')",
                "select valuetxt from tbl_settings ");
        if(filterSettings.isEmpty()) {
            filterSettings.add("3");
            filterSettings.add("2");
            filterSettings.add("3");
            filterSettings.add("2");
            connectTimeout = 25000; // default to 25 seconds
        } else { // connect times
            if (filterSettings.size() > 4) {
                // Example: a stored "20" becomes "20000", which is 20 seconds in milliseconds.
                connectTimeout = Long.parseLong(filterSettings.get(4) + "000");
            }else {
                connectTimeout = 25000; // default to 25 seconds
            }
        }
        return filterSettings;

    }

    /**
     * Loads the playback flags and the station filters from tbl_settings into fields; the rows are
     * read by their position in settingname order.
     */
    public final void displaySettings() {
        try {
            Integer queryType = 20;
            ArrayList rows, filterSettings = null;
            rows = database.queryRows(queryType, "", "select valuetxt,settingname from tbl_settings " +
                    "where settingname in ('randomplay','contplay','player_status','current_display','rcur_title','rdcur_track') order by settingname ");

            if(!rows.isEmpty()) {
                // In settingname order contplay is at 0, player_status at 2, randomplay at 3 and
                // rcur_title at 4.
                currentTrack = (String) rows.get(4);
                if(((String) rows.get(3)).equals("1")) {
                    randomPlay = true;
                }else {
                    randomPlay = false;
                }
                if(((String) rows.get(0)).equals("1")) {
                    continuePlay = true;
                }else {
                    continuePlay = false;
                }
                switch ((String) rows.get(2)) {
                    case "1": // play status, nothing to change here
                        break;
                    case "4":
                        break;
                }

                if(musicService != null) {
                    showTryText(musicService.currentTitle);
                }
            }
            // Entries 2 and 3 of the filter list are looked up as country and category ids. "-99",
            // "0" or an id with no row gives "All".
            filterSettings = getFilterSettings();
            if (((String) filterSettings.get(2)).equals("-99") || ((String) filterSettings.get(2)).equals("0")) {
                country = "All";
            } else { // get name of Country via primary Key
                // The id is joined into the query as stored.
                rows = database.queryRows(queryType, "", "select country from tbl_country where iautoid = " + filterSettings.get(2));
                if(!rows.isEmpty()) {
                    country =  (String) rows.get(0);
                }else {
                    country = "All";
                }
            }
            if (((String) filterSettings.get(3)).equals("-99") || ((String) filterSettings.get(3)).equals("0")) {
                category = "All";
            } else { // get name of Category via primary Key
                rows = database.queryRows(queryType, "", "select category from tbl_categories where iautoid = " + filterSettings.get(3));
                if(!rows.isEmpty()) {
                    category =  (String) rows.get(0);
                }else {
                    category = "All";
                }
            }

        }catch(Exception exception) {
        }
    }

    /**
     * Reads the stored rows, each "name^value", and returns the value of the last "suotough" row,
     * or "18" when there is none.
     */
    public final String getToughnessLevel() {

        // get current level of toughness

        ArrayList resultStr = database.queryRows(13, "", "");
        String toughness = "";
        String[] split;
        if (resultStr.size() > 0) {
            for (int looper = 0; looper < resultStr.size(); looper = looper + 1) {
                split = ((String) resultStr.get(looper)).split("\\^");
                if (split.length > 1) {
                    if ("suotough".equals(split[0])) {
                        toughness = split[1];
                    }
                }
            }
        }

        if (toughness.equals("")  ) {
            toughness = "18";
        }
        return toughness;

    }

    /**
     * Starts the frame animation chosen in spn_animate on imageView, picking a random variant of
     * its drawable. Apart from coin and prsissors, it schedules a stop after 3 to 10 seconds.
     */
    public final void startAnimation() {
        try {
            Timer timer = new Timer();
            optionSpinner = swipeRefreshLayout.findViewById(R.id.spn_animate);
            animationName = optionSpinner.getSelectedItem().toString().toLowerCase(Locale.US);
            int randomCard = 0;
            // the coin and prsissors animations are not stopped by the timer
            boolean scheduleStop = true;
            if (!animationName.equals("none")) {
                // Every case pads the drawable name with a random number; a
                // result of 0 keeps the bare name, e.g. "coin" or "cards".
                switch (animationName) {
                    case "ballerina":
                        randomCard = database.randomBelow(2) ;
                        break;
                    case "prsissors":
                        randomCard = database.randomBelow(6) ;
                        scheduleStop = false;
                        break;
                    case "coin":
                        randomCard = database.randomBelow(7) ;
                        scheduleStop = false;
                        break;
                    case "cards-queens":
                        randomCard = database.randomBelow(6) ;
                        animationName = "cardsqueens";
                        break;
                    case "cards-aces":
                        randomCard = database.randomBelow(6) ;
                        animationName = "cardsaces";
                        break;
                    case "cards-kings":
                        randomCard = database.randomBelow(6) ;
                        animationName = "cards";
                        break;
                    case "cards-mix":
                        randomCard = database.randomBelow(6) ;
                        animationName = "cardsmixs";
                        break;
                }
                if (randomCard != 0) {
                    animationName = animationName + randomCard;
                }

                imageView.setBackgroundResource(getResources().getIdentifier(animationName, "drawable", activity.getPackageName()));
                // Get the background, which has been compiled to an AnimationDrawable object.
                AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();
                frameAnimation.start();
                // The draw sets the stop delay: 0 to 3 give 3 s, and 4 to 10 give that many
                // seconds.
                randomCard = database.randomBelow(11);
                switch (randomCard) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        randomCard = 3000;
                        break;
                    case 4:
                        randomCard = 4000;
                        break;
                    case 5:
                        randomCard = 5000;
                        break;
                    case 6:
                        randomCard = 6000;
                        break;
                    case 7:
                        randomCard = 7000;
                        break;
                    case 8:
                        randomCard = 8000;
                        break;
                    case 9:
                        randomCard = 9000;
                        break;
                    case 10:
                        randomCard = 10000;
                        break;
                    default:
                        randomCard = 5000;
                        break;
                }
                if(scheduleStop) {
                    // The Timer runs the stop task on its own thread once the delay has passed.
                    timer.schedule(new AnimationTask(frameAnimation, 0), randomCard);
                }

            }
        } catch (Exception ex) {

        }
    }

    /**
     * Copies a downloaded puzzle from tbl_suokudo into tbl_suokudosln. It then saves the puzzle's
     * level, size and style as settings with control "0" and rebuilds the screen through
     * resumeGame.
     */
    public final void storeSolution(String puzzleID) {
        ArrayList puzzleList = new ArrayList();
        String[] columns;
        try {
            // The columns come back joined with "^" in select order: snumbers, rownumber,
            // game_type, game_size, compnumids, gamelevel, slnnumbers. The column indexes below
            // depend on that order.
            puzzleList = database.queryRows(27, " where isolution = " + puzzleID + " Limit 1", "select snumbers,rownumber,game_type,game_size,compnumids,gamelevel,slnnumbers from tbl_suokudo ");
            if (!puzzleList.isEmpty()) {
                values.clear();
                for (int looper = 0; looper < puzzleList.size(); looper = looper + 1) {
                    columns = ((String) puzzleList.get(looper)).split("\\^");
                    values.put("snumbers", columns[0]);
                    // puzzleID must be an integer; it is also joined into the where clause
                    // unquoted.
                    values.put("isolution", Integer.valueOf(puzzleID));
                    values.put("rownumber", columns[1]);
                    values.put("compnumids", columns[4]);    // computer numbers
                    values.put("slnnumbers", columns[6]);
                    // The level column goes into gametype, which is also where applyMode stores
                    // the level.
                    values.put("gametype", columns[5]);
                    if (!database.insertRow("tbl_suokudosln", values)) {
                        showIssue("Error in creating solution!");
                        return;
                    }
                    // Example: game_size "6" saves "2x3", and any value other than "6" or "9"
                    // saves "2x2".
                    String gameSize = "2x2";
                    switch (columns[3]) {
                        case "6":
                            gameSize = "2x3";
                            break;
                        case "9":
                            gameSize = "3x3";
                            break;
                    }
                    // The style comes from game_type, so the theme of a downloaded puzzle becomes
                    // the saved style.
                    saveAllSettings(columns[5], gameSize, columns[2], "0");

                    // resumeGame runs inside the loop, but the query is limited to one row.
                    this.resumeGame();
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * The letter keyboard table, shown only in the word game.
     */
    public TableLayout letterKeysTable;
    /**
     * Where clause for choosing stored boards, kept from the last applyMode.
     */
    public String queryFilter = "";
    /**
     * First row index of the bottom band, used by the row shuffle in applyMode.
     */
    public int bottomBandStart;
    public int middleBandStart;
    /**
     * rowCount board rows are read, each split into blocksPerRow blocks.
     */
    public int rowCount;
    public int blocksPerRow;
    /**
     * Range of the random given-cell draw in applyMode.
     */
    public int boardCellCount;

    /**
     * Sets up the screen for mode and starts its game. It shows the controls that mode uses, picks
     * the grid size, theme and level, builds the board, and finally saves the four settings.
     * skipIntro stops the word and number games from choosing a new secret, which resumeGame
     * needs.
     */
    public final void applyMode(String level, String size, String themeName, String mode, boolean skipIntro) {
        // The tic-tac-toe board is cleared for every mode.
        resetBoard();
        TableLayout layoutTimer = (TableLayout) swipeRefreshLayout.findViewById(R.id.tbl_timer);

        // Blank arrays of nine cells for the tic-tac-toe grid.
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
        letterKeysTable = (TableLayout) swipeRefreshLayout.findViewById(R.id.tbl_games_alf);
        letterKeysTable.setVisibility(View.GONE);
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

                // The level name is kept as currentPuzzle and stored later with the solution rows.
                currentPuzzle = level;


                // The shuffle below reads bottomBandStart and middleBandStart only for size "9", so "2x2"
                // can leave bottomBandStart as it was. boardCellCount is rowCount squared: 2 blocks
                // of 3 values per row gives 6 cells, and 6 rows give 36.
                switch (size) {

                    case "2x2":

                        boxSize = 2;
                        middleBandStart = 1;
                        rowCount = 4;
                        blocksPerRow = 2;
                        boardCellCount = 16;
                        wordLength = "2";
                        break;

                    case "2x3":

                        boxSize = 2;
                        bottomBandStart = 3;
                        middleBandStart = 1;
                        rowCount = 6;
                        blocksPerRow = 2;
                        boardCellCount = 36;
                        wordLength = "6";
                        break;

                    case "3x3":

                        boxSize = 3;
                        bottomBandStart = 6;
                        middleBandStart = 3;
                        rowCount = 9;
                        blocksPerRow = 3;
                        boardCellCount = 81;
                        wordLength = "9";
                        break;

                    default:
                        break;
                }


                // Theme names from the spinner are matched in lower case. "numbers" becomes
                // "number", and an unknown theme keeps the previous gameType.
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
                int shownCount = 0;
                // An unmatched level or size leaves shownCount at 0.
                switch (level.toLowerCase(Locale.US)) {
                    case "tough":
                        switch (wordLength) {
                            case "2":
                                shownCount = 3;
                                break;
                            case "6":
                                shownCount = 14;
                                break;
                            case "9":
                                // On the 3x3 board "tough" uses the stored toughness count, which
                                // selectGameMode only saves between 1 and 80.
                                shownCount = Integer.parseInt(getToughnessLevel());
                                break;
                        }
                        break;
                    case "hard":
                        switch (wordLength) {
                            case "2":
                                shownCount = 5;

                                break;
                            case "6":
                                shownCount = 18;

                                break;
                            case "9":
                                shownCount = 25;

                                break;
                        }
                        break;
                    case "mild":
                        switch (wordLength) {
                            case "2":
                                shownCount = 6;

                                break;
                            case "6":
                                shownCount = 20;

                                break;
                            case "9":
                                shownCount = 30;

                                break;
                        }
                        break;
                    case "fair":
                        switch (wordLength) {
                            case "2":
                                shownCount = 9;

                                break;
                            case "6":
                                shownCount = 26;

                                break;
                            case "9":
                                shownCount = 40;

                                break;
                        }
                        break;
                    case "ok":
                        switch (wordLength) {
                            case "2":
                                shownCount = 8;

                                break;
                            case "6":
                                shownCount = 22;

                                break;
                            case "9":
                                shownCount = 36;

                                break;
                        }
                        break;
                }

                // Keys 1 to 9 are enabled again, since tic-tac-toe disables the first two.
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

                // A new game starts its clock at zero.
                elapsedSeconds = 0;

                // configureGrid needs both wordLength and gameType, which are set just above.
                configureGrid(this.wordLength);


                try {
                    solution.clear();
                    Random r = new Random();

                    // Picture and number themes draw boards stored under any of those four types,
                    // while other themes use boards of their own type only.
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

                    // savedGames must hold at least rowCount rows of this size. An empty result
                    // makes get(0) throw, and the catch shows "Error!Load".
                    savedGames = database.queryRows(9, queryFilter + " and game_size = '" + this.wordLength + "'", "");

                    values.clear();

                    String[] gameParts = ((String) savedGames.get(0)).split("\\^");

                    values.put("game_type", gameType);

                    // Saving to Database...
                    args[0] = gameParts[1];
                    // The board whose isolution is field 1 of the first row gets the current theme
                    // as its game_type.
                    if (!database.updateRows("tbl_suokudo", values, "isolution = ?", args)) {
                        showIssue("Error saving user info!");
                    }

                    // Swap randomly chosen entries of the loaded rows
                    if (this.wordLength.equals("9")) {

                        // The three swaps stay inside groups of three indexes. With boxSize 3,
                        // bottomBandStart 6 and middleBandStart 3, the first swap uses 0-2, the second
                        // 6-8 and the third 3-5. Each needs at least 9 loaded rows.
                        int g1 = r.nextInt(boxSize);
                        int g2 = r.nextInt(boxSize);

                        // solution acts as a one-item temporary during each swap, which is
                        // why it is cleared between swaps.
                        solution.add(savedGames.get(g1));
                        savedGames.set(g1, savedGames.get(g2));
                        savedGames.set(g2, solution.get(0));

                        int h1 = r.nextInt(boxSize) + bottomBandStart;
                        int h2 = g1 + bottomBandStart;
                        solution.clear();
                        solution.add(savedGames.get(h2));
                        savedGames.set(h2, savedGames.get(h1));
                        savedGames.set(h1, solution.get(0));

                        int i1 = r.nextInt(boxSize) + middleBandStart;
                        int i2 = g1 + middleBandStart;
                        solution.clear();
                        solution.add(savedGames.get(i2));
                        savedGames.set(i2, savedGames.get(i1));
                        savedGames.set(i1, solution.get(0));

                    }


                    solution.clear();


                    database.deleteRows( "tbl_suokudosln", "", null);

                    solution.clear();
                    cellNumbers.clear();


                    // Flattens the board row by row into solution, with a parallel "y" in
                    // cellNumbers for each cell. For "9" that is 9 rows × 3 blocks × 3 values = 81
                    // entries. For "2" only two values per block are read: 4 × 2 × 2 = 16.
                    for (int i = 0; i < this.rowCount; i++) {

                        gameCells = new String[0];
                        // Each row splits on "^". Field 0 holds the blocks, separated by "|", and
                        // each block holds values separated by commas.
                        gameCells = ((String) savedGames.get(i)).split("\\^");

                        String[] rowData = gameCells[0].split("\\|");

                        // Example: a 3x3 row "1,2,3|4,5,6|7,8,9" adds nine values to solution and
                        // nine "y" to cellNumbers.
                        for (int j = 0; j < this.blocksPerRow; j++) {


                            String[] rowValues = rowData[j].split("\\,");
                            solution.add(rowValues[0]);
                            solution.add(rowValues[1]);
                            cellNumbers.add("y");
                            cellNumbers.add("y");


                            if (this.wordLength.equals("9") || this.wordLength.equals("6")) {
                                solution.add(rowValues[2]);
                                cellNumbers.add("y");
                            }

                        }

                    }

                    defaultCells.clear();
                    int cell = 0;
                    r = new Random();
                    StringBuilder picked = new StringBuilder();
                    // Picks shownCount distinct cell indexes to reveal. A repeat undoes the g++
                    // and draws again, so shownCount must not exceed the number of indexes the
                    // draw can reach, or the loop never finishes.
                    for (int g = 0; g < shownCount; g++) {

                        // For "9" the draw covers all 81 cells; for "6" and "2" it is remapped by
                        // the tests below, and where their ranges overlap the first matching test
                        // wins.
                        cell = r.nextInt(this.boardCellCount);

                        // Remap the random cell index into ranges that depend on the board size
                        switch (wordLength) {
                            case "9":

                                break;

                            case "6":
                                 if (cell >= 4 && cell <= 8) {
                                    cell = r.nextInt(8);
                                } else if (cell >= 8 && cell <= 17) {
                                    cell = r.nextInt(7) + 10;
                                } else if (cell >= 17 && cell <= 26) {
                                    cell = r.nextInt(16) + 15;
                                } else if (cell >= 26 && cell <= 30) {
                                    cell = r.nextInt(20) + 8;
                                } else if (cell >= 30 && cell <= 36) {
                                    cell = r.nextInt(7) + 18;
                                }
                                break;
                            case "2":
                                 if (cell >= 0 && cell <= 4) {
                                    cell = r.nextInt(4);
                                } else if (cell >= 4 && cell <= 8) {
                                    cell = r.nextInt(4) + 3;
                                } else if (cell >= 8 && cell <= 12) {
                                    cell = r.nextInt(6) + 8;
                                } else if (cell >= 12 && cell <= 16) {
                                    cell = r.nextInt(5) + 10;
                                }
                                break;
                        }



                        // notPicked stays true when cell has not been picked yet; picked keeps each picked
                        // index followed by a comma.
                        boolean notPicked = true;
                        // Before the first pick picked has no comma, so there is nothing to compare
                        // against.
                        if (picked.toString().contains(",")) {
                            String[] pickedCells = picked.toString().split(",");

                            for (int v = 0; v < pickedCells.length; v++) {
                                if (pickedCells[v].equals(Integer.toString(cell))) {
                                    notPicked = false;
                                    break;
                                }
                            }
                        }

                        if (notPicked) {
                            defaultCells.add(String.valueOf(cell));

                            picked.append(cell).append(",");
                            if (g == shownCount - 1) break;
                        } else {
                            g--;
                            // The check above never finds a repeat while picked is empty, so this
                            // clamp only guards the counter from going below zero.
                            g = g < 0 ? 0 : g;

                        }

                    }

                    // solution joined with commas is stored as slnnumbers in every row, and the
                    // picked indexes as compnumids.
                    StringBuilder filledString = new StringBuilder();
                    for (int i = 0; i < solution.size(); i++) {
                        filledString.append((String) solution.get(i)).append(",");
                    }
                    // Drops the trailing comma. An empty solution makes substring(0, -1)
                    // throw, which ends in the catch.
                    StringBuilder filled = new StringBuilder(filledString.substring(0, filledString.length() - 1));

                    StringBuilder defaultString = new StringBuilder();
                    for (int i = 0; i < defaultCells.size(); i++) {
                        defaultString.append((String) defaultCells.get(i)).append(",");
                    }
                    // With no picked cells this throws the same way, so a shownCount of 0 ends in
                    // the load error.
                    StringBuilder defaults = new StringBuilder(defaultString.substring(0, defaultString.length() - 1));

                    String[] shownIndexes = defaults.toString().split(",");

                    Integer.parseInt(this.wordLength);

                    String[] uncleared = new String[cellNumbers.size()];
                    for (int i = 0; i < cellNumbers.size(); i++) {
                        uncleared[i] = "y";
                    }

                    values.clear();
                    // One tbl_suokudosln row is written for each loaded board row, each with the
                    // whole solution and the whole given-cell list.
                    for (int i = 0; i < savedGames.size(); i++) {
                        gameCells = new String[0];
                        gameCells = ((String) savedGames.get(i)).split("\\^");
                        values.put("snumbers", gameCells[0]);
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


                    // Given cells are filled on the board and in cellNumbers before the first
                    // save, so a resume shows them.
                    for (int i = 0; i < defaultCells.size(); i++) {
                        int cellIndex = Integer.parseInt((String) defaultCells.get(i));
                        cellNumbers.set(cellIndex, (String) solution.get(cellIndex));
                        uncleared[cellIndex] = (String) solution.get(cellIndex);
                    }




                    saveGameProgress();
                    // uncleared holds the values shown at the start, with "y" for an empty cell.
                    setupGrid(uncleared, shownIndexes, "0");

                } catch (RuntimeException e) {
                    showIssue("Error!Load");
                }
                break;
            // Computer tic-tac-toe: the level sets pairLimit for chooseMove, and wordLength "10"
            // makes configureGrid keep only the two side keys.
            case "1":

                // An unmatched level keeps the previous pairLimit; "hard" uses every position.
                switch (level.toLowerCase(Locale.US)) {
                    case "easy":
                        pairLimit = 10;

                        break;
                    case "medium":
                        pairLimit = 17;

                        break;
                    case "hard":
                        pairLimit = allPositions.length;

                        break;
                }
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
            // Two players: the side keys start disabled, since turns follow the mark count.
            case "2":

                wordLength = "10";

                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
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
            // Mode "3" hides the grid and the game controls and shows the selection table and the
            // image view.
            case "3":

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
            // Word game: the level is the word length.
            case "4":

                letterKeysTable.setVisibility(View.VISIBLE);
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
                // skipIntro is set by resumeGame, which rebuilds the saved board itself.
                if (!skipIntro) {
                    startWordGame(this.wordLength, false, "");

                }
                break;
            // Number game: the level is the number of digits.
            case "5":

                this.wordLength = level;
                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
                buttonView.setEnabled(true);
                buttonView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
                buttonView.setEnabled(true);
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
                configureGrid("11");
                if (!skipIntro) {
                    prepareWordGame(this.wordLength, false, "");

                }

                break;
            default:
                break;
        }
        // The settings are saved for every mode, so resumeGame restarts in this mode next time.
        saveAllSettings(level, size, themeName, mode);

    }

    public String filePath;

    /**
     * Station name field of the station edit dialog.
     */
    public EditText inputField;

    public Integer totalCells;
    public Boolean surfaceReady;
    public final Handler handler;
    public final ProgressUpdater progressRunnable;
    /**
     * Id of the last puzzle passed to loadGame.
     */
    public String loadedGame;

    /**
     * Holder of surfaceView. onCreateView registers this fragment as its callback, and
     * surfaceCreated hands it to the media player.
     */
    public SurfaceHolder surfaceHolder;

    /**
     * Copies the puzzle game into the solution table. A loaded game is cleared first, together
     * with its saved rows.
     */
    public final void loadGame(String game) {
        loadedGame = game;
        try {
            if (savedGames.size() > 0) {
                database.deleteRows("tbl_suokudosln", "", null);
                resetGame();
                storeSolution(loadedGame);
                return;
            }
            storeSolution(game);
        } catch (Exception ex) {
        }
    }

    /**
     * On a configuration change the video surface is fitted again and the keys resized, with a
     * repaint that rebuilds the board through resumeGame.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        mCalled = true;
        try {
            updateVideoLayout();
            resizeKeys(true);
        } catch (Exception ex) {}
    }

    /**
     * Progress updates stop while the user drags, so they do not move the thumb under the finger.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        try {
            handler.removeCallbacks(progressRunnable);
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        try {
            handler.removeCallbacks(progressRunnable);
            int totalDuration = musicService.duration;
            // Example: progress 25 on a 200000 ms track gives 0.25 × 200 = 50, then 50000 ms. Only
            // whole seconds are reached, because the duration is divided by 1000 as an int first.
            int seekPosition = (int) ((seekBar.getProgress()
                    / 100.0) * (totalDuration / 1000));
            seekPosition *= 1000;
            // The seek is skipped unless the duration is positive; the updates restart either way.
            if (totalDuration > 0) {
                musicService.seekTo(seekPosition);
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

    /**
     * Clears the saved solution rows and all state, then starts a fresh game with the saved level,
     * size, style and mode.
     */
    public final void startDefaultGame() {
        try {
            ArrayList baseSettings = getBaseSettings();
            if (baseSettings.size() < 2) {
                baseSettings.add("fair");
                baseSettings.add("3x3");
                baseSettings.add("Numbers");
                baseSettings.add("0");
            }
            database.deleteRows("tbl_suokudosln", "", null);
            resetGame();
            // gameMode is set before applyMode, because the board setup it starts reads gameMode.
            gameMode = (String) baseSettings.get(3);
            applyMode((String) baseSettings.get(0),
                    (String) baseSettings.get(1),
                    (String) baseSettings.get(2),
                    (String) baseSettings.get(3),
                    false);
        } catch (Exception ex) {
        }
    }

    /**
     * Restores the saved settings and spinners, then rebuilds the saved game of the saved mode:
     * Sudoku from its solution rows, the word and number games from their save rows, the other
     * modes through applyMode. With nothing saved the default game starts.
     */
    public final void resumeGame() {
        try {
            ArrayList baseSettings = getBaseSettings();
            // The mode is parsed first, so a stored control that is not a number goes to the catch
            // and starts the default game.
            gameMode = (String) baseSettings.get(3);
            int mode = Integer.parseInt(gameMode);
            setupSpinnerAdapters(mode);
            restoreSpinnerValues(mode, baseSettings, false);
            switch (gameMode) {
                case "0": {
                    ArrayList rows = database.queryRows(12, "", "");
                    if (rows.isEmpty()) {
                        startDefaultGame();
                        return;
                    }
                    // solution, given cells, player's cells, level, elapsed time, type, size
                    String[] columns = ((String) rows.get(0)).split("\\^");
                    resetGame();
                    // As after Go, the game in play stands in savedGames, so the next Go resets it.
                    savedGames.addAll(rows);
                    // solution, cellNumbers and defaultCells are rebuilt from comma lists, so a
                    // list saved by saveGameProgress matches the board cell for cell.
                    solution.addAll(Arrays.asList(columns[1].split(",")));
                    cellNumbers.addAll(Arrays.asList(columns[2].split(",")));
                    defaultCells.clear();
                    defaultCells.addAll(Arrays.asList(columns[0].split(",")));
                    // A game that was never played yet (a downloaded one) shows its given cells only.
                    if (cellNumbers.size() != solution.size()) {
                        cellNumbers.clear();
                        for (int i = 0; i < solution.size(); i++) {
                            // Example: a solution of 16 values with given cells "0,5" and no saved
                            // progress gives cellNumbers holding solution[0] and solution[5], and
                            // "y" everywhere else.
                            cellNumbers.add(defaultCells.contains(String.valueOf(i)) ? (String) solution.get(i) : "y");
                        }
                    }
                    currentPuzzle = columns[3];
                    elapsedSeconds = Integer.valueOf(columns[4]);
                    gameType = columns[5];
                    wordLength = columns[6];
                    configureGrid(wordLength);
                    // cellNumbers goes in as the shown keys and the given indexes as fields, the
                    // same way applyMode passes uncleared and shownIndexes.
                    setupGrid(cellNumbers.toArray(new String[0]), columns[0].split(","), "0");
                    break;
                }
                case "4":
                case "5": {
                    // Both games store the same columns, each in its own table.
                    String table = gameMode.equals("4") ? "tbl_wordguesssave1" : "tbl_numberguesssave1";
                    ArrayList rows = database.queryRows(27, " limit 1", "select gtype,wlength,wg1,wg2,wg3,wg4,wg5,wg6,wg7,wg8 from " + table);
                    if (rows.isEmpty()) {
                        startDefaultGame();
                        return;
                    }
                    String[] columns = ((String) rows.get(0)).split("\\^");
                    // applyMode with skipIntro sets up the keyboard and wordLength without a new
                    // secret, and the settings it saves keep this mode.
                    applyMode(columns[1], "1", "1", gameMode, true);
                    int length = Integer.parseInt(columns[1]);
                    // Example: level "5" gives 30 "*" cells, and a saved row "HELLO" in wg2 fills
                    // cells 5 to 9.
                    String[] keys = fillStars(sizeForLevel(columns[1]));
                    // Each saved row goes back to its own board row, one character a cell.
                    for (int row = 0; row + 2 < columns.length; row++) {
                        String guess = columns[row + 2];
                        // A "*" slot or an empty one leaves that row as stars.
                        for (int i = 0; i < length && i < guess.length() && !guess.equals("*"); i++) {
                            keys[row * length + i] = guess.substring(i, i + 1);
                        }
                    }
                    setupGrid(keys, new String[keys.length], gameMode);
                    // The rows that Enter accepts had been entered: checked again, they lock and
                    // show their colours. That check saves the full rows only, so the rows as
                    // saved are written back.
                    adj_wheel(swipeRefreshLayout.findViewById(gameMode.equals("4") ? R.id.txt_enter : R.id.txtent));
                    values.clear();
                    for (int row = 0; row + 2 < columns.length; row++) {
                        // Slots from wg1 on take the columns after gtype and wlength, so the saved
                        // rows go back one for one.
                        values.put("wg" + (row + 1), columns[row + 2]);
                    }
                    args[0] = "";
                    if (gameMode.equals("4")) saveWordGame(1, values, args); else saveNumberGame(1, values, args);
                    break;
                }
                default:
                    applyMode((String) baseSettings.get(0), (String) baseSettings.get(1), (String) baseSettings.get(2), gameMode, false);
                    break;
            }
        } catch (Exception ex) {
            // Any failure, such as an unreadable saved row, starts the default game instead.
            startDefaultGame();
        }
    }// End of resumeGame

    /** Stores a download of the game server (load kind 1), or shows its error text. */
    public static void handleSingleResult(HomeFragment fragment) {
        String result = fragment.loadResult;
        // Any answer containing "error" is shown as a message, and nothing is stored.
        if (result.contains("error")) {
            fragment.showIssue(result);
            return;
        }
        storeGames(fragment, result, true);
    }

    /** Stores the games chosen by id; the first of them becomes chosenGameId, or "-99". */
    public static void handleResult(HomeFragment fragment, String result) {
        ArrayList<String> ids = storeGames(fragment, result, false);
        fragment.chosenGameId = ids.isEmpty() ? "-99" : ids.get(0);
    }

    /**
     * Stores the lines of a game server answer: Sudoku board rows in tbl_suokudo, words and
     * numbers in tbl_wordguess, each game replacing a stored one of its id. With moveMarker the
     * last word's id becomes tbl_dbversion.extra, where the next word or number download starts
     * (Sudoku downloads start after the newest isolution, see retrieve). Returns the games' ids.
     */
    private static ArrayList<String> storeGames(HomeFragment fragment, String result, boolean moveMarker) {
        AppDatabaseHelper database = fragment.database;
        ContentValues values = new ContentValues();
        ArrayList<String> ids = new ArrayList<>();
        String lastWord = null;
        // Lines split on "\n" and fields on "^"; a line with any other field count is skipped
        // without being stored or counted.
        for (String line : result.split("\n")) {
            // isolution^rownumber^snumbers^game_type^game_size^gamelevel^compnumids^slnnumbers
            // or svalue^ssytem^gword
            String[] field = line.split("\\^");
            // isNew is worked out before the id is added, so only the first line of a board
            // deletes the old rows, and later lines of the same board are added to them.
            boolean isNew = !ids.contains(field[0]);
            values.clear();
            if (field.length == 8) {
                if (isNew) {
                    database.deleteRows("tbl_suokudo", "isolution = ?", new String[]{field[0]});
                }
                values.put("isolution", Integer.valueOf(field[0]));
                values.put("rownumber", Integer.valueOf(field[1]));
                values.put("snumbers", field[2]);
                values.put("game_type", field[3]);
                values.put("game_size", field[4]);
                values.put("gamelevel", field[5]);
                values.put("compnumids", field[6]);
                values.put("slnnumbers", field[7]);
                database.insertRow("tbl_suokudo", values);
            } else if (field.length == 3) {
                // A word replaces any stored word with the same system and id.
                database.deleteRows("tbl_wordguess", "ssytem = ? and svalue = ?", new String[]{field[1], field[0]});
                values.put("svalue", field[0]);
                values.put("ssytem", Integer.valueOf(field[1]));
                values.put("gword", field[2]);
                // Numbers are read by system and id alone; a word length would let Word guess draw them.
                if (!field[1].equals("2")) values.put("wlegth", field[2].length());
                database.insertRow("tbl_wordguess", values);
                lastWord = field[0];
            } else {
                continue;
            }
            // Each id, board or word, enters the returned list once.
            if (isNew) {
                ids.add(field[0]);
            }
        }
        if (moveMarker && lastWord != null) {
            values.clear();
            values.put("extra", lastWord);
            database.updateRows("tbl_dbversion", values, "", null);
        }
        // The count shown is of distinct ids, not of lines.
        fragment.showIssue("New Games Downloaded : " + ids.size());
        return ids;
    }

    /**
     * Switches to game mode n using the current option spinners. Unset choices at position 0 are
     * moved to a default position before they are read, the grid puzzle's toughness is checked and
     * saved, and applyMode starts the game.
     */
    public final void selectGameMode(int gameMode) {
        // With reset the spinners only change visibility and keep what the user picked.
        restoreSpinnerValues(gameMode,null,true);
        // gameMode is set before applyMode, whose board setup reads it.
        this.gameMode = String.valueOf(gameMode);
        int selectedPosition;
        String decs;

        switch (gameMode) {
            case 0:
                spinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                selectedPosition = spinner.getSelectedItemPosition();
                if (selectedPosition == 0) {
                    spinner.setSelection(1);
                    decs = spinner.getSelectedItem().toString();
                } else {
                    decs = spinner.getSelectedItem().toString();
                }
                String size;
                spinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                selectedPosition = spinner.getSelectedItemPosition();
                if (selectedPosition == 0) {
                    spinner.setSelection(1);
                    size = spinner.getSelectedItem().toString();
                } else {
                    size = spinner.getSelectedItem().toString();
                }
                String style;
                spinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                selectedPosition = spinner.getSelectedItemPosition();
                if (selectedPosition == 0) {
                    spinner.setSelection(1);
                    style = spinner.getSelectedItem().toString();
                } else {
                    style = spinner.getSelectedItem().toString();
                }
                String tough;
                spinner = swipeRefreshLayout.findViewById(R.id.spintough);
                selectedPosition = spinner.getSelectedItemPosition();
                if (selectedPosition == 0) {
                    // Position 18 matches getToughnessLevel's default of "18", since the toughness
                    // value is used as the spinner position.
                    spinner.setSelection(18);
                    tough = spinner.getSelectedItem().toString();
                } else {
                    tough = spinner.getSelectedItem().toString();
                }
                tough = tough.toLowerCase(Locale.US);
                try {
                    // Example: "25" is saved as suotough, while "0", "81" or "2.5" are refused
                    // with a message and the game still starts.
                    if (!tough.contains(".")) {
                        if (Integer.parseInt(tough) > 0 && Integer.parseInt(tough) < 81) {
                            int toughValue = Integer.valueOf(tough);
                            values.clear();
                            args[0] = "suotough";
                            values.put("valuetxt", String.valueOf(toughValue));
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
                applyMode(decs, size, style, this.gameMode,false);
                break;
            case 1:
                spinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                selectedPosition = spinner.getSelectedItemPosition();
                if (selectedPosition == 0) {
                    spinner.setSelection(1);
                    decs = spinner.getSelectedItem().toString();
                } else {
                    decs = spinner.getSelectedItem().toString();
                }
                // Tic-tac-toe passes a fixed size and theme, which applyMode only saves.
                applyMode(decs, "2x2", "tcandroid", this.gameMode,false);
                break;
            case 4:
            case 5:
                spinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                selectedPosition = spinner.getSelectedItemPosition();
                if (selectedPosition == 0) {
                    spinner.setSelection(1);
                    decs = spinner.getSelectedItem().toString();
                } else {
                    decs = spinner.getSelectedItem().toString();
                }
                applyMode(decs, "1", "1", this.gameMode,false);
                break;
            default:
                // Modes 2 and 3 start with fixed values, which applyMode only saves.
                applyMode("fair", "2x2", "Numbers", this.gameMode,false);
                break;
        }
    }

    /**
     * Sets up the number game. A random number of the given length, or the number stored under
     * gameId, is saved as the secret with empty guess slots, and a fresh board is built.
     */
    public final void prepareWordGame(String wordLength, boolean fromDatabase, String gameId) {

        String effectiveGameNumber;

        try {

            if (!fromDatabase) {
                // random game number with as many digits as the word length
                switch (wordLength) {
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
                        // Other lengths give "0" as the secret, and the board keeps the given
                        // length.
                        effectiveGameNumber = "0";
                        break;
                }

            } else {
                // load the stored word for this game number
                ArrayList rows = database.queryRows(
                        21,
                        " where ssytem = 2 and svalue = '" + String.valueOf(gameId).replace("'", "''") + "'",
                        "select gword from tbl_wordguess ");

                if (!rows.isEmpty()) {
                    effectiveGameNumber = rows.get(0).toString();
                    showIssue(gameId + "-Number Game");
                } else {
                    // With no stored number the secret is "0000000", which gives a 7-digit board.
                    effectiveGameNumber = "0000000";
                }

                wordLength = String.valueOf(effectiveGameNumber.length());
            }

            values.clear();
            values.put("gtype", effectiveGameNumber);
            values.put("wlength", wordLength);

            for (int i = 1; i <= 12; i++) {
                values.put("wg" + i, "*");
            }

            values.put("extra1", "*");
            values.put("extra2", "*");
            this.wordLength= wordLength;

            args[0] = "";
            // 0 replaces the previous save instead of updating it.
            saveNumberGame(0, values, args);

            // Example: length 6 gives 42 cells, seven rows of six.
            int size = sizeForLevel(wordLength);

            String[] state = new String[size];

            setupGrid(fillStars(size), state, "5");

            if (autoPlay) {
                applyDecsSelection(wordLength);
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Starts a download of new games when a network is active. For the grid puzzle it first sets
     * lastGameId and the delete_one setting, before SudokuLoadTask is created.
     */
    public void retrieve(View view){
        ArrayList<String> results = new ArrayList<>();
        String selectClause = "";
        String query = "";

        try{
            // A null gameMode throws here, and the catch skips the whole load, network check
            // included.
            switch (gameMode) {
                case "0":

                    ArrayList newestGame = database.queryRows(
                            21,
                            selectClause,
                            "Select isolution,compnumids from tbl_suokudo order by isolution desc limit 1");
                    // delete_one acts as a first-download flag: while it is missing or "0",
                    // lastGameId is "499", and the flag is then set to "1".
                    query = "select valuetxt from tbl_settings where settingname in ('delete_one') order by settingname ";
                    results = database.queryRows(31, selectClause, query);

                    if (results.isEmpty()) {
                        database.runSqlScript("setdelete");
                        results.add("0");
                        lastGameId = "499";
                    } else if (results.get(0).equals("0")) {
                        lastGameId = "499";
                    } else if (!newestGame.isEmpty()) {
                        lastGameId = (String) newestGame.get(0);
                    } else lastGameId = "499";

                    if (results.get(0).equals("0")) {
                        values.clear();
                        args[0] = "delete_one";
                        values.put("valuetxt", "1");
                        database.updateRows("tbl_settings", values, "settingname = ? ", args);
                    }

                    loadKind = 1;
                    break;

                case "4":
                case "5":
                    loadKind = 1;
                    break;
            }
            ConnectivityManager cm = connectivityManager;
            SudokuLoadTask loadTask = new SudokuLoadTask(this, 0);
            boolean isConnected = false;

            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                isConnected = info != null && info.isConnectedOrConnecting();
            }

            if (isConnected) {
                // The task is created even without a network, but it is executed only when one is
                // found.
                loadTask.execute(new String[0]);
            } else {
                showIssue("No Network found!");
            }
        } catch (Exception ex) { }
    }

    /**
     * Click handler that fills the whole board from the solution through validateBoard action 2.
     */
    public void reveal(View view) {
        validateBoard(2,"Solution Solved !");
    }

    /**
     * Hiding removes only the fast seek buttons; showing brings those back together with the
     * previous and next buttons.
     */
    public final void setSeekButtonsHidden(Boolean hidden) {
        if (hidden) {
            swipeRefreshLayout.findViewById(R.id.btn_prevf).setVisibility(View.GONE);
            swipeRefreshLayout.findViewById(R.id.btn_nextf).setVisibility(View.GONE);
        } else {
            swipeRefreshLayout.findViewById(R.id.btn_prevf).setVisibility(View.VISIBLE);
            swipeRefreshLayout.findViewById(R.id.btn_previous).setVisibility(View.VISIBLE);
            swipeRefreshLayout.findViewById(R.id.btn_next).setVisibility(View.VISIBLE);
            swipeRefreshLayout.findViewById(R.id.btn_nextf).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches the surfaceHolder field, which is surfaceView's holder, to the service's media
     * player when that player exists.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        MusicService player = musicService;
        if (player != null && player.mediaPlayer != null) {
            player.mediaPlayer.setDisplay(surfaceHolder);
        }
        // surfaceReady is true only while the surface exists, between surfaceCreated and
        // surfaceDestroyed.
        surfaceReady = true;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    /**
     * Builds one of three dialogs from the edit_station layout: 3 edits the playing station and
     * the play and filter options, 4 shows the exit message, and 5 shows the layout as it is. Any
     * other type shows nothing.
     */
    public final void showEditDialog(final int dialogType, String dialogTitle) {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(dialogTitle);

            // The inflater is created on first use and kept in mLayoutInflater.
            if (mLayoutInflater == null) mLayoutInflater = onGetLayoutInflater(null);
            View dialogView;

            switch (dialogType) {

                case 3:
                    dialogView = mLayoutInflater.inflate(R.layout.edit_station, null);

                    checkBox = dialogView.findViewById(R.id.chk_unq1);
                    // randomPlay and continuePlay are Boolean. A null unboxes with an exception, and
                    // the outer catch drops the whole dialog.
                    checkBox.setChecked(randomPlay);

                    checkBox = dialogView.findViewById(R.id.chk_popup1);
                    checkBox.setChecked(continuePlay);

                    Spinner spinner = dialogView.findViewById(R.id.spn_duration);
                    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                            activity,
                            R.array.conect_values,
                            R.layout.spinner_txt_1);
                    adapter.setDropDownViewResource(R.layout.spinner_txt_1);
                    spinner.setAdapter(adapter);

                    // Maps connectTimeout in 5 s steps to positions 0 to 5. Any other value selects
                    // position 2, the 15000 entry.
                    int spinnerPos = 2;
                    switch (String.valueOf(connectTimeout)) {
                        case "5000": spinnerPos = 0; break;
                        case "10000": spinnerPos = 1; break;
                        case "15000": spinnerPos = 2; break;
                        case "20000": spinnerPos = 3; break;
                        case "25000": spinnerPos = 4; break;
                        case "30000": spinnerPos = 5; break;
                    }
                    spinner.setSelection(spinnerPos, true);

                    try {
                        spinner = dialogView.findViewById(R.id.spn_country);

                        // cachedList is replaced by the country list, so the station rows it held
                        // are gone after this dialog.
                        cachedList = database.queryRows(
                                20,
                                "where iautoid not in (1,2,5) order by country asc",
                                "select country,iautoid from tbl_country ");

                        if (cachedList.size() == 0) cachedList.add("<No Data>");
                        else {
                            // All, Favorites and MusicVideos are put ahead of the countries from
                            // the table; loadStations treats "All" and "Favorites" by name.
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
                            // The current filter is selected by a case-insensitive name match;
                            // with no match the first entry stays selected.
                            for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                                String item = spinner.getAdapter().getItem(i).toString();
                                if (item.toLowerCase(Locale.US)
                                        .equals(country.toLowerCase(Locale.US))) {
                                    spinner.setSelection(i, true);
                                    break;
                                }
                            }
                        }

                        spinner = dialogView.findViewById(R.id.spn_category);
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

                    inputField = dialogView.findViewById(R.id.txt_station);
                    // The station info is read again so that the name and URL shown are current.
                    parseMusicInfo();
                    inputField.setText(stationTitle);

                    entryText = dialogView.findViewById(R.id.txt_stat_name);
                    entryText.setText("Edit Url : " + stationUrl);

                    dialogBuilder.setView(dialogView)
                            .setPositiveButton("ok", new StationEditListener(this, dialogView, 1))
                            .setNegativeButton("Cancel", new DismissListener(1));

                    dialogBuilder.create();
                    dialogBuilder.show();
                    break;

                case 4:
                    dialogView = mLayoutInflater.inflate(R.layout.edit_station, null);

                    TableLayout exitMessageTable = dialogView.findViewById(R.id.tbl_exit);
                    exitMessageTable.setVisibility(View.VISIBLE);

                    dialogBuilder.setView(dialogView)
                            .setPositiveButton("ok", new DismissListener(2))
                            .setNegativeButton("Cancel", new DismissListener(3));

                    dialogBuilder.create();
                    dialogBuilder.show();
                    break;

                case 5:
                    dialogView = mLayoutInflater.inflate(R.layout.edit_station, null);

                    dialogBuilder.setView(dialogView)
                            .setPositiveButton("ok", new FragmentActionListener(2,this))
                            .setNegativeButton("Cancel", new DismissListener(4));

                    dialogBuilder.create();
                    dialogBuilder.show();
                    break;
            }
    } catch (Exception ex) {}
}

    /**
     * Connects the service to a station. It returns false only when the call throws; a connect
     * that fails without throwing still returns true after the button and message are updated.
     */
    public final Boolean connectToStation(String stationName) {
        try {
            if (!musicService.connect(stationName)) {
                refreshPlayButton();
                // A null continuePlay unboxes with an exception and returns false; when it is
                // true, updateMusicState(true) follows the failure message.
                if (continuePlay) {
                    showTryText("Timeout!! connect failure..moving to next station ... connecting");
                    updateMusicState(true);
                }
                showTryText(musicService.statusMessage);
            } else {
                connectElapsed = 0;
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
    public NestedScrollView scrollView;

    public EventLogger gameServer;
    public ImageView imageView2;

    public TextView elapsedText;
    public SwipeRefreshLayout refreshLayout;
    /**
     * True while onCreateView sets up the spinners and their listeners.
     */
    public boolean initializing;


    /**
     * Takes back the last grid-puzzle move. It restores the value stored in moveHistory to the
     * view and to cellNumbers, redraws it for picture themes, and saves.
     */
    public void undo(View view) {

        int size = moveHistory.size();

        try {
            if (size > 0) {

                int lastIndex = size - 1;
                String[] elements = ((String) moveHistory.get(lastIndex)).split("=");
                int cellId = Integer.parseInt(elements[0]);

                countView = recyclerView.findViewHolderForAdapterPosition(cellId).itemView.findViewById(R.id.info_text);

                // An entry with nothing after "=" is refused and stays on the stack.
                if (elements.length > 1) {

                    // "99" stands for a cell that was empty, which goes back to "y".
                    if (elements[1].equals("99")) elements[1] = "";

                    countView.setText(elements[1]);
                    cellNumbers.set(cellId, elements[1].equals("") ? "y" : elements[1]);

                } else {
                    showIssue("Nothing to Undo!");
                    return;
                }

                if (gameType.equals("animals") || gameType.equals("fruits") || gameType.equals("flags")) {
                    countView.setTextColor(Color.TRANSPARENT);

                    if (elements[1].equals("")) {
                        // Restore the empty cell's background according to its 3x3 block
                        switch (cellId) {
                            // The indexes assume a 9-column board. Each band of blocks and each
                            // column of blocks holds each of the three pictures once, so
                            // neighbouring blocks never share one.
                            case 0:
                            case 1:
                            case 2:
                            case 9:
                            case 10:
                            case 11:
                            case 18:
                            case 19:
                            case 20:
                            case 33:
                            case 34:
                            case 35:
                            case 42:
                            case 43:
                            case 44:
                            case 51:
                            case 52:
                            case 53:
                            case 57:
                            case 58:
                            case 59:
                            case 66:
                            case 67:
                            case 68:
                            case 75:
                            case 76:
                            case 77:
                                countView.setBackground(ContextDrawables.getDrawable(activity, R.drawable.box_rect5));
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 12:
                            case 13:
                            case 14:
                            case 21:
                            case 22:
                            case 23:
                            case 27:
                            case 28:
                            case 29:
                            case 36:
                            case 37:
                            case 38:
                            case 45:
                            case 46:
                            case 47:
                            case 60:
                            case 61:
                            case 62:
                            case 69:
                            case 70:
                            case 71:
                            case 78:
                            case 79:
                            case 80:
                                countView.setBackground(ContextDrawables.getDrawable(activity, R.drawable.box_rect2));
                                break;
                            case 6:
                            case 7:
                            case 8:
                            case 15:
                            case 16:
                            case 17:
                            case 24:
                            case 25:
                            case 26:
                            case 30:
                            case 31:
                            case 32:
                            case 39:
                            case 40:
                            case 41:
                            case 48:
                            case 49:
                            case 50:
                            case 54:
                            case 55:
                            case 56:
                            case 63:
                            case 64:
                            case 65:
                            case 72:
                            case 73:
                            case 74:
                                countView.setBackground(ContextDrawables.getDrawable(activity, R.drawable.box_rect1));
                                break;
                        }

                    } else {
                        // A previous value is shown as its theme picture again.
                        countView.setBackgroundResource(getResources().getIdentifier(getThemeImageName(elements[1]), "drawable", activity.getPackageName()));
                    }

                }
                if (size == 1) {
                    moveHistory.clear();
                } else {
                    moveHistory.remove(lastIndex);
                }
                // The board is saved after each undo, so a restart does not bring the move back.
                saveGameProgress();
            }

        } catch (Exception ignored) {}
    }



    /**
     * Inflates the screen, wires the views and listeners, then restores the saved game, the
     * settings and the station list. resumeGame needs recyclerView, resources and database set
     * first, and loadStations needs the filters that displaySettings reads.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {

        ModelProvider provider = new ModelProvider(getModelStore(), getModelFactory(), getModelExtras());
        KotlinClassRef modelClass = ClassReflection.classRefOf(HomeViewModel.class);
        String className = ClassNames.qualifiedName(modelClass);

        if (className == null) {
            ErrorUtils.fail("Local and anonymous classes can not be ViewModels");
            return null;
        }

        // The key matches ViewModelProvider's default key for the class, so this gets the same
        // HomeViewModel as a lookup without a key.
        HomeViewModel homeViewModel = (HomeViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        swipeRefreshLayout = (SwipeRefreshLayout) TaggedDelegate.inflateHomeBinding(inflater, container).payload;

        // activity stays null without a host, and the calls below that use it then throw.
        activity = (this.host != null) ? this.host.activity : null;

        database = new AppDatabaseHelper(activity);

        resources = getResources();

        try {
            // The notification permission exists from API 33 on, so it is requested only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                if (PermissionUtils.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    permissionRequester.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }

        } catch (Exception ignored) {}

        try {

            NumberPicker numberPicker = swipeRefreshLayout.findViewById(R.id.numpick);

            // The picker starts at 1 to 9 until configureGrid sets the board's range.
            numberPicker.setMaxValue(9);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);

            gameServer = new EventLogger(6);
            progressBar = swipeRefreshLayout.findViewById(R.id.progressBar1);
            connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

            recyclerView = swipeRefreshLayout.findViewById(R.id.rvNumbers);

            imageView = swipeRefreshLayout.findViewById(R.id.img_view_vw);
            imageView2 = swipeRefreshLayout.findViewById(R.id.img_view_vw1);
            elapsedText = swipeRefreshLayout.findViewById(R.id.txt_elasped);
            totalText = swipeRefreshLayout.findViewById(R.id.txt_total);

            Button seekBackButton = swipeRefreshLayout.findViewById(R.id.btn_prevf);
            Button seekForwardButton = swipeRefreshLayout.findViewById(R.id.btn_nextf);
            Button save = swipeRefreshLayout.findViewById(R.id.btn_save1);
            Button getFiles = swipeRefreshLayout.findViewById(R.id.btn_get_allfiles);
            Button settings = swipeRefreshLayout.findViewById(R.id.btn_settings);
            Button playButton = swipeRefreshLayout.findViewById(R.id.btn_play);
            Button stopButton = swipeRefreshLayout.findViewById(R.id.btn_stop);
            Button previousButton = swipeRefreshLayout.findViewById(R.id.btn_previous);
            Button nextButton = swipeRefreshLayout.findViewById(R.id.btn_next);
            seekBar = swipeRefreshLayout.findViewById(R.id.seekBar);

            Button check = swipeRefreshLayout.findViewById(R.id.txt_check);
            Button reveal = swipeRefreshLayout.findViewById(R.id.txt_reveal);
            Button clear = swipeRefreshLayout.findViewById(R.id.txt_hidecounts);
            Button hint = swipeRefreshLayout.findViewById(R.id.txt_hint);


            Button upload = swipeRefreshLayout.findViewById(R.id.txt_upload);

            seekBackButton.setOnClickListener(new HomeClickListener(this, 1));
            seekForwardButton.setOnClickListener(new HomeClickListener(this, 1));
            save.setOnClickListener(new HomeClickListener(this, 1));
            getFiles.setOnClickListener(new HomeClickListener(this, 1));
            settings.setOnClickListener(new HomeClickListener(this, 1));
            playButton.setOnClickListener(new HomeClickListener(this, 1));
            stopButton.setOnClickListener(new HomeClickListener(this, 1));
            previousButton.setOnClickListener(new HomeClickListener(this, 1));
            nextButton.setOnClickListener(new HomeClickListener(this, 1));
            // This fragment is the seek bar listener, so drags pause the progress updates.
            seekBar.setOnSeekBarChangeListener(this);
            hint.setOnClickListener(new HomeClickListener(this, 7));
            clear.setOnClickListener(new HomeClickListener(this, 6));
            check.setOnClickListener(new HomeClickListener(this, 4));
            reveal.setOnClickListener(new HomeClickListener(this, 5));
            upload.setOnClickListener(new HomeClickListener(this, 8));


            Button undo = swipeRefreshLayout.findViewById(R.id.txt_undo);
            undo.setOnClickListener(new HomeClickListener(this, 0));



            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_7);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_8);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_9);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_0);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_bs);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_enter);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txtbsn);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txtent);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_q);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_w);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_a);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_e);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_r);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_t);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_y);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_u);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_i);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_o);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_p);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_s);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_d);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_f);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_g);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_h);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_j);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_k);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_l);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_z);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_x);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_c);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_v);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_b);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_n);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_m);
            countView.setOnClickListener(new HomeClickListener(this, 9));


            // Without the durationtime setting the addcompsidscol script is run; otherwise
            // durationTime starts from the stored value, or 1000 if it does not parse.
            ArrayList durationRows = database.queryRows(20, "", "Select valuetxt from tbl_settings where settingname = 'durationtime'");

            if (durationRows.isEmpty()) {
                database.runSqlScript("addcompsidscol");

            } else {
                try {
                    durationTime = Long.parseLong((String) durationRows.get(0));
                } catch (Exception e) {
                    durationTime = 1000;
                }
            }
            durationRows.clear();

            showTryText("Waiting .... ");

            TaggedDelegate gestureDelegate = new TaggedDelegate(activity, new GestureListener(0, this));

            surfaceView = swipeRefreshLayout.findViewById(R.id.surfView);
            surfaceHolder = surfaceView.getHolder();

            // Registering here keeps surfaceReady in step with the surface through surfaceCreated
            // and surfaceDestroyed.
            surfaceHolder.addCallback(this);

            surfaceView.setOnTouchListener(new TouchListener(0, gestureDelegate));

            refreshLayout = swipeRefreshLayout.findViewById(R.id.swipeRefresh);

            refreshLayout.setColorSchemeResources(android.R.color.holo_green_light,
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);

            refreshLayout.setOnRefreshListener(new SwipeRefreshCallbacks(this));

            scrollView = swipeRefreshLayout.findViewById(R.id.vscroll);

            refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshCallbacks(this));

            stationSpinner = swipeRefreshLayout.findViewById(R.id.spn_station);

            Button goButton = swipeRefreshLayout.findViewById(R.id.txt_go);

            goButton.setOnClickListener(new HomeClickListener(this, 2));

            // Keys are sized before resumeGame builds the grid, without a repaint, since
            // resumeGame follows.
            resizeKeys(Boolean.FALSE);
            resumeGame();
            displaySettings();
            loadStations(category, country);

            // initializing is true only while the spinners get their listeners.
            initializing = true;
            setupSpinners();
            Spinner animate = swipeRefreshLayout.findViewById(R.id.spn_animate);

            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity, R.array.animate_values,
                    R.layout.spinner_txt_1);
            adapter.setDropDownViewResource(R.layout.spinner_txt_1);
            animate.setAdapter(adapter);

            animate.setOnItemSelectedListener(new SpinnerItemListener(2, this));
            initializing = false;

        } catch (RuntimeException runtimeException) {


            // A runtime failure during setup shows a toast, and the view is still returned, partly
            // wired.
            Toast.makeText(activity, "Error! check file access,restart the app", Toast.LENGTH_SHORT).show();

        }

        return swipeRefreshLayout;
    }



    /**
     * Pauses or resumes playback only when music is enabled. connectElapsed is reset to 0 only when
     * the service call returns true, and restartTicker runs in both cases.
     */
    public final void updateMusicState(Boolean toPlay) {
        try {
            if (!musicEnabled) return;

            if (toPlay) {
                if (musicService.resumePlayback()) connectElapsed = 0;
            } else {
                if (musicService.pausePlayback()) connectElapsed = 0;
            }

            restartTicker();

        } catch (Exception ignored) {}

    }



    @Override
    public final void onDestroy() {
        try {
            mCalled = true;

            // The service is unbound and stopped only if serviceIntent was set. A null activity
            // throws here, and the exception is ignored.
            if (serviceIntent != null) {
                activity.unbindService(serviceConnection);
                activity.stopService(serviceIntent);
            }

        } catch (Exception ignored) {}
    }
public int currentCellNum;
public String station;
		
	@Override
	public final void onResume(){
		mCalled = true;
	}

	/**
	 * When the service has stopped, shows the start picture. If a video was shown, it also hides
	 * the surface and reloads the station list.
	 */
	public final void refreshPlayButton(){
		try{
			if (musicService.isStopped()) {
				Button button=swipeRefreshLayout.findViewById(R.id.btn_play);
				button.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
if(musicService.videoShown){
	surfaceView.setVisibility(View.GONE);
	updateVideoLayout();
   loadStations(category, country);	
}
			}
		}catch(Exception e){

		}
	}


	/**
	 * Connects to the station in mediaUrl, "id|location". On success it hands the playlist,
	 * position and play flags to the service and resets the seek bar to 0 of 100. The ticker
	 * restarts either way, and a URL without "|" does nothing.
	 */
	public final void playTrack(int position,String mediaUrl){
		try{

                if (mediaUrl.contains("|")) {
			        boolean connected = connectToStation(mediaUrl.split("\\|")[1]);
                    if (connected) {
                        setSeekButtonsHidden(false);

                        MusicService service = musicService;
                        service.playlist = playlist;
                        service.position = position;
                        service.randomPlay = randomPlay;
                        service.continuePlay = continuePlay;
                        seekBar.setProgress(0);
                        seekBar.setMax(100);
                    }
				    restartTicker();
                }
		}catch(Exception e){
		}
	}

	// Returns the cell to play for the given symbol, -1 when a player has won, -2 on a drawn game.
	public final Integer chooseMove(String symbol){

// -99 survives only when every step finds nothing and no empty cell exists.
int move=-99;
StringBuilder xcells = new StringBuilder();
StringBuilder emptyCells = new StringBuilder();
StringBuilder ocells = new StringBuilder();

		try{
			TextView possibleValuesText=swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
	// pairLimit is unboxed here, and a null value ends in the catch, which returns 0.
	int limit =pairLimit;
	int xCount=0;
	int oCount=0;
		for(int i=0;i<cells.length;i++){
			if(cells[i].equals("y")){
				emptyCells.append(i);
				emptyCells.append(",");
			}

			if(cells[i].equals("x")){
				xcells.append(i);
				xcells.append(",");
				xCount++;
			}
			
			if(cells[i].equals("o")){
				ocells.append(i);
				ocells.append(",");
				oCount++;
			}
		}

		if (xcells.toString().endsWith(",")) {
			xcells = new StringBuilder(xcells.substring(0, xcells.length() - 1));
		}
		
		if (ocells.toString().endsWith(",")) {
			ocells = new StringBuilder(ocells.substring(0, ocells.length() - 1));
		}

		if (emptyCells.toString().endsWith(",")) {
			emptyCells = new StringBuilder(emptyCells.substring(0, emptyCells.length() - 1));
		}

// The result is checked only once x has two marks.
if(xCount>1){
	String winner=checkWinner();
					if(winner.contains("|")||winner.equals("99")){

						String player="";
						if(winner.contains("|")){
						player=winner.split("\\|")[1];
						}
						

						if(!winner.equals("99")){
							possibleValuesText.setText(player.toUpperCase() + " Player Wins Game !");
						return -1;
						}else{
							possibleValuesText.setText("Drawn game!");
						return -2;
						}

			}
		}

		String[]xCellIds=new String[9];
		String[]oCellIds=new String[9];

		if(xcells.length() > 0 ){
			xCellIds = xcells.toString().split(",");
		}
		
		if(ocells.length() > 0 ){
			oCellIds = ocells.toString().split(",");
		}
		
		// Computer plays x: it opens on an empty board and answers a single o. Otherwise it tries
		// its own pair, then blocks o, then takes o's pair, then the first empty cell.
		if(symbol.equals("x")){
						if(xCount == 0){
							if(oCount == 0){
								// Empty board: random opening move
								if(pairLimit==allPositions.length){
switch(database.randomBelow(8)){
	case 0:{
		return 4;
	}
	case 1:{
		return 8;
	}
	case 3:{
		return 4;
	}
	case 4:{
		return 0;
	}
	case 6:{
		return 4;
	}
	case 7:{
		return 2;
	}
	case 8:{
		return 6;
	}
	default:{
		return 0;
	}
}
								}else{
									// Below hard the draw itself is used directly as the cell
									// index.
									return database.randomBelow(8);
								}
						}else if(oCount == 1){
							if(oCellIds.length > 0){
							int opponentCell=Integer.parseInt(oCellIds[0]);
							
								// This fixed reply applies only while pairLimit equals the number
								// of positions; otherwise the first empty cell is played.
								if(pairLimit==allPositions.length){
							// A corner mark is answered with the centre, and an edge or centre
							// mark with a fixed cell.
							switch(opponentCell){
							case 0:
							case 2:
							case 6:
							case 8:{
								return 4;
						}
				case 1:{
					return 2;
				}
				case 7:{
					return 6;
				}
				case 4:
				case 5:{
					return 8;
				}
				default:{
					return 0;
				}
							}

						}

						for(int i=0;i<cells.length;i++){
			if(cells[i].equals("y")){
				return i;
			}
		}
						}
							return 0;
						}
							return 0;
				}else{
										move = findPairedDigit(limit, xcells.toString(),emptyCells.toString());
						if(move != -99){											
							return move;
						}

						// findWinningCell with "o" picks a cell that finishes an o line, or
						// failing that one next to an o.
						move=findWinningCell(emptyCells.toString(),"o");
						if(move != (-99)){
							return move;
						}

						move = findPairedDigit(limit, ocells.toString(),emptyCells.toString());

					if(move != -99){
return move;
					}else if(move == -99){
	for(int i=0;i<cells.length;i++){
					if(cells[i].equals("y")){
				return i;
			}
							}
}
					return move;
		}
		}else{
			// Computer plays o: the same steps run with the marks swapped, guarded by oCount
			// instead.
			if(oCount != 0){
	move = findPairedDigit(limit, ocells.toString(),emptyCells.toString());

					if(move != -99){											
							return move;
						}

						move=findWinningCell(emptyCells.toString(),"x");

						if(move != (-99)){
							return move;
						}

						move = findPairedDigit(limit, xcells.toString(),emptyCells.toString());

					if(move != -99){
return move;
					}else if(move==-99){
						for(int i=0;i<cells.length;i++){
					if(cells[i].equals("y")){
				return i;
			}
							}
}
					return move;
			}
						if(xCount != 0){
						if(xCount == 1){
							if(xCellIds.length > 0){
							int opponentCell=Integer.parseInt(xCellIds[0]);
							
								if(pairLimit==allPositions.length){
							switch(opponentCell){
								case 0:
								case 2:
								case 6:
								case 8:{
								return 4;
						}
				case 1:{
					return 2;
				}
				case 7:{
					return 6;
				}
				case 4:
				case 5:{
					return 8;
				}
				default:{
					return 0;
				}
						}
						}

						for(int i=0;i<cells.length;i++){
			if(cells[i].equals("y")){
				return i;
			}
		}
						}
						}
						return 0;
						}
						// Empty board: random opening move
						if(pairLimit==allPositions.length){
							switch(database.randomBelow(8)){
	case 0:{
		return 4;
	}
	case 1:{
		return 8;
	}
	case 3:{
		return 4;
	}
	case 4:{
		return 0;
	}
	case 6:{
		return 4;
	}
	case 7:{
		return 2;
	}
	case 8:{
		return 6;
	}
	default:{
		return 0;
	}
}
						}
						return database.randomBelow(8);
		}

}catch(Exception e){
	// Any exception makes 0 the move.
	move = 0;
}
return move;
}

/**
 * Starts tic-tac-toe over with x for the player and o for the computer; the grid views are not
 * redrawn here.
 */
public final void resetBoard(){
	try{
		currentSymbol = "x";
		computerMark = "o";
gameOver = false;
				
for(int i=0;i<cells.length;i++){
	cells[i] = "y";
					}
		
}catch(Exception e){
}
}
}
