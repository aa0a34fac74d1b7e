package com.telmerex.www.sudokugamecesd.ui.home;

import android.content.Intent;
import android.view.SurfaceHolder;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.MusicService;

import java.util.ArrayList;
import unnamed.HostActivity;
import unnamed.BaseFragment;
import unnamed.BoardListener;
import unnamed.CesdDatabaseHelper;

public class HomeFragment extends BaseFragment implements BoardListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    public RecyclerView recyclerView;

    /**
     * Expected to hold 9 entries, each "x", "o" or the empty marker "y".
     */
    public final String[] cells;
    public TextView statusText;

    public HostActivity activity;
    public SwipeRefreshLayout swipeRefreshLayout;

    public CesdDatabaseHelper database;
    public String gameType;
    public String[] gameCells;
    public String currentMode2;
    public final ArrayList moveHistory = new ArrayList<>();
    public final ArrayList boardSnapshots = new ArrayList<>();

    public boolean autoPlay;
    public MusicService musicService;
    public boolean musicEnabled;
    public final ArrayList cellNumbers = new ArrayList<>();

    public int hintCount;
    /**
     * These are boxed Booleans, so they are null until assigned. checkWinner only ever sets
     * gameOver to true.
     */
    public Boolean soundOn,gameOver;
    public Intent serviceIntent;

    public String[]stationItems;

    public final String[] args;
    public String currentMode;
    public String statusMessage = "";
    public ArrayList savedGames = new ArrayList<>();
    public int boxSize;
    public Spinner spinner;

    //------------------------------------------------------------------------------------------------------------
    //TicTacToe Game execution
    //------------------------------------------------------------------------------------------------------------
    public final String checkWinner() {
        // The result is "indices|winner" for a win (for example "0,4,8|x"), "99" for a draw and
        // "-99" for no result yet. Any exception, such as a missing view or a null cell, is
        // swallowed and also gives "-99". A failure while painting happens before gameOver is set,
        // so gameOver stays unchanged in that case.
        String h0="-99";
        try {
            String[] strArray = h0.split("\\|");

            // The x lines are all tested before any o line, and the first full line found is the
            // one returned and painted. The nested ifs act as a logical AND. cells is indexed row
            // by row on a 3x3 grid: 0,1,2 is the top row, 0,3,6 the left column and 0,4,8 a
            // diagonal.
            if (cells[0].equals("x"))
            if (cells[1].equals("x"))
            if (cells[2].equals("x"))
            {
                ((TextView)recyclerView.E(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                // gameOver is only set after all three cells are painted.
                gameOver=true;
                return  "0,1,2"+"|"+"x";
            }
            if (cells[0].equals("x"))
            if (cells[4].equals("x"))
            if (cells[8].equals("x"))
            {
                ((TextView)recyclerView.E(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "0,4,8"+"|"+"x";
            }
            if (cells[0].equals("x"))
            if (cells[3].equals("x"))
            if (cells[6].equals("x"))
            {
                ((TextView)recyclerView.E(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "0,3,6"+"|"+"x";
            }
            if (cells[3].equals("x"))
            if (cells[4].equals("x"))
            if (cells[5].equals("x"))
            {
                ((TextView)recyclerView.E(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "3,4,5"+"|"+"x";
            }
            if (cells[1].equals("x"))
            if (cells[4].equals("x"))
            if (cells[7].equals("x"))
            {
                ((TextView)recyclerView.E(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "1,4,7"+"|"+"x";
            }
            if (cells[2].equals("x"))
            if (cells[5].equals("x"))
            if (cells[8].equals("x"))
            {
                ((TextView)recyclerView.E(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "2,5,8"+"|"+"x";
            }
            if (cells[2].equals("x"))
            if (cells[4].equals("x"))
            if (cells[6].equals("x"))
            {
                ((TextView)recyclerView.E(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "2,4,6"+"|"+"x";
            }
            if (cells[6].equals("x"))
            if (cells[7].equals("x"))
            if (cells[8].equals("x"))
            {
                ((TextView)recyclerView.E(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("xwin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "6,7,8"+"|"+"x";
            }
            if (cells[0].equals("o"))
            if (cells[1].equals("o"))
            if (cells[2].equals("o"))
            {
                ((TextView)recyclerView.E(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                // An o win is encoded with the digit "0", not the letter "o". Code that splits the
                // result on "|" must compare against "0".
                return  "0,1,2"+"|"+"0";
            }
            if (cells[0].equals("o"))
            if (cells[4].equals("o"))
            if (cells[8].equals("o"))
            {
                ((TextView)recyclerView.E(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "0,4,8"+"|"+"0";
            }
            if (cells[0].equals("o"))
            if (cells[3].equals("o"))
            if (cells[6].equals("o"))
            {
                ((TextView)recyclerView.E(0).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "0,3,6"+"|"+"0";
            }
            if (cells[3].equals("o"))
            if (cells[4].equals("o"))
            if (cells[5].equals("o"))
            {
                ((TextView)recyclerView.E(3).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "3,4,5"+"|"+"0";
            }
            if (cells[1].equals("o"))
            if (cells[4].equals("o"))
            if (cells[7].equals("o"))
            {
                ((TextView)recyclerView.E(1).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "1,4,7"+"|"+"0";
            }
            if (cells[2].equals("o"))
            if (cells[5].equals("o"))
            if (cells[8].equals("o"))
            {
                ((TextView)recyclerView.E(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(5).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "2,5,8"+"|"+"0";
            }
            if (cells[2].equals("o"))
            if (cells[4].equals("o"))
            if (cells[6].equals("o"))
            {
                ((TextView)recyclerView.E(2).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(4).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "2,4,6"+"|"+"0";
            }
            if (cells[6].equals("o"))
            if (cells[7].equals("o"))
            if (cells[8].equals("o"))
            {
                ((TextView)recyclerView.E(6).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(7).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                ((TextView)recyclerView.E(8).itemView.findViewById(R.id.info_text)).setBackgroundResource(getResources().getIdentifier("owin", "drawable", activity.getPackageName()));
                gameOver=true;
                return  "6,7,8"+"|"+"0";
            }
            // No line won: a full board (no empty "y" cell left) is a draw
            int i=0;
            // Empty cells hold "y". A null entry makes equals throw, and that is reported as
            // "-99".
            for (int j=0;j<cells.length;j++){if(cells[j].equals("y"))i++;}
            // The draw check runs only after every win line fails, so a move that fills the last
            // cell and completes a line counts as a win, not a draw.
            if(i==0){
                gameOver=true;
                return  "99";
            }
        }
        catch (Exception e){}
        return  "-99" ;
    }

    public final void onStartClicked() {
        // The spinner position is read before any reset, and the same value is passed on in both
        // branches.
        int position = ((Spinner)swipeRefreshLayout.findViewById(R.id.spn_play)).getSelectedItemPosition();

        // Saved games take priority. The solution table is cleared and the board reset, and the
        // return skips the mode switch below.
        if(savedGames.size()>0)
        {
            database.deleteRows("tbl_suokudosln","",null);
            resetGame();
            selectGameMode(position);
            return;
        }
        // Mode "0", or any other value not listed, keeps the current board. Modes "1" and "2"
        // reset it first. currentMode2 must be non-null when there are no saved games, because
        // switching on a null String throws NullPointerException.
        switch (currentMode2){
            case "0":
                break;
            case "1":
                resetGame();
                break;
            case "2":
                resetGame();
                break;
        }
        selectGameMode(position);
    }

    public final void toggleMusic() {
        try {
            // Nothing happens unless music is enabled. When the service is connected but not
            // started, the button is also left unchanged.
            if (musicEnabled) {
                if (musicService.isConnected()) {
                    if (musicService.isStarted()) {
                        ((Button) swipeRefreshLayout.findViewById(R.id.btn_play)).setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
                    }
                }
                else {
                    ((Button) swipeRefreshLayout.findViewById(R.id.btn_play)).setBackgroundResource(getResources().getIdentifier("pause1", "drawable", activity.getPackageName()));
                    // This inner catch shows the failure message instead of dropping it, for
                    // example when hintCount is outside stationItems. The outer catch drops
                    // anything else silently.
                    try {
                        if (musicService.isPlaying()) {
                            refreshPlayButton();
                        } else {
                            // hintCount is used here as the index into stationItems, so it must
                            // stay within 0..length-1.
                            playTrack(hintCount,stationItems[hintCount]);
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
     * This runs at most once per autoPlay setting because the flag is cleared at the end. Values
     * "5", "6" and "7" map to positions 1, 2 and 3 (value minus 4). Any other value leaves the
     * spinner unchanged but still clears the flag.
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
     * The status text is shown for every state. Only states 1 to 5 change the button: 1 shows
     * pause and reads track info, 2 and 3 show play only, 4 shows play and reads track info, and 5
     * shows play and refreshes the button again. Exceptions are swallowed, so a failure leaves the
     * button as it was.
     */
    public final void updatePlayButton() {
        try {
            showTryText(musicService.lastStatus);
            switch (musicService.playbackState) {
                case 1:
                    ((Button) swipeRefreshLayout.findViewById(R.id.btn_play)).setBackgroundResource(getResources().getIdentifier("pause1", "drawable", activity.getPackageName()));
                    parseMusicInfo();
                    break;
                case 2:
                    ((Button) swipeRefreshLayout.findViewById(R.id.btn_play)).setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
                    break;
                case 3:
                    ((Button) swipeRefreshLayout.findViewById(R.id.btn_play)).setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
                    break;
                case 4:
                    ((Button) swipeRefreshLayout.findViewById(R.id.btn_play)).setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
                    parseMusicInfo();
                    break;
                case 5:
                    ((Button) swipeRefreshLayout.findViewById(R.id.btn_play)).setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
                    refreshPlayButton();
                    break;

            }
        } catch (Exception e) {}
    }
    /**
     * The issue text is cleared and the board reset before the game lists are emptied.
     */
    public final void resetGame() {
        showIssue("");
        resetBoard();
        savedGames.clear();
        // gameCells becomes an empty array rather than null, so code reading its length sees 0
        // instead of throwing.
        gameCells =new String[]{};
        cellNumbers.clear();
        moveHistory.clear();
        boardSnapshots.clear();
    }
}
