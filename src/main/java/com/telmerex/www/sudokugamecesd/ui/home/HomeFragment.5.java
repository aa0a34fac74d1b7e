package com.telmerex.www.sudokugamecesd.ui.home;

import android.content.ContentValues;
import android.content.res.Resources;
import android.view.SurfaceHolder;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.MusicService;

import java.util.ArrayList;
import unnamed.BoardAdapter;
import unnamed.BoardListener;
import unnamed.BaseFragment;
import unnamed.CesdDatabaseHelper;
import unnamed.HostActivity;

/**
 * Home screen fragment that builds the game board grid, is the adapter's board listener, and
 * writes entries and number-game saves through CesdDatabaseHelper.
 */
public class HomeFragment extends BaseFragment implements BoardListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener{
    public final String[] allPositions;
    public RecyclerView recyclerView;
    public BoardAdapter adapter2;
    public String wordLength;
    public String gameType;
    public HostActivity activity;
    public TextView statusText;
    public String statusMessage = "";
    public final ArrayList boardSnapshots = new ArrayList();
    public final ArrayList cellNumbers = new ArrayList();
    public final ContentValues values;//Will store name value pairs for a table
    public CesdDatabaseHelper database;
    public String currentTable;
    public SwipeRefreshLayout swipeRefreshLayout;
    public boolean isConnected;
    public Boolean isPaused;
    public Boolean continuePlay;
    public int countryId;
    public String gameName;
    public Resources resources;

    public int columnCount;

    public long startTime;
    public MusicService musicService;

    public TextView entryText;
    public String editUrl;

    /**
     * Rebuilds the board grid for a game command. The column count and game type depend on the
     * command and on wordLength.
     */
    public final void setupGrid(String[] keys, final String[] fields, final String gameCommand) {
        // Building a recycler grid view
        if(adapter2 != null){
            recyclerView.removeAllViewsInLayout();
            recyclerView.setAdapter(null);
            adapter2.notifyDataSetChanged();
        }
        // An empty message clears any issue shown for the previous board.
        showIssue("");//Clear previous message
        // wordLength must hold an integer string, or this throws NumberFormatException before the
        // grid is rebuilt.
        int wordLengthInt = Integer.parseInt(wordLength);
        // A command not listed here attaches no new adapter, so after the teardown above the grid
        // stays empty and adapter2 still refers to the old adapter.
        switch (gameCommand) {
            case "0":
                int colNum = wordLengthInt;
                // Length 2 is shown as 4 columns; every other length uses itself as the column
                // count. For example, "6" gives 6 columns and "2" gives 4.
                if (wordLengthInt == 2) colNum = 4;
                recyclerView.setLayoutManager(new GridLayoutManager(colNum));
                adapter2 = new BoardAdapter(activity, keys, fields, gameType, wordLength, boardSnapshots, columnCount, isConnected);
                adapter2.listener = this;
                recyclerView.setAdapter(adapter2);
                break;
            case "1":
            case "2":
                // Commands 1 and 2 always use a 3-column grid, regardless of wordLength.
                recyclerView.setLayoutManager(new GridLayoutManager(3));
                adapter2 = new BoardAdapter(activity, keys, fields, gameType, wordLength, boardSnapshots, columnCount, isConnected);
                adapter2.listener = this;
                recyclerView.setAdapter(adapter2);
                break;
            case "4": //Word
                recyclerView.setLayoutManager(new GridLayoutManager(wordLengthInt));
                // The game type is fixed to "word" here instead of the gameType field, and the
                // chosen length and command are saved.
                adapter2 = new BoardAdapter(activity, keys, fields, "word", wordLength, boardSnapshots, columnCount, isConnected);
                adapter2.listener = this;
                recyclerView.setAdapter(adapter2);
                saveSettings(wordLength, gameCommand);
                break;
            case "5":
                recyclerView.setLayoutManager(new GridLayoutManager(wordLengthInt));
                // The game type is fixed to "guessnum" here, and the chosen length and command are
                // saved.
                adapter2 = new BoardAdapter(activity, keys, fields, "guessnum", wordLength, boardSnapshots, columnCount, isConnected);
                adapter2.listener = this;
                recyclerView.setAdapter(adapter2);
                saveSettings(wordLength, gameCommand);
                break;
        }
        // This runs for every command, including unmatched ones.
        resizeKeys(Boolean.FALSE);
    }

    public final void showTryText(String trys){
        // The view is looked up again on every call rather than cached.
        entryText = (TextView) swipeRefreshLayout.findViewById(R.id.txt_try);
        entryText.setText(trys);
        // A TextView scrolls a marquee only while it is selected, which matters if the layout uses
        // marquee ellipsizing.
        entryText.setSelected(true);
    }

    /**
     * Counts how often each symbol appears in cellNumbers and formats the counts with labels for
     * the current word length and game type.
     */
    public final String buildSummary(){
        StringBuilder summary = new StringBuilder();
        // The counter names do not follow symbol order: 1/a uses aCount, 2/b bCount, 3/c bnCount,
        // 4/d oCount, 5/e pnCount, 6/f pCount, 7/g uCount, 8/h kCount, 9/i wCount. Each summary
        // lists them in that order.
        Integer wCount = 0,oCount = 0,uCount = 0,pCount = 0,kCount = 0,aCount = 0,pnCount = 0,bCount = 0,bnCount = 0;
        int cellValuesCount = cellNumbers.size();
        for(int wx=0;wx<cellValuesCount;wx++){
            // Digits and letters a-i share the same counter
            switch((String) cellNumbers.get(wx)){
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
        // Only word lengths 2, 6 and 9 produce text, showing the first 4, 6 or 9 counters; any
        // other length or game type returns an empty string. For example, cellNumbers
        // ["1","a","3"] with length "2" and type "number" gives "1(2), 2(0), 3(1), 4(0)".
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
     * Inserts one row: operation 0 writes a country and operation 1 writes a category.
     */
    public final void saveEntry(int operation, String values){
        try {
            currentTable = "";
            // The field is cleared first so keys from an earlier call are not written into this
            // row.
            this.values.clear();
            // Operations other than 0 and 1 write nothing and leave currentTable empty. Any
            // exception from the insert is swallowed.
            switch(operation){
                case 0:
                    // The parameter shadows the field, so the field is reached through this.
                    this.values.put("country", values);
                    currentTable = "tbl_country";
                    String.valueOf(countryId);
                    database.insertRow(currentTable, this.values);
                    break;
                case 1:
                    this.values.put("category", values);
                    currentTable = "tbl_categories";
                    database.insertRow("tbl_categories", this.values);
                    break;
              }
        }
        catch(Exception e){

        }
    }

    /**
     * Reads the current info string from the music service, split on "|": field 0 is a country id,
     * field 1 a game name and field 8 an edit URL.
     */
    public final void parseMusicInfo(){
        try {
            String s = musicService.getCurrentInfo();
            // The pipe is escaped because split takes a regular expression, and a bare pipe would
            // split between every character.
            String[] parts = s.split("\\|");
            if(parts.length > 2) {
                // Fields are assigned one at a time, so an exception part-way through leaves the
                // fields already assigned updated. Any exception is swallowed here.
                countryId = Integer.parseInt(parts[0]);
                gameName = parts[1];
                editUrl = parts[8];
            }
        }
        catch(Exception e){

        }
    }

    /**
     * Saves number-guess game state into tbl_numberguesssave1, using whereArgs to select the rows
     * to replace or update.
     */
    public final void saveNumberGame(int numOfSaves, ContentValues values, String[] whereArgs){
        try {
            // With no earlier saves, old rows are deleted and a new row is inserted, but only if
            // the delete reports success. Otherwise the existing rows are updated in place.
            if (numOfSaves == 0) {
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
            // Exceptions are reported through the status message rather than thrown to the caller.
            showIssue(e.getMessage());
        }
    }
}
