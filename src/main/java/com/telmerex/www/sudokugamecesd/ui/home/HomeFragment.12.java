package com.telmerex.www.sudokugamecesd.ui.home;

import android.content.ContentValues;
import android.net.ConnectivityManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.MusicService;

import java.util.ArrayList;
import unnamed.BaseFragment;
import unnamed.BoardListener;
import unnamed.DatabaseHelper;
import unnamed.EventLogger;
import unnamed.HostActivity;

public class HomeFragment extends BaseFragment implements BoardListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {
		public ConnectivityManager connectivityManager;
		public String gameType;
public String wordLength;
public Integer cellCount;
public int currentCellNum;
public DatabaseHelper database;
public Boolean isPaused;
public Boolean continuePlay;
public TextView statusText;

public EventLogger adapter;
public SwipeRefreshLayout swipeRefreshLayout;

public final String[] cells;
public final String[] allPositions;
		public final ContentValues values;
		public HostActivity activity;
public String[] gameCells;
		public final String[] args;
public String currentSymbol;
	public Boolean gameOver;
public String computerMark;
		public int blocksPerRow;
public int difficulty;

		public MusicService musicService;
public final ArrayList playlist;
public String station;
public long startTime2;
public boolean running;
		public Spinner spinner;
		public String country,category;
		public SeekBar seekBar;
		public SurfaceView surfaceView;
		
	@Override
	public final void onResume(){
		called=true;
	}

	public final void refreshPlayButton(){
		try{
			if (musicService.isStopped()) {
				Button button=(Button) swipeRefreshLayout.findViewById(R.id.btn_play);
				// The drawable is looked up by name in the host package.
				button.setBackgroundResource(getResources().getIdentifier("start_play", "drawable", activity.getPackageName()));
// When video was showing, the surface is hidden and the station list is reloaded for the current
// category and country.
if(musicService.videoShown){
	surfaceView.setVisibility(View.GONE);
	updateVideoLayout();
   loadStations(category, country);	
}
			}
		}catch(Exception e){

		}
	}


	public final void playTrack(int position,String mediaUrl){
		try{

                if (mediaUrl.contains("|")) {
			        // Only the part after the first "|" is used to connect.
			        boolean connected = connectToStation(mediaUrl.split("\\|")[1]);
                    if (connected) {
                        setButtonsVisible(false);

                        // Playback state is handed to the service only after a successful
                        // connection.
                        MusicService service = musicService;
                        service.playlist = playlist;
                        service.position = position;
                        service.paused = isPaused;
                        service.continuePlay = continuePlay;
                        seekBar.setProgress(0);
                        seekBar.setMax(100);
                    }
				    // The ticker restarts even when the connection failed.
				    restartTicker();
                }
		}catch(Exception e){
		}
	}

	// Returns the cell to play for the given symbol, -1 when a player has won, -2 on a drawn game.
	public final Integer chooseMove(String symbol){

int _moveValue=-99;
StringBuilder xcells = new StringBuilder();
StringBuilder mcells = new StringBuilder();
StringBuilder ocells = new StringBuilder();

		try{
			TextView possibleValuesText=(TextView) swipeRefreshLayout.findViewById(R.id.txt_possiblevalues);
	int emptyCell =cellCount;
	int _xtoclear=0;
	int _otoclear=0;
		for(int i=0;i<cells.length;i++){
			if(cells[i].equals("y")){
				mcells.append(i);
				mcells.append(",");
			}

			if(cells[i].equals("x")){
				xcells.append(i);
				xcells.append(",");
				_xtoclear++;
			}
			
			if(cells[i].equals("o")){
				ocells.append(i);
				ocells.append(",");
				_otoclear++;
			}
		}

		// Strips the trailing comma so the index lists reach the helpers as, e.g., "0,4,8".
		if (xcells.toString().endsWith(",")) {
			xcells = new StringBuilder(xcells.substring(0, xcells.length() - 1));
		}
		
		if (ocells.toString().endsWith(",")) {
			ocells = new StringBuilder(ocells.substring(0, ocells.length() - 1));
		}

		if (mcells.toString().endsWith(",")) {
			mcells = new StringBuilder(mcells.substring(0, mcells.length() - 1));
		}

// A win or draw is only checked once x has at least two marks; checkWinner answers with a "|" and
// the winner's mark, or "99" for a draw.
if(_xtoclear>1){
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

		// Only read when that side has exactly one mark, so the placeholder length does not
		// matter.
		String[]xcellsx=new String[9];
		String[]ocellsx=new String[9];

		if(xcells.length() > 0 ){
			xcellsx = xcells.toString().split(",");
		}
		
		if(ocells.length() > 0 ){
			ocellsx = ocells.toString().split(",");
		}
		
		if(symbol.equals("x")){
						if(_xtoclear == 0){
							if(_otoclear == 0){
								// Empty board: random opening move
								if(cellCount==allPositions.length){
// Results 2 and 5, like any value without a case, fall to the default and open in cell 0.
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
									return database.randomBelow(8);
								}
						}else if(_otoclear == 1){
							if(ocellsx.length > 0){
							int secondmove=Integer.parseInt(ocellsx[0]);
							
								// This fixed reply applies only while cellCount equals the number
								// of positions; otherwise the first empty cell is played.
								if(cellCount==allPositions.length){
							switch(secondmove){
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
										// Order matters: the own marks are tried first, then
										// findWinningCell on the other mark, then the opponent's
										// marks, and finally the first empty cell.
										_moveValue = findPairedDigit(emptyCell, xcells.toString(),mcells.toString());
						if(_moveValue != -99){											
							return _moveValue;
						}

						_moveValue=findWinningCell(mcells.toString(),"o");
						if(_moveValue != (-99)){
							return _moveValue;
						}

						_moveValue = findPairedDigit(emptyCell, ocells.toString(),mcells.toString());

					if(_moveValue != -99){
return _moveValue;
					}else if(_moveValue == -99){
	for(int i=0;i<cells.length;i++){
					if(cells[i].equals("y")){
				return i;
			}
							}
}
					return _moveValue;
		}
		}else{
			// Mirror of the x branch, with o as its own mark; it runs as soon as o has any mark.
			if(_otoclear != 0){
	_moveValue = findPairedDigit(emptyCell, ocells.toString(),mcells.toString());

					if(_moveValue != -99){											
							return _moveValue;
						}

						_moveValue=findWinningCell(mcells.toString(),"x");

						if(_moveValue != (-99)){
							return _moveValue;
						}

						_moveValue = findPairedDigit(emptyCell, xcells.toString(),mcells.toString());

					if(_moveValue != -99){
return _moveValue;
					}else if(_moveValue==-99){
						for(int i=0;i<cells.length;i++){
					if(cells[i].equals("y")){
				return i;
			}
							}
}
					return _moveValue;
			}
						if(_xtoclear != 0){
						if(_xtoclear == 1){
							if(xcellsx.length > 0){
							int secondmove=Integer.parseInt(xcellsx[0]);
							
								if(cellCount==allPositions.length){
							switch(secondmove){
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
						if(cellCount==allPositions.length){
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
	_moveValue = 0;
}
return _moveValue;
}

public final void resetBoard(){
	try{
		// The player always starts as x, and the computer takes o.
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
