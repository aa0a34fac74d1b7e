package com.telmerex.www.sudokugamecesd.ui.home;

import android.content.ContentValues;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.sudokugamecesd.sudokucesdfree.R;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import unnamed.BaseFragment;
import unnamed.BoardListener;
import unnamed.GameDatabaseHelper;
import unnamed.HostActivity;
import unnamed.ee;

/**
 * Fragment behind several small games that share one grid of cells in recyclerView; currentMode2
 * picks which game handles a tap.
 */
public class HomeFragment extends BaseFragment implements BoardListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    public final String[] cells;
    public HostActivity activity;

    public SwipeRefreshLayout swipeRefreshLayout;

    public RecyclerView recyclerView;
    public GameDatabaseHelper database;

    public final AlphaAnimation fadeAnimation;

    public String statusMessage = "";
    public TextView statusText;
    public TextView issueText;

    public String currentMode;
    public String currentMode2;
    public final String[] args;
    public final ContentValues values;
    public String computerMark;
    public Boolean autoStart = alwaysTrue;
    public String currentSymbol;
    public ArrayList entries;
    public long startTime;
    public long stopTime;

    /**
     * Handles a tap on any key or cell. The view's tag chooses the action within the game, and the
     * view's text is what gets typed.
     */
    public void adj_wheel(View v) {

        String txt="";

        // Every tapped view must carry a tag, otherwise toString throws.
        String flag=v.getTag().toString();

        // Any earlier message is cleared on every tap, so a result only stays until the next key.
        showIssue("");

        if (v instanceof TextView){
            TextView tappedtextview= (TextView) v;
            txt=tappedtextview.getText().toString() ;
            // The one shared animation is reconfigured and restarted on each tap; it is not
            // created per view.
            fadeAnimation.setDuration(50);
            fadeAnimation.setStartOffset(20);
            tappedtextview.startAnimation(this.fadeAnimation);
        }

        // currentMode2 must be set before any tap, since a switch on a null String throws.
        switch (currentMode2) {
            case "5": {

                RecyclerView.Adapter ItemAdapter = recyclerView.getAdapter();
                Objects.requireNonNull(ItemAdapter);
                int maxWords = ItemAdapter.getItemCount();

                switch (flag){
                    case "txtent" :{

                        String Status="";
                        showIssue(Status);

                        String[] wd = new String[maxWords];
                        // The secret is uppercased with Locale.US so the mapping does not change
                        // with the device language; cells are compared against it as typed.
                        String sectedWord=loadNumberGameType().toUpperCase(Locale.US);

                        for (int r = 0; r < maxWords; r++) {
                            TextView t1 = recyclerView.E(r).a.findViewById(R.id.info_text);
                            if (t1!=null){
                                wd[r] = t1.getText().toString();
                            }
                        }

                        int count=sectedWord.length();
                        boolean blnWord;
                        int[] index = new int[count];

                        // Starting at minus count lets the first pass of the loop land on row 0.
                        int k = -count;
                        int m = 0;
                        String[] prevW =fillStars(8);

                        // each row of the board holds one guess of the hidden number
                        while (m <= count) {
                            // Row m starts at cell m * count. With count 5, row 2 covers cells 10
                            // to 14.
                            k += count;
                            String wrd="";
                            for (int n = 0; n <  count; n++) {
                                int w= n + k;
                                // An empty cell ends the row, so a row counts only when all of its
                                // cells are filled.
                                if (wd[w].equals("")) {
                                    break;
                                } else {
                                    index[n] = w;
                                    wrd += wd[w] ;
                                }
                            }
                            // The first incomplete row ends evaluation; only full rows are stored
                            // in prevW.
                            blnWord=wrd.length() >=count;
                            if (blnWord) {
                                prevW[m]=wrd;
                            }else{
                                break;
                            }

                            int numclrx = 0;
                            int num2match;

                            int s = 0;
                            for (; s < count; s++) {
                                num2match = index[s];
                                if (!wd[num2match].equals("")) {
                                    TextView t1 = recyclerView.E(num2match).a.findViewById(R.id.info_text);
                                    // Cells already locked by an earlier Enter keep their colours,
                                    // so rows already evaluated are not recoloured.
                                    if (t1.isEnabled()) {
                                        // Red means the character is not in the secret, green
                                        // means it is in the same position, and blue means it is
                                        // elsewhere in the secret.
                                        if (sectedWord.indexOf(wd[num2match]) == -1) {
                                            t1.setTextColor(Color.RED);
                                            t1.setBackground( ee.b(activity, R.drawable.box_rect2));
                                        }else {
                                            if (sectedWord.substring(s, s + 1).equals(wd[num2match])) {
                                                t1.setTextColor(Color.GREEN);
                                                t1.setBackground( ee.b(activity, R.drawable.box_opts));
                                                numclrx++;
                                            } else {
                                                t1.setTextColor(Color.BLUE);
                                                t1.setBackground( ee.b(activity, R.drawable.box_rect1));
                                            }
                                        }
                                    }
                                    // Locks the cell so later passes, backspace and typing all
                                    // skip it.
                                    t1.setEnabled(false);
                                }
                            }

                            // Cells from earlier rows are disabled and add nothing, so only the
                            // newly evaluated row can reach count greens.
                            if (numclrx==count) {
                                Status="Correct ! Good Guessing!";
                                showIssue(Status);
                                break;
                            } else {
                                // After the loop s equals count, so this holds only for the last
                                // row of the board. With count 5 and 30 cells, the row at k 25
                                // gives 30, which is not less than 30.
                                if (!wd[maxWords - 1].equals("") && s + k >= maxWords) {
                                    Status="InCorrect ! Number is :"+sectedWord;
                                    showIssue(Status);
                                }
                            }
                            m += 1;
                        }

                        // All eight columns are always written. Rows not played keep the
                        // placeholder from fillStars.
                        this.values.clear();
                        this.values.put("wg1", prevW[0]);
                        this.values.put("wg2", prevW[1]);
                        this.values.put("wg3", prevW[2]);
                        this.values.put("wg4", prevW[3]);
                        this.values.put("wg5",prevW[4]);
                        this.values.put("wg6",prevW[5]);
                        this.values.put("wg7",prevW[6]);
                        this.values.put("wg8",prevW[7]);


                        this.args[0] = "";
                        // The first argument 1 takes the update path, not delete and insert.
                        this.saveNumberGame(1, this.values, this.args);

                        break;
                    }
                    case "txtbsn" : {
                        // clear the last filled box that can still be edited

                        for (int r = 0; r < maxWords; r++) {
                            TextView t1 = recyclerView.E(r).a.findViewById(R.id.info_text);
                            if (t1!=null && t1.isEnabled()) {
                                // Finds the first editable cell. If it is empty, the cell before
                                // it is cleared, but only if that cell is still editable, so a
                                // submitted row cannot be erased.
                                if (t1.getText().equals("") && r > 0) {
                                    t1 = recyclerView.E(r-1).a.findViewById(R.id.info_text);
                                    if (t1.isEnabled())
                                    {
                                        t1.setText("");
                                    }
                                    break;
                                } else {
                                    // No empty editable cell up to the last one means the board is
                                    // full, so the last cell is cleared.
                                    if (r == maxWords-1) {
                                        t1 = recyclerView.E(r).a.findViewById(R.id.info_text);
                                        if (t1.isEnabled()) {
                                            t1.setText("");
                                        }
                                        break;
                                    }
                                }

                            }
                        }
                        break;

                    }
                    default:{
                        // Types into the first empty editable cell. If none is left, the tap does
                        // nothing.
                        for (int r = 0; r < recyclerView.getAdapter().getItemCount(); r++) {
                            TextView t1 = recyclerView.E(r).a.findViewById(R.id.info_text);
                            if (t1!=null && t1.isEnabled()) {
                                if (t1.getText().equals("")) {
                                    t1.setText(txt);
                                    break;
                                }
                            }
                        }
                    }
                }
                // store the rows entered so far
                if ( !flag.equals("txtent")){

                    // Runs after every key other than Enter, so partly typed rows survive as well
                    // as submitted ones.
                    String[] wd = new String[maxWords];
                    String sectedWord=loadNumberGameType().toUpperCase(Locale.US);

                    for (int r = 0; r < maxWords; r++) {
                        TextView t1 = recyclerView.E(r).a.findViewById(R.id.info_text);
                        if (t1!=null){
                            wd[r] = t1.getText().toString();
                        }
                    }

                    int count=sectedWord.length();
                    int[] index = new int[count];

                    int k = -count;
                    int m = 0;
                    String[] prevW =fillStars(8);

                    // Unlike the Enter path, this loop does not stop at a short row. It reads the
                    // first cell of every row up to row count, so the board needs more than count
                    // * count cells, and count at most 7 so that prevW[m] stays within its 8
                    // slots.
                    while (m <= count) {
                        k += count;
                        String wrd="";
                        for (int n = 0; n < count ; n++) {
                            int w= n + k;
                            if (wd[w].equals("")) {
                                break;
                            } else {
                                index[n] = w;
                                wrd += wd[w] ;
                            }
                        }
                        // A partial row is stored as typed, and an empty row is stored as an empty
                        // string.
                        prevW[m]=wrd;
                        m += 1;
                    }
                    this.values.clear();
                    this.values.put("wg1", prevW[0]);
                    this.values.put("wg2", prevW[1]);
                    this.values.put("wg3", prevW[2]);
                    this.values.put("wg4", prevW[3]);
                    this.values.put("wg5",prevW[4]);
                    this.values.put("wg6",prevW[5]);
                    this.values.put("wg7",prevW[6]);
                    this.values.put("wg8",prevW[7]);

                    this.args[0] = "";
                    this.saveNumberGame(1, this.values, this.args);

                }

                break;
            }

            case "4":{

                RecyclerView.Adapter ItemAdapter = recyclerView.getAdapter();
                Objects.requireNonNull(ItemAdapter);
                int maxWords = ItemAdapter.getItemCount();

                switch (flag){
                    case "nenter":{
                        showIssue("");

                        String[] wd = new String[maxWords];

                        String sectedWord;

                        // The word game checks against loadSecretWord, while the number game uses
                        // loadNumberGameType.
                        sectedWord=loadSecretWord().toUpperCase(Locale.US);

                        for (int r = 0; r < maxWords; r++) {
                            TextView t1 = recyclerView.E(r).a.findViewById(R.id.info_text);
                            if (t1!=null){
                                wd[r] = t1.getText().toString();
                            }
                        }

                        int count=sectedWord.length();
                        boolean blnWord;
                        int[] index = new int[count];

                        int k = -count;
                        int m = 0;
                        int ptr1=0;
                        String[] prevW =fillStars(8);

                        // each row of the board holds one guess of the hidden word
                        while (m <= count) {
                            k += count;
                            String wrd="";
                            for (int n = 0; n <  count; n++) {
                                ptr1= n + k;
                                if (wd[ptr1].equals("")) {
                                    break;
                                } else {
                                    index[n] = ptr1;
                                    wrd += wd[ptr1] ;
                                }
                            }
                            blnWord=wrd.length() >=count;
                            if (blnWord) {
                                prevW[m]=wrd;
                            }else{
                                break;
                            }

                            Boolean blnFnd=false;
                            try{
                                // A full row must match a word of the same length in
                                // tbl_wordguess, compared in upper case. Single quotes are doubled
                                // to keep them inside the SQL literal.
                                if (!database.queryRows(21," where wlegth = "+wrd.length()+" and upper(gword) = '"+wrd.replace("'", "''")+"'","select gword from tbl_wordguess ").isEmpty()) blnFnd=true;
                            }catch(Exception ex){
                            }

                            // A rejected word leaves its cells editable so it can be corrected.
                            // prevW[m] was already set, so the rejected row is still saved below.
                            if (!blnFnd){
                                showIssue("Word not in List!");
                                break;
                            }

                            int numclrg = 0;
                            int num2match;

                            int s = 0;
                            for (; s < count; s++) {
                                num2match = index[s];
                                if (!wd[num2match].equals("")) {
                                    TextView t1 = recyclerView.E(num2match).a.findViewById(R.id.info_text);
                                    if (t1.isEnabled()) {
                                        if (sectedWord.indexOf(wd[num2match]) == -1) {
                                            t1.setTextColor(Color.RED);
                                            t1.setBackground( ee.b(activity, R.drawable.box_rect2));
                                        }else {
                                            if (sectedWord.substring(s, s + 1).equals(wd[num2match])) {
                                                t1.setTextColor(Color.GREEN);
                                                t1.setBackground( ee.b(activity, R.drawable.box_opts));
                                                numclrg++;
                                            } else {
                                                t1.setTextColor(Color.BLUE);
                                                t1.setBackground( ee.b(activity, R.drawable.box_rect1));
                                            }
                                        }
                                    }
                                    t1.setEnabled(false);
                                }
                            }

                            if (numclrg==count) {

                                showIssue("Correct ! Good Guessing!");
                                break;
                            } else {
                                // Same last-row test as in the number game.
                                if (!wd[maxWords - 1].equals("") && s + k >= maxWords) {
                                    showIssue("InCorrect ! Word is :"+sectedWord);
                                }
                            }
                            m += 1;
                        }

                        this.values.clear();
                        this.values.put("wg1", prevW[0]);
                        this.values.put("wg2", prevW[1]);
                        this.values.put("wg3", prevW[2]);
                        this.values.put("wg4", prevW[3]);
                        this.values.put("wg5",prevW[4]);
                        this.values.put("wg6",prevW[5]);
                        this.values.put("wg7",prevW[6]);
                        this.values.put("wg8",prevW[7]);

                        this.args[0] = "";
                        // Update path, as for the number game.
                        this.saveWordGame(1, this.values, this.args);

                        break;
                    }
                    case "nbs" : {
                        // clear the last filled box that can still be edited

                        for (int r = 0; r < maxWords; r++) {
                            TextView t1 = recyclerView.E(r).a.findViewById(R.id.info_text);
                            if (t1!=null && t1.isEnabled()) {
                                if (t1.getText().equals("") && r > 0) {
                                    t1 = recyclerView.E(r-1).a.findViewById(R.id.info_text);
                                    if (t1.isEnabled())
                                    {
                                        t1.setText("");
                                    }
                                    break;
                                } else {
                                    if (r == maxWords-1) {
                                        t1 = recyclerView.E(r).a.findViewById(R.id.info_text);
                                        if (t1.isEnabled()) {
                                            t1.setText("");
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
                            TextView t1 = recyclerView.E(r).a.findViewById(R.id.info_text);
                            if (t1!=null && t1.isEnabled()) {
                                if (t1.getText().equals("")) {
                                    t1.setText(txt);
                                    break;
                                }
                            }
                        }
                    }
                }
                // store the rows entered so far
                if ( !flag.equals("nenter")){
                    String[] wd = new String[maxWords];

                    String sectedWord;

                    sectedWord=loadSecretWord().toUpperCase(Locale.US);

                    for (int r = 0; r < maxWords; r++) {
                        TextView t1 = recyclerView.E(r).a.findViewById(R.id.info_text);
                        if (t1!=null){
                            wd[r] = t1.getText().toString();
                        }
                    }

                    int count=sectedWord.length();
                    int[] index = new int[count];

                    int k = -count;
                    int m = 0;
                    int ptr1=0;
                    String[] prevW =fillStars(8);

                    // Same row walk and limits as the number game save.
                    while (m <= count) {
                        k += count;
                        String wrd="";
                        for (int n = 0; n < count ; n++) {
                            ptr1= n + k;
                            if (wd[ptr1].equals("")) {
                                break;
                            } else {
                                index[n] = ptr1;
                                wrd += wd[ptr1] ;
                            }
                        }
                        prevW[m]=wrd;
                        m += 1;
                    }

                    this.values.clear();
                    this.values.put("wg1", prevW[0]);
                    this.values.put("wg2", prevW[1]);
                    this.values.put("wg3", prevW[2]);
                    this.values.put("wg4", prevW[3]);
                    this.values.put("wg5",prevW[4]);
                    this.values.put("wg6",prevW[5]);
                    this.values.put("wg7",prevW[6]);
                    this.values.put("wg8",prevW[7]);

                    this.args[0] = "";
                    this.saveWordGame(1, this.values, this.args);

                }

                break;

            }
            case "2": {

                ((TextView) swipeRefreshLayout.findViewById(R.id.txt_1)).setEnabled(false);
                ((TextView) swipeRefreshLayout.findViewById(R.id.txt_2)).setEnabled(false);

                ((TextView) (swipeRefreshLayout.findViewById(R.id.txt_inst))).setText("");
                ((TextView) (swipeRefreshLayout.findViewById(R.id.txt_numscounts))).setText("");

                break;
            }
            case "1": {
                // Cells holding "y" count as unplayed.
                int i = 0;

                // true once any cell of the board has been played
                boolean bln = false;

                try {
                    while (i < this.cells.length) {
                        // A null cell throws here, and the catch below then treats the whole board
                        // as unplayed.
                        if (this.cells[i].equals("y")) {
                            i ++;
                        } else {
                            bln = true;
                            break;
                        }
                    }

                } catch (Exception ex) {
                    bln = false;
                }

                // Once any cell is played, the side choice keys are disabled.
                if (bln)
                {
                    ((TextView)swipeRefreshLayout.findViewById(R.id.txt_1)).setEnabled(false);
                    ((TextView)swipeRefreshLayout.findViewById(R.id.txt_2)).setEnabled(false);
                } else {

                    if (flag.equals("n1")) {
                        this.currentSymbol = "x";
                        this.computerMark = "o";
                        ((TextView)swipeRefreshLayout.findViewById(R.id.txt_possiblevalues)).setText("X Human player, O Android.");
                    } else {
                        this.currentSymbol = "o";
                        this.computerMark = "x";

                        // With the tag n1 the human plays X. Any other tag here makes the computer
                        // X, and it moves first.
                        int best= chooseMove(this.computerMark);

                        this.cells[best] = this.computerMark;

                        TextView t1 = (TextView) recyclerView.E(best).a.findViewById(R.id.info_text);

                        // The turn text set in either branch is replaced right after by the side
                        // assignment text.
                        if (this.computerMark.equals("x")) {
                            // The drawable is looked up by the mark's name, so drawables named
                            // like the marks must exist.
                            t1.setBackgroundResource(m().getIdentifier(this.computerMark, "drawable", activity.getPackageName()));
                            ((TextView) swipeRefreshLayout.findViewById(R.id.txt_1)).setText("");
                            ((TextView) swipeRefreshLayout.findViewById(R.id.txt_2)).setText("*");
                            ((TextView) swipeRefreshLayout.findViewById(R.id.txt_possiblevalues)).setText("Player O turn");
                        } else {
                            t1.setBackgroundResource(m().getIdentifier(this.computerMark, "drawable", activity.getPackageName()));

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
            default: {
                NumberPicker st = (NumberPicker)swipeRefreshLayout.findViewById(R.id.numpick);
                // Set for every tap in this mode, whichever tag was pressed.
                autoStart = true;
                // Only tags n1 to n9 move the picker. Any other tag leaves its value unchanged.
                switch (flag) {
                    case "n1":
                        st.setValue(1);
                        break;
                    case "n2": {
                        st.setValue(2);
                        break;
                    }
                    case "n4": {
                        st.setValue(4);
                        break;
                    }
                    case "n5": {
                        st.setValue(5);
                        break;
                    }
                    case "n6": {
                        st.setValue(6);
                        break;
                    }
                    case "n7": {
                        st.setValue(7);
                        break;
                    }
                    case "n8": {
                        st.setValue(8);
                        break;
                    }
                    case "n9": {
                        st.setValue(9);
                        break;
                    }
                    case "n3": {
                        st.setValue(3);
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Looks up the message view on first use and caches it for later calls.
     */
    public final void showIssue(String status) {
        if (this.issueText==null)  this.issueText = (TextView) swipeRefreshLayout.findViewById(R.id.txt_issue);
        this.issueText.setText(status);
    }

    /**
     * Saves the word board into tbl_wordguesssave1. The where clause is always empty here, and
     * failures are shown as a message instead of being thrown.
     */
    public final void saveWordGame(int delrw, ContentValues values, String[] args) {
        String where= "";
        GameDatabaseHelper helper = this.database;

        try {
            // With delrw 0 the rows are deleted and then the new one is inserted; the insert runs
            // only if the delete reported success.
            if (delrw==0) {
                if (helper.deleteRows("tbl_wordguesssave1", where, args)) {
                    this.database.insertRow("tbl_wordguesssave1", values);
                } else {
                    this.showIssue("Error saving word game!");
                }
            }else{
                if (!helper.updateRows("tbl_wordguesssave1",values,where,args)){
                    this.showIssue("Error saving word game!");
                }
            }
        } catch (Exception ex) {
            // The exception's message is shown as is, and it may be null.
            this.showIssue(ex.getMessage());
        }

    }

}
