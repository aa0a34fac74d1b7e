package com.telmerex.www.sudokugamecesd.ui.home;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.MusicService;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import unnamed.AnimationTask;
import unnamed.BaseFragment;
import unnamed.BoardListener;
import unnamed.CesdDatabaseHelper;
import unnamed.HostActivity;

public class HomeFragment extends BaseFragment  implements BoardListener, SurfaceHolder.Callback,
        SeekBar.OnSeekBarChangeListener {
    public MusicService musicService;
    public CesdDatabaseHelper database;
    public HostActivity activity;
    public Resources resources;
    public String statusMessage = "";
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView statusText;

    public final ArrayList moveHistory = new ArrayList<>();
    public final ArrayList boardSnapshots = new ArrayList<>();
    public String currentPuzzle = "";
    public final ArrayList numbCounts = new ArrayList<>();
    public String currentMode;
    public String currentStation;
    public String[] gameCells;
    public ImageView imageView;
    public void hidecounts (View v ){
        buildSummary();
        showIssue(buildSummary());
    }
    public SurfaceView surfaceView;
    public void hintclue (View v ) {
         validateBoard( 3, "Value Revealed");
    }
    public TextView countView;
    public final Boolean boolVal = Boolean.TRUE;
    public final ContentValues values;
    public final Boolean tstate = boolVal;
    public String computerMark;
    public Spinner animationSpinner;
    public Boolean isPaused, continuePlay;
    public String country, category;
    public long durationTime, startTime;
    public String currentTrack, editUrl;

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
                cursor = contentResolver.query(mediaUri, null,
                        null, null, null);
                if (cursor == null) {
                    return false;
                } else if (!cursor.moveToFirst()) {
                    // An empty result returns true at once. On the audio pass this means the video
                    // pass, the insert count check and loadStations never run.
                    return true;
                } else if (runCount == 0) {
                    // first pass: audio files, previously stored phone entries are cleared
                    descIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                    cursor.getColumnIndex(MediaStore.Audio.Media._ID);
                    yearIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.YEAR);
                    durationIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION);
                    albumIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM);
                    artistIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST);
                    urlIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA);
                    // Old phone entries are removed before the rescan so repeat scans do not add
                    // duplicates. This happens only when the audio query returns at least one row.
                    database.deleteRows("tbl_radio", "device = ? and country = ?", new String[]{"phone", "5"});

                } else {
                    descIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE);
                    cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID);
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
                            // MediaStore marks missing tags as "<unknown>"; each column gets a
                            // readable default whether the value is that marker or null.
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
                                durationTime = Long.parseLong(duration);
                            }catch(Exception except) {
                                    // A duration that does not parse becomes 1000 ms, which passes
                                    // the check below, so such rows are still stored.
                                    durationTime =  1000;
                            }

                        } else {
                            duration = "Unknown Duration";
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
                      // values is a shared field, so it is cleared before every row to keep keys
                      // from the previous row out of the insert.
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
                      // second. durationTime is a field, so a row with a null duration is judged
                      // by the last value set.
                      if (durationTime > 999) { // skip media shorter than a second
                          if (database.insertRow("tbl_radio", values)) { // increment counter
                              insertCount = insertCount + 1;
                          }
                      }
                    } while (cursor.moveToNext());
                    // The pass counter only advances after a full cursor walk, so the loop ends
                    // after exactly one audio pass and one video pass.
                    runCount = runCount + 1;
                } catch (Exception ex) {
                    return false;
                }

            } while (runCount < 2);
            // The list switches to the MusicVideos filter only if at least one row was actually
            // inserted.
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

    public final ArrayList getBaseSettings() {
        ArrayList result = new ArrayList();
        try {
            // Results are ordered by settingname, so the a/b/c/d prefixes fix the list order as
            // level, size, spin style, game control; callers read by position.
            result = database.queryRows(31, "", "select valuetxt from tbl_settings where settingname in " +
                    "('astr_level','bstr_size','cstr_spin_style','dstr_game_control') order by settingname ");
            // The four defaults must keep that same order, since the list is read by position just
            // like a stored result.
            if (result.isEmpty()) { // new build for settings
                database.runSqlScript("addsettings");
                result.add("fair"); // level
                result.add("3x3"); // size
                result.add("Numbers"); // spin style
                result.add("0"); // playcontrol
            }
            return result;
        } catch (Exception exc) {
            // On any failure the caller gets a list whose only element is "No good" instead of the
            // four settings.
            result.add("No good");
            return  result;
        }
    }

    public final ArrayList getFilterSettings() {
        // get filter settings

        final ArrayList locationValues = database.queryRows(20,
                " where settingname in ('def_fil_country','def_fil_cat','usr_fil_country','usr_fil_cat','conect_duration')",
                "select valuetxt from tbl_settings ");
        // With no rows only four values are supplied, so index 4 never exists on this path and the
        // 25 second default is used.
        if(locationValues.isEmpty()) {
            locationValues.add("3");
            locationValues.add("2");
            locationValues.add("3");
            locationValues.add("2");
            startTime = 25000; // default to 25 seconds
        } else { // connect times
            if (locationValues.size() > 4) {
                // The stored connect time is in seconds; appending "000" makes milliseconds, e.g.
                // "25" gives 25000. A non-numeric value throws here, and this method does not
                // catch it.
                startTime = Long.parseLong((String) locationValues.get(4) + "000");
            }else {
                startTime = 25000; // default to 25 seconds
            }
        }
        return locationValues;

    }

    public final void displaySettings() {
        try {
            Integer queryType = 20;
            ArrayList values, playerProperties = null;
            values = database.queryRows(queryType, "", "select valuetxt,settingname from tbl_settings " +
                    "where settingname in ('randomplay','contplay','player_status','current_display','rcur_title','rdcur_track') order by settingname ");

            if(!values.isEmpty()) {
                // These indexes assume the rows arrive in settingname order and that there are at
                // least five; fewer throws, and the empty catch at the end leaves country and
                // category as they were.
                currentTrack = (String) values.get(4);
                if(((String) values.get(3)).equals("1")) {
                    isPaused = true;
                }else {
                    isPaused = false;
                }
                if(((String) values.get(0)).equals("1")) {
                    continuePlay = true;
                }else {
                    continuePlay = false;
                }
                switch ((String) values.get(2)) {
                    case "1": // play status, nothing to change here
                        break;
                    case "4":
                        break;
                }

                if(musicService != null) {
                    showTryText(musicService.currentTitle);
                }
            }
            playerProperties = getFilterSettings();
            // Index 2 is treated as the country key and index 3 as the category key; "-99" and "0"
            // both mean no filter and map to "All".
            if ((((String) playerProperties.get(2))).equals("-99") || (((String) playerProperties.get(2))).equals("0")) {
                country = "All";
            } else { // get name of Country via primary Key
                // The key is put straight into the SQL text, so it must be a plain number; a key
                // with no matching row also falls back to "All".
                values = database.queryRows(queryType, "", "select country from tbl_country where iautoid = " + ((String) playerProperties.get(2)));
                if(!values.isEmpty()) {
                    country =  (String) values.get(0);
                }else {
                    country = "All";
                }
            }
            if ((((String) playerProperties.get(3))).equals("-99") || (((String) playerProperties.get(3))).equals("0")) {
                category = "All";
            } else { // get name of Category via primary Key
                values = database.queryRows(queryType, "", "select category from tbl_categories where iautoid = " + ((String) playerProperties.get(3)));
                if(!values.isEmpty()) {
                    category =  (String) values.get(0);
                }else {
                    category = "All";
                }
            }

        }catch(Exception exception) {
        }
    }

    public final String getToughnessLevel() {

        // get current level of toughness

        ArrayList resultStr = database.queryRows(13, "", "");
        String toughness = "";
        String[] split;
        if (resultStr.size() > 0) {
            for (int looper = 0; looper < resultStr.size(); looper = looper + 1) {
                // Each row is "name^value". A later "suotough" row overrides an earlier one, and
                // "18" is used when none is found.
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

    public final void startAnimation() {
        try {
            Timer timer = new Timer();
            animationSpinner = (Spinner) swipeRefreshLayout.findViewById(R.id.spn_animate);
            currentStation = animationSpinner.getSelectedItem().toString().toLowerCase(Locale.US);
            int randomCard = 0;
            // the coin and prsissors animations are not stopped by the timer
            boolean scheduleStop = true;
            if (!currentStation.equals("none")) {
                // Every case except ballerina pads the drawable name with a random number; a
                // result of 0 keeps the bare name, e.g. "coin" or "cards".
                switch (currentStation.toLowerCase(Locale.US)) {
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
                        currentStation = "cardsqueens";
                        break;
                    case "cards-aces":
                        randomCard = database.randomBelow(6) ;
                        currentStation = "cardsaces";
                        break;
                    case "cards-kings":
                        randomCard = database.randomBelow(6) ;
                        currentStation = "cards";
                        break;
                    case "cards-mix":
                        randomCard = database.randomBelow(6) ;
                        currentStation = "cardsmixs";
                        break;
                }
                if (randomCard != 0) {
                    currentStation = currentStation + randomCard;
                }

                // The built name must match a drawable holding an animation-list. Otherwise the
                // cast or start below throws and the empty catch ends the method without error.
                imageView.setBackgroundResource(getFragmentResources().getIdentifier(currentStation, "drawable", activity.getPackageName()));
                // Get the background, which has been compiled to an AnimationDrawable object.
                AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();
                frameAnimation.start();
                randomCard = database.randomBelow(11);
                // Results 0 to 3 all give 3 seconds, and 4 to 10 give that many seconds, so the
                // shortest run is the most likely.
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
                // Only animations marked for stopping get a stop task; coin and prsissors keep
                // running until something else changes the background.
                if(scheduleStop) {
                    timer.schedule(new AnimationTask(frameAnimation, 0), randomCard);
                }

            }
        } catch (Exception ex) {

        }
    }

    public final void storeSolution(String puzzleID) {
        ArrayList puzzleList = new ArrayList();
        ContentValues values = this.values;
        String[] piece;
        try {
            // The columns come back joined with "^" in select order: snumbers, rownumber,
            // game_type, game_size, compnumids, gamelevel, slnnumbers. The piece indexes below
            // depend on that order.
            puzzleList = database.queryRows(27, " where isolution = " + puzzleID + " Limit 1", "select snumbers,rownumber,game_type,game_size,compnumids,gamelevel,slnnumbers from tbl_suokudo ");
            if (!puzzleList.isEmpty()) {
                values.clear();
                for (int looper = 0; looper < puzzleList.size(); looper = looper + 1) {
                    piece = ((String) puzzleList.get(looper)).split("\\^");
                    values.put("snumbers", piece[0]);
                    // puzzleID must be numeric; otherwise Integer.valueOf throws, and the empty
                    // catch ends the method with nothing stored.
                    values.put("isolution", Integer.valueOf(puzzleID));
                    values.put("rownumber", piece[1]);
                    values.put("compnumids", piece[4]);    // computer numbers
                    values.put("slnnumbers", piece[6]);
                    values.put("gametype", piece[5]);
                    // If the insert fails, the method returns before the game settings are written
                    // or the game is resumed.
                    if (database.insertRow("tbl_suokudosln", values)) {
                    } else {
                        showIssue("Error in creating solution!");
                        return;
                    }
                    String gameSize = "2x2";
                    // game_size holds the side length: "6" maps to 2x3, "9" to 3x3, and any other
                    // value stays 2x2.
                    switch (piece[3]) {
                        case "6":
                            gameSize = "2x3";
                            break;
                        case "9":
                            gameSize = "3x3";
                            break;
                    }
                    createGameSettings(piece[5], gameSize, piece[2], "0");

                    this.resumeGame();
                }
            }

        } catch (Exception e) {
        }
    }
}
