package com.telmerex.www.sudokugamecesd.ui.home;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.sudokugamecesd.sudokucesdfree.R;

import java.util.ArrayList;
import java.util.Locale;
import unnamed.BaseFragment;
import unnamed.BoardListener;
import unnamed.CellAdapter;
import unnamed.CesdDatabaseHelper;
import unnamed.ContextDrawables;
import unnamed.HostActivity;
import unnamed.PermissionRequester;
import unnamed.SpinnerItemListener;
import unnamed.j70;

/**
 * Hosts several games on one board, picked by currentMode2: "1" plays against the computer, "2" is
 * two players, "4" and "5" ignore cell taps, and any other value is the number puzzle that checks
 * against boardSnapshots. It also fills the station spinner.
 */
public class HomeFragment extends BaseFragment implements BoardListener,
        SurfaceHolder.Callback,
        SeekBar.OnSeekBarChangeListener {
    public CesdDatabaseHelper database;
    public CellAdapter adapter2;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView countView;
    public String currentMode2, gameType, chosenWord, currentSymbol, computerMark, wordLength, category, country,
            deleteLimit, editUrl;
    public final String[] cells;


    public String[] gameCells;


    public final ContentValues values;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Spinner stationSpinner;
    public boolean autoPlay;
    public final String[] args;
    public final PermissionRequester permissionRequester, multiPermissionRequester;
    public Integer cellCount;
    public TextView statusText;
    public String statusMessage = "";

    public final ArrayList playlist, defaultCells = new ArrayList<>();
    public Boolean gameOver;

    public long startTime2, durationTime;

    public ArrayList savedGames = new ArrayList<>(), cachedList;

    public final ArrayList moveHistory = new ArrayList<>();
    public String[] stationItems;
    public final ArrayList boardSnapshots = new ArrayList<>();
    public final ArrayList cellNumbers = new ArrayList<>();


    public final Boolean alwaysTrue = true, defaultFlag = true;
    public Boolean autoStart = alwaysTrue;

    public HostActivity activity;
    public SurfaceView surfaceView;

    /**
     * value picks the action: 0 clears the saved solution rows and resets, 1 marks wrong cells, 2
     * reveals every cell, 3 reveals one empty cell. Other values do nothing and show no message.
     * Cases 0 to 3 end by showing dbCase.
     */
    public final void validateBoard(Integer value, String dbCase) {
        ArrayList arlStr;

        switch (value) {
            case 0:

                String query = "";
                database.deleteRows("tbl_suokudosln", query, null);

                resetGame();
                showIssue(dbCase);

                break;

            case 1:

                int ctr = 0, ctr2 = 0;

                arlStr = cellNumbers;
                ctr2 = arlStr.size();

                // Cells are compared only when both lists have the same length. Otherwise nothing
                // is marked, ctr stays 0 and the all-correct message is shown.
                if (ctr2 == boardSnapshots.size()) {

                    for (int ctr3 = 0; ctr3 < ctr2; ctr3++) {
                        this.countView = (TextView) recyclerView.E(ctr3).a
                                .findViewById(R.id.info_text);


                        // "y" marks a cell the player has not filled yet. Those cells are skipped,
                        // not counted as wrong.
                        if (((String) cellNumbers.get(ctr3)).equals("y"))
                            continue;
                        if (!((String) cellNumbers.get(ctr3)).equals(boardSnapshots.get(ctr3))) {

                            if (this.countView != null) {

                                // -65536 is opaque red (0xFFFF0000) in Android's ARGB ints.
                                this.countView.setTextColor(-65536);
                                this.countView.setBackground(ContextDrawables.getDrawable(activity, R.drawable.box_rect3));
                                ctr = 1;
                            }

                        } else {
                            // Image-based games keep their background for a correct cell. Only
                            // text games turn correct cells green (-16711936, 0xFF00FF00).
                            switch (gameType) {

                                case "fruits":
                                case "animals":
                                case "flags":
                                    break;

                                default:

                                    countView.setTextColor(-16711936);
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

                showIssue(dbCase);


                break;

            case 2:


                for (int ctr3 = 0; ctr3 < boardSnapshots.size(); ctr3++) {
                    this.countView = (TextView) recyclerView.E(ctr3).a
                            .findViewById(R.id.info_text);

                    if (this.countView != null) {
                        // The solution value is copied into the player's grid and saved for each
                        // cell. This lets a revealed board persist like a played one.
                        cellNumbers.set(ctr3, (String) boardSnapshots.get(ctr3));

                        saveGameProgress();

                    }
                    switch (gameType) {

                        case "fruits":
                        case "animals":
                        case "flags":
                            if (this.countView != null) {
                                setThemeBackground(this.countView, (String) boardSnapshots.get(ctr3));

                            }

                            break;

                        default:


                            if (this.countView != null) {
                                this.countView = this.countView;
                                if (gameType.equals("animals") || gameType.equals("fruits") || gameType.equals("flags")) {
                                    this.countView.setTextColor(0);
                                } else {
                                    this.countView.setTextColor(-16777216);

                                }
                                // -16776961 is opaque blue (0xFF0000FF). A revealed text cell ends
                                // up blue on box_rect4.
                                this.countView.setTextColor(-16776961);
                                this.countView.setBackground(ContextDrawables.getDrawable(activity, R.drawable.box_rect4));
                                this.countView.setText((CharSequence) boardSnapshots.get(ctr3));

                            }


                            break;

                    }


                }

                showIssue(dbCase);


                break;


            case 3:


                for (int ctr3 = 0; ctr3 < cellNumbers.size(); ctr3++) {

                    if (((String) cellNumbers.get(ctr3)).equals("y")) {
                        if (this.countView != null) {

                            this.countView = (TextView) recyclerView.E(ctr3).a
                                    .findViewById(R.id.info_text);

                            cellNumbers.set(ctr3, (String) boardSnapshots.get(ctr3));

                            saveGameProgress();
                            switch (gameType) {

                                case "fruits":
                                case "animals":
                                case "flags":

                                    setThemeBackground(this.countView, (String) boardSnapshots.get(ctr3));

                                    break;

                                default:

                                    this.countView.setTextColor(-16776961);

                                    this.countView.setBackground(ContextDrawables.getDrawable(activity, R.drawable.box_rect4));
                                    this.countView.setText((CharSequence) boardSnapshots.get(ctr3));


                                    break;

                            }


                        }
                        // This break leaves the loop after the first "y" cell. One call reveals at
                        // most one empty cell.
                        break;

                    }


                }

                showIssue(dbCase);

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
                    showIssue(wordCategory + "-Word Game");
                } else {
                    // Fallback word when the category has no stored word. The length is then 6.
                    word = "whales";
                }
                // With a stored word, the length comes from the word itself, not from the length
                // argument.
                strLength = String.valueOf(word.length());
            } else {
                word = pickWord(length);
                strLength = length;
            }

            values.clear();
            values.put("gtype", word);
            values.put("wlength", strLength);
            // Every guess slot (wg1 to wg12, extra1, extra2) is reset to "*" so no guess from an
            // earlier game carries over.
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
            writeGameRow(0, values, args);

            int count = toCellCount(strLength);
            String[] cellValues = new String[count];
            String[] cellHints = new String[count];
            fillBoard(blankCells(count), cellHints, "4");

            if (autoPlay) {
                startAutoPlay(strLength);
            }
        } catch (Exception ignored) {
        }
    }

    public void check(View view){
        validateBoard(1, "Solution Checked ! ");
    }

    public final void requestStoragePermission() {
        try {

            // From API 33 the whole CesdDatabaseHelper.permissions array is requested, but only
            // index 1 is checked. Earlier versions ask for READ_EXTERNAL_STORAGE alone.
            if (Build.VERSION.SDK_INT >= 33) {
                if (j70.i(activity,
                        CesdDatabaseHelper.permissions[1])
                        != PackageManager.PERMISSION_GRANTED) {
                    multiPermissionRequester.launch(CesdDatabaseHelper.permissions);
                }
            } else {
                if (j70.i(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionRequester.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }

        } catch (Exception ignored) {
        }

    }

    @Override
    public final void onCellClick(int n) {
        showIssue("");
        TextView textView = (TextView) recyclerView.E(n).a.findViewById(R.id.info_text);
        String selectedText = textView.getText().toString();

        switch (currentMode2) {
            case "2":
                // 2 Player
                if (gameOver) {
                    TextView tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                    tv.setText("Restart Game!");
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder = new StringBuilder();

                int p1Moves = 0, p2Moves = 0;

                for (int i = 0; i < cells.length; i++) {
                    if (cells[i].equals("x"))
                        p1Moves += 1;
                    if (cells[i].equals("o"))
                        p2Moves += 1;
                }

                // Turn comes from how many marks are on the board: an even total means X moves.
                // Example: 2 X and 1 O give 3, so O moves.
                if (((p1Moves + p2Moves) % 2) == 0) {
                    currentSymbol = "x";
                } else {
                    currentSymbol = "o";
                }

                // markCellIfEmpty returns false for a taken cell. The tap is then ignored and the
                // turn does not change.
                boolean blnCanMove = markCellIfEmpty(n, currentSymbol);
                if (!blnCanMove) return;

                stringBuilder = new StringBuilder();

                int ctr5 = 0;

                for (int i = 0; i < cells.length; i++) {
                    if (cells[i].equals("x")) {
                        stringBuilder.append(i);
                        stringBuilder.append(",");
                        ctr5++;
                    }
                    if (cells[i].equals("o")) {
                        stringBuilder.append(i);
                        stringBuilder.append(",");
                    }
                }

                if (stringBuilder.toString().endsWith(",")) {
                    stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
                }

                if (stringBuilder.toString().endsWith(",")) {
                    stringBuilder = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1));
                }

                // ctr5 counts X marks. The winner is checked only after X has placed at least two.
                if (ctr5 > 1) {
                    String strWon = checkWinner();
                    // checkWinner reports a win with a "|" in its result and a draw as "99".
                    if (strWon.contains("|")) {
                        TextView tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                        tv.setText(currentSymbol.toUpperCase() + " Player Wins Game !");
                    }

                    if (strWon.equals("99")) {
                        TextView tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                        tv.setText("Drawn Game!");

                        // On a draw the last mark is drawn here, because a finished game returns
                        // below before the normal drawing.
                        textView.setBackgroundResource(requireResources().getIdentifier(currentSymbol, "drawable", activity.getPackageName()));
                    }

                }

                if (gameOver) return;

                // txt_1 and txt_2 show "*" beside the player whose turn is next.
                if (currentSymbol.equals("x")) {
                    textView.setBackgroundResource(requireResources().getIdentifier(currentSymbol, "drawable", activity.getPackageName()));

                    TextView tv = swipeRefreshLayout.findViewById(R.id.txt_1);
                    tv.setText("");
                    tv = swipeRefreshLayout.findViewById(R.id.txt_2);
                    tv.setText("*");
                    tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                    tv.setText("Player O turn");


                } else {

                    textView.setBackgroundResource(requireResources().getIdentifier(currentSymbol, "drawable", activity.getPackageName()));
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


                boolean blnMoved = markCellIfEmpty(n, currentSymbol);
                Integer intMove = chooseMove(computerMark);

                // -2 from chooseMove draws only the player's mark, with no reply move. -1 draws
                // nothing.
                if (intMove == -2) {
                    textView.setBackgroundResource(requireResources().getIdentifier(currentSymbol, "drawable", activity.getPackageName()));
                    return;
                }
                // The computer replies only if the player's mark was placed. Its mark is written
                // straight into cells.
                if (intMove != -1 && blnMoved) {
                    textView.setBackgroundResource(requireResources().getIdentifier(currentSymbol, "drawable", activity.getPackageName()));
                    cells[intMove] = computerMark;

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


                    textView = (TextView) recyclerView.E(intMove).a.findViewById(R.id.info_text);
                    if (computerMark.equals("x")) {

                        textView.setBackgroundResource(requireResources().getIdentifier(computerMark, "drawable", activity.getPackageName()));

                        TextView tv = swipeRefreshLayout.findViewById(R.id.txt_1);
                        tv.setText("");
                        tv = swipeRefreshLayout.findViewById(R.id.txt_2);
                        tv.setText("*");
                        tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                        tv.setText("Player O turn");


                    } else {

                        textView.setBackgroundResource(requireResources().getIdentifier(computerMark, "drawable", activity.getPackageName()));
                        TextView tv = swipeRefreshLayout.findViewById(R.id.txt_1);
                        tv.setText("*");
                        tv = swipeRefreshLayout.findViewById(R.id.txt_2);
                        tv.setText("");
                        tv = swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
                        tv.setText("Player X turn");
                    }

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

                boolean blnDefault = false;

                // defaultCells holds the indices (as strings) of the given cells. Those cells
                // cannot be changed.
                for (int ctr2 = 0; ctr2 < defaultCells.size(); ctr2++) {

                    if (((String) defaultCells.get(ctr2)).equals(String.valueOf(n))) {
                        blnDefault = true;
                        showIssue("Default Solution value,can't alter!");
                        break;

                    }

                }

                if (defaultFlag && !blnDefault) {
                    ArrayList arlStr = boardSnapshots;

                    // With one entry or fewer in boardSnapshots, there is no puzzle to play, so a
                    // default game is started.
                    if (arlStr.size() > 1) {

                        if (selectedText.length() < 1) {
                            // An empty cell is recorded as "99" in the history. Example: an empty
                            // cell 12 gives "12=99".
                            selectedText = "99";
                        }

                        final String selectedValue = n + "=" + selectedText;

                        moveHistory.add(selectedValue);

                        if (autoStart) {

                            // The value comes from the NumberPicker, not from the cell's current
                            // text. Without autoStart the cell's own text (or "99") is stored.
                            NumberPicker numPick = swipeRefreshLayout.findViewById(R.id.numpick);

                            selectedText = String.valueOf(numPick.getValue());
                            switch (gameType) {

                                case "fruits":
                                case "animals":
                                case "flags":
                                    String imageName = getThemeImageName(selectedText);
                                    textView.setBackgroundResource(requireResources().getIdentifier(imageName, "drawable", activity.getPackageName()));
                                    break;

                                case "letters":

                                    // In the letters game, picker values 1 to 9 become a to i.
                                    // Example: 3 is stored as "c".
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

                        // The stored value must use the same form as boardSnapshots (digit or
                        // letter) for the comparison below to pass.
                        cellNumbers.set(n, selectedText);

                        saveGameProgress();

                        arlStr = cellNumbers;
                        boolean incompleteGame = false;

                        // The full check runs only once no cell is still "y".
                        for (int ctr2 = 0; ctr2 < arlStr.size(); ctr2++) {

                            if (((String) cellNumbers.get(ctr2)).equals("y")) {
                                incompleteGame = true;
                                break;

                            }

                        }

                        if (!incompleteGame) {
                            boolean thereIsError = false;
                            for (int ctr3 = 0; ctr3 < boardSnapshots.size(); ctr3++) {

                                if (!((String) cellNumbers.get(ctr3)).equals(boardSnapshots.get(ctr3)))
                                    thereIsError = true;

                            }

                            if (thereIsError) {
                                if (alwaysTrue) {
                                    validateBoard(1, "Solution Incorrect");
                                    return;
                                }
                            } else {

                                showIssue("Solution is CORRECT. Congratulations!");
                                // On a correct board every cell's text turns green.
                                for (int ctr = 0; ctr < cellNumbers.size(); ctr++) {

                                    textView = (TextView) recyclerView.E(ctr).a.findViewById(R.id.info_text);
                                    textView.setTextColor(-16711936);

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

    public final void setupSpinners() {

        final Spinner spinner = swipeRefreshLayout.findViewById(R.id.spn_play);
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity,
                R.array.game_types, R.layout.spinner_txt_1);
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.spinner_txt_1);
        // Apply the adapter to the spinner
        spinner.setAdapter(adapter);
        // currentMode2 must parse as an integer that is a valid index into game_types. Otherwise
        // parseInt or setSelection throws.
        spinner.setSelection(Integer.parseInt(currentMode2), false);

        // The listener is attached after the initial selection is set.
        spinner.setOnItemSelectedListener(new SpinnerItemListener(0, this));

        final Spinner spinnerW = swipeRefreshLayout.findViewById(R.id.spindecs);


        spinnerW.setOnItemSelectedListener(new SpinnerItemListener(1, this));


    }

    /**
     * value is the category and stringx the country. Either can be "all", and the country can also
     * be "favorites". Case is ignored.
     */
    public final void loadStations(String value, String stringx) {
        int intPlay = -1;
        String strQa, strExec;
        ArrayList arlItems = new ArrayList<>();

        try {

            country = stringx;
            category = value;

            // quotes are doubled so that the names can't alter the query
            String countryArg = country.replace("'", "''");
            String categoryArg = category.replace("'", "''");

            // Default filter: both country and category.
            strExec = " where country = (Select iautoid from tbl_country where country = '" + countryArg + "') " +
                    "and category = (Select iautoid from tbl_categories where category = '" + categoryArg + "') " +
                    "order by location asc ";


            final int start = 0, increment = 1;

            if (category.toLowerCase(Locale.US).equals("all")) {

                // Category "all": filter by country only.
                strExec = " where country = (Select iautoid from tbl_country where country = '" + countryArg + "') " +
                        "order by location asc ";
                intPlay = 0;

            }

            if (country.toLowerCase(Locale.US).equals("all") && intPlay == 0) {
                // Both "all": no filter, only ordering.
                strExec = " order by location asc ";
            }

            if (country.toLowerCase(Locale.US).equals("all") &&
                    intPlay == -1) {
                // Country "all" with a real category: filter by category only.
                strExec = " where category = (Select iautoid from tbl_categories where category = '" + categoryArg + "') " +
                        "order by location asc ";
            }

            // Favorites read from vw_station_fav. The country name is never used as a filter
            // there. Only the category narrows the list, unless it is "all".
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

            // On no rows, a placeholder is added and the method returns. The spinner and playlist
            // keep their previous contents.
            if (cachedList.size() == 0) {

                cachedList.add("<No Data>");
                showIssue("<No Data>");

                return;

            }

            // playlist is rebuilt in step with the spinner items, so index i in one matches index
            // i in the other.
            playlist.clear();

            for (int ctr = start; ctr < cachedList.size(); ctr += increment) {

                // split takes a regex, so the pipe is escaped. Each row needs at least five
                // fields, or indexing [4] throws and the whole load is abandoned.
                stationItems = ((String) cachedList.get(ctr)).split("\\|");

                // A row "3|a|b|c|d" gives the item "3|d" and adds "d" to playlist.
                strQa = stationItems[0].trim() + "|" + stationItems[4].trim();

                arlItems.add(strQa);

                playlist.add(stationItems[4].trim());


            }

            // stationItems is reused: it held one row's fields and now holds the spinner labels.
            stationItems = new String[arlItems.size()];
            for (int ctr = 0; ctr < arlItems.size(); ctr++) {

                stationItems[ctr] = (String) arlItems.get(ctr);
            }


            // The spinner is looked up once and reused on later loads.
            if (stationSpinner == null)
                stationSpinner = swipeRefreshLayout.findViewById(R.id.spn_station);


            final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                    R.layout.spinner_txt_1, stationItems);

            adapter.setDropDownViewResource(R.layout.spinner_txt_1);

            stationSpinner.setAdapter(adapter);

            stationSpinner.setOnItemSelectedListener(new SpinnerItemListener(3, this));


        } catch (Exception ignored) {
        }

    }
}
