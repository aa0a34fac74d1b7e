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
import unnamed.DatabaseHelper;
import unnamed.MusicServiceConnection;
import unnamed.j4;
import unnamed.jl;
import unnamed.qx;
import unnamed.sx;

/**
 * Fragment that keeps one 3x3 board in cells, reads and writes game state and settings through
 * DatabaseHelper, and binds to MusicService for audio and video playback.
 */
public class HomeFragment extends jl implements qx, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    public ConnectivityManager connectivityManager;
    public ProgressBar progressBar;
    public Spinner spinner;
    public sx adapter2;
    public RecyclerView recyclerView;
    public MusicService musicService;
    public Intent serviceIntent;
    public SwipeRefreshLayout swipeRefreshLayout;
    public DatabaseHelper database;
    public j4 activity;
    public SurfaceView surfaceView;
    public String[] gameCells;
    public SeekBar seekBar;
    public TextView statusText;
    public String statusMessage = "";
    /**
     * saveGameProgress reads this list in step with cellNumbers, which must hold at least as many
     * entries as this list.
     */
    public final ArrayList<String> boardSnapshots = new ArrayList<>();
    public final ArrayList<String> cellNumbers = new ArrayList<>();
    public Integer elapsedSeconds;
    public String gameType;
    /**
     * Shared scratch buffers reused by every save method. Each update clears values and sets
     * args[0] first, so a column or key from an earlier write does not carry into the next one.
     */
    public final ContentValues values;
    public final String[] args;
    public int difficulty;
    public ArrayList historyList;
    public String chosenWord;
    /**
     * Board of nine cells indexed 0 to 8, row by row. "y" marks an empty cell and any other string
     * is a player's mark. Entries must be non-null, because the move helpers call equals on them.
     */
    public final String[] cells;
    public String currentSymbol;
    public String computerMark;
    public final String[] allPositions;
    public Integer cellCount;
    public String wordPattern;
    public Boolean gameOver;
    public boolean musicEnabled;
    public boolean running;
    public String currentTable;
    public String searchQuery;
    public String source;
    public int countryId;
    public ArrayList cachedList;
    public final MusicServiceConnection serviceConnection;

    // Looks through the comma separated empty cells for one that completes a line of the given mark;
    // otherwise remembers an empty cell that lies next to that mark. Returns -99 when none is found.
    public final Integer findWinningCell(String emptyCells, String mark) {
        try {
            // -99 means no candidate. Only corners 0, 2, 6 and 8 set a candidate, and a later
            // corner in the list replaces an earlier one, so the last adjacent corner listed is
            // the one returned.
            int cellPos = -99;
            if (emptyCells.length() > 0) {
                for (String pos : emptyCells.split(",")) {
                    // Positions are tried in list order and the first one that completes a line is
                    // returned at once, so for "8,0" an open 8 beats an open 0 when both win.
                    switch (pos) {
                        case "0":
                            if (cells[1].equals(mark) || cells[3].equals(mark) || cells[4].equals(mark)) {
                                cellPos = 0;
                            }
                            if (cells[4].equals(mark) && cells[8].equals(mark) || cells[3].equals(mark) && cells[6].equals(mark)
                                    || cells[1].equals(mark) && cells[2].equals(mark)) {
                                return 0;
                            }
                            break;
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
                        case "4":
                            // An empty centre is returned as soon as it is reached, whatever the
                            // mark, so any position listed after "4" is never checked.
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
                        default:
                            break;
                    }
                }
            }
            return cellPos;
        } catch (Exception ignored) {
            // A null list or a null board cell lands here and yields 0, which is a real cell index
            // rather than -99.
            return 0;
        }
    }// End of findWinningCell

    /**
     * Finds the first index below lengthData whose allPositions entry occurs in playStr, then
     * returns the digit paired with that index if computerStrSingle contains it. When nothing
     * matches, the scan stops at lengthData itself and that value selects the case. Returns -99
     * when the digit is absent or the index is past 21, and 0 if lengthData runs beyond
     * allPositions or an argument is null.
     */
    public final Integer findPairedDigit(int lengthData, String playStr, String computerStrSingle) {
        try {
            int cellPos = 0;
            while (cellPos < lengthData && !playStr.contains(allPositions[cellPos])) {
                cellPos++;
            }
            // Matching goes through contains, so it is by substring: "12" in computerStrSingle
            // counts as containing both "1" and "2".
            switch (cellPos) {
                case (0):
                    if (computerStrSingle.contains("2")) {
                        return 2;
                    }
                    break;
                case (1):
                    if (computerStrSingle.contains("6")) {
                        return 6;
                    }
                    break;
                case (2):
                    if (computerStrSingle.contains("8")) {
                        return 8;
                    }
                    break;
                case (3):
                    if (computerStrSingle.contains("0")) {
                        return 0;
                    }
                    break;
                case (4):
                    if (computerStrSingle.contains("7")) {
                        return 7;
                    }
                    break;
                case (5):
                    if (computerStrSingle.contains("6")) {
                        return 6;
                    }
                    break;
                case (6):
                    if (computerStrSingle.contains("8")) {
                        return 8;
                    }
                    break;
                case (7):
                    if (computerStrSingle.contains("5")) {
                        return 5;
                    }
                    break;
                case (8):
                    if (computerStrSingle.contains("0")) {
                        return 0;
                    }
                    break;

                case (9):
                    if (computerStrSingle.contains("3")) {
                        return 3;
                    }
                    break;
                case (10):
                    if (computerStrSingle.contains("2")) {
                        return 2;
                    }
                    break;
                case (11):
                    if (computerStrSingle.contains("1")) {
                        return 1;
                    }
                    break;
                case (12):
                    if (computerStrSingle.contains("0")) {
                        return 0;
                    }
                    break;
                case (13):
                    if (computerStrSingle.contains("8")) {
                        return 8;
                    }
                    break;
                case (14):
                    if (computerStrSingle.contains("6")) {
                        return 6;
                    }
                    break;
                case (15):
                    if (computerStrSingle.contains("1")) {
                        return 1;
                    }
                    break;
                case (16):
                    if (computerStrSingle.contains("3")) {
                        return 3;
                    }
                    break;
                case (17):
                    if (computerStrSingle.contains("4")) {
                        return 4;
                    }
                    break;
                case (18):
                    if (computerStrSingle.contains("5")) {
                        return 5;
                    }
                    break;
                case (19):
                    if (computerStrSingle.contains("4")) {
                        return 4;
                    }
                    break;
                case (20):
                    if (computerStrSingle.contains("4")) {
                        return 4;
                    }
                    break;
                case (21):
                    if (computerStrSingle.contains("7")) {
                        return 7;
                    }
                    break;
                default:
                    break;

            }// End of switch
            return -99;

        } catch (Exception ignored) {

        }
        return 0;
    }// End of findPairedDigit

    /**
     * Binds and starts MusicService once per fragment. The non-null serviceIntent guard skips both
     * on later calls, even when an earlier attempt threw after the intent was assigned.
     */
    @Override
    public final void E() {
        try {
            D = true;

            if (serviceIntent != null) {
                return;
            }
            serviceIntent = new Intent(activity, MusicService.class);
            // BIND_AUTO_CREATE creates the service if it is not already running, so binding works
            // before the start call below.
            activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

            // From Android 8.0 this start must go through startForegroundService. The service then
            // has to call startForeground within a few seconds, or the system stops it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(serviceIntent);
            } else {
                activity.startService(serviceIntent);
            }// End of Else

        } catch (Exception ignored) {

        }

    }// end of E

    /**
     * Returns the saved number game type from the first row, or "100000" when the save table is
     * empty.
     */
    public final String loadNumberGameType() {
        String gType = "100000";

        ArrayList<String> dbValuesList;

        dbValuesList = database.queryRows(21, " limit 1", "select gtype from tbl_numberguesssave1 ");

        if (!dbValuesList.isEmpty()) {

            gType = dbValuesList.get(0).toString();

        }// End of if statement

        return gType;
    }// End of loadNumberGameType

    @Override
    public final void F() {

        D = true;
    } // End of F

    /**
     * Picks one stored word of the requested length at random. With no stored rows, lengths "5",
     * "6" and "7" fall back to a built-in word of that length, and any other length returns "".
     */
    public final String pickRandomWord(String wordLength) {
        String chosenTmpWord = "";
        ArrayList<String> arrayData;

        // query the database for words of the given length
        arrayData = database.queryRows(21, " where wlegth = " +
                        wordLength,
                "select gword from tbl_wordguess ");

        if (!arrayData.isEmpty()) {
            // The index comes from randomBelow(size), so it has to stay below the list size.
            chosenTmpWord = arrayData.get(DatabaseHelper.randomBelow(arrayData.size())).toString();
        } else {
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
     * Returns the saved word game type from the first row, or "whales" when the save table is
     * empty.
     */
    public final String loadWordGameType() {
        String gType = "whales";

        ArrayList<String> dbValuesList;

        dbValuesList = database.queryRows(21, " limit 1", "select gtype from tbl_wordguesssave1 ");

        if (!dbValuesList.isEmpty()) {

            gType = dbValuesList.get(0).toString();
        }// End of if statement

        return gType;
    }// End of loadWordGameType

    /**
     * Marks the station whose iautoid equals countryId as a favorite, then reloads the list with
     * the "All" and "Favorites" filters. As a side effect it overwrites currentTable and
     * searchQuery.
     */
    public final void saveFavoriteRadio() {
        try {

            currentTable = "";
            values.clear();
            values.put("favorite", 1);

            currentTable = "tbl_radio";
            searchQuery = "iautoid = ? ";
            String[] whereArgs = {String.valueOf(countryId)};
            database.updateRows(currentTable, values, searchQuery,
                    whereArgs);
            loadStations("All", "Favorites");
        } catch (Exception ignored) {

        }
    }// end of saveFavoriteRadio

    /**
     * Writes four rows of tbl_settings keyed by settingname: level to astr_level, numberGameType
     * to bstr_size, wordGameType to cstr_spin_style and numberGameCount to dstr_game_control. A
     * failure partway leaves the earlier rows written and the rest unchanged.
     */
    public final void saveAllSettings(String level, String numberGameType, String wordGameType, String numberGameCount) {
        try {
            values.clear();
            args[0] = "astr_level";
            values.put("valuetxt", level);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "bstr_size";
            values.put("valuetxt", numberGameType);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "cstr_spin_style";
            values.put("valuetxt", wordGameType);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "dstr_game_control";
            values.put("valuetxt", numberGameCount);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
        } catch (Exception ignored) {

        }
    }// end of saveAllSettings

    /**
     * Writes only astr_level and dstr_game_control, leaving the other settings rows untouched.
     */
    public final void saveSettings(String level, String turns) {

        try {
            values.clear();
            args[0] = "astr_level";
            values.put("valuetxt", level);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
            values.clear();
            args[0] = "dstr_game_control";
            values.put("valuetxt", turns);
            database.updateRows("tbl_settings", values, "settingname = ? ", args);
        } catch (Exception e) {

        }
    }// end of saveSettings

    /**
     * Joins cellNumbers into a comma list, one entry per board snapshot, and saves it with the
     * elapsed time. Example: cellNumbers ["3","7"] with two snapshots gives "3,7". Nothing is
     * written when there are no snapshots.
     */
    public final void saveGameProgress() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < boardSnapshots.size(); i++) {
            String data = cellNumbers.get(i);
            builder.append(data + ",");
        }// end of for statement

        if (builder.length() > 0) {
            // Drops the trailing comma added by the loop.
            String positionsStr = builder.substring(0, builder.length() - 1);

            StringBuilder builder2 = new StringBuilder((positionsStr));

            String txtStr = builder2.toString();
            values.clear();
            values.put("cnumbers", txtStr);
            // elapsedSeconds must be set by now. A null value throws here, and this method catches
            // nothing.
            values.put("elapsedtime", elapsedSeconds.toString());
            args[0] = "";


            if (!database.updateRows("tbl_suokudosln", values, "", args)) {
                showIssue("Error saving user info!");
            }
        }// End of if string not empty
    }// end of saveGameProgress

    /**
     * Sizes the SurfaceView to the largest box that fits the screen while keeping the video's
     * aspect ratio. This happens only when music is enabled and the service is playing a video.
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

                            float screenProportion3 = (float) screenWidth / (float) screenHeight;

                            // Get the SurfaceView layout parameters
                            ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();

                            // When the video is wider than the screen, fill the width and shrink
                            // the height. Example: a 1920x1080 video (1.78) on a 1080x2340 screen
                            // (0.46) gets 1080 by 607. Otherwise fill the height and shrink the
                            // width.
                            if (videoProportion > screenProportion3) {

                                lp.width = screenWidth;
                                lp.height = (int) ((float) screenWidth / videoProportion);

                            } else {

                                lp.width = (int) (videoProportion * (float) screenHeight);
                                lp.height = screenHeight;

                            }// end of else

                            surfaceView.setLayoutParams(lp);
                        }// end of if video is ready
                    }// End of isPlaying()
                }// End of if music enabled
            }// End of if musicService not Null
        } catch (Exception ignored) {

        }
    }// end of updateVideoLayout call

    /**
     * Maps a cell digit "1" to "9" to a drawable name for the current theme. Returns "" for any
     * other digit or for a theme other than fruits, animals or flags. A null gameType throws, and
     * nothing here catches it.
     */
    public final String getThemeImageName(String str) {
        String cardPhotoStr = "";


        switch (gameType) {
            case "fruits":
                // These strings are drawable resource names and must match the file names exactly
                // as spelled.
                switch (str) {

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
                switch (str) {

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
                switch (str) {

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
     * Places computerPlayer at pos only if that cell holds "y". Returns false for an occupied
     * cell, a pos outside 0 to 8, or a null cell.
     */
    public final boolean markCellIfEmpty(int pos, String computerPlayer) {
        boolean boardUpdated = false;

        try {
            switch (pos) {

                case (0):
                    if (cells[0].equals("y")) {
                        cells[0] = computerPlayer;
                        boardUpdated = true;
                    }
                    break;
                case (1):
                    if (cells[1].equals("y")) {
                        cells[1] = computerPlayer;
                        boardUpdated = true;
                    }
                    break;
                case (2):
                    if (cells[2].equals("y")) {
                        cells[2] = computerPlayer;
                        boardUpdated = true;
                    }
                    break;
                case (3):
                    if (cells[3].equals("y")) {
                        cells[3] = computerPlayer;
                        boardUpdated = true;
                    }
                    break;
                case (4):
                    if (cells[4].equals("y")) {
                        cells[4] = computerPlayer;
                        boardUpdated = true;
                    }
                    break;
                case (5):
                    if (cells[5].equals("y")) {
                        cells[5] = computerPlayer;
                        boardUpdated = true;
                    }
                    break;
                case (6):
                    if (cells[6].equals("y")) {
                        cells[6] = computerPlayer;
                        boardUpdated = true;
                    }
                    break;

                case (7):
                    if (cells[7].equals("y")) {
                        cells[7] = computerPlayer;
                        boardUpdated = true;
                    }
                    break;
                case (8):
                    if (cells[8].equals("y")) {
                        cells[8] = computerPlayer;
                        boardUpdated = true;
                    }
                    break;

            }// end of switch
        } catch (Exception ignored) {

        }

        return boardUpdated;
    }// End of markCellIfEmpty

    public final void setThemeBackground(TextView textView, String num) {

        try {
            String fileTxt = getThemeImageName(num);
            Resources resources = m();
            // getIdentifier returns 0 when no drawable has this name, which includes the "" from
            // an unknown digit, and a 0 resource clears the background.
            int resourceId = resources.getIdentifier(fileTxt, "drawable", activity.getPackageName());

            textView.setBackgroundResource(resourceId);

            // Fully transparent text, so only the image shows and the digit stays hidden.
            int cntColor = 0x00000000;
            textView.setTextColor(cntColor);

        } catch (Exception ignored) {

        }


    }// End of setThemeBackground

    /**
     * Blanks the ten cell labels txt_0 to txt_9, looked up inside swipeRefreshLayout. Nothing is
     * caught here, so a missing view or layout throws.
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
    }// end of clearTextViews
}
