/*
 * Exercises the home screen's radio and media player. Stations come from server, and Robolectric's
 * ShadowMediaPlayer is given each source's length so the player can prepare and play without real
 * audio. Tests press buttons with click and wait out the connect step with connect. tick moves the
 * main looper's clock so the once-a-second updates of status text, elapsed time and seek bar run.
 * Dialogs are handled through dialog and press, permission prompts through answer, and PhoneMedia
 * serves MediaStore rows from a temporary folder. The helpers are static so RadioSettingsTest can
 * reuse them.
 */
package com.telmerex.www.sudokugamecesd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;
import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AppDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The app with the stand-in's stations (by name: Maple News, Maple Pop, Rhein Pop), 100 s each on the host's player. */
    static AppRun app() throws Exception {
        AppRun app = new AppRun();
        // Only these three station addresses get media info; any other address has none.
        for (int i = 1; i <= 3; i++) playable(app.server.getUrl() + "/radio/" + i);
        return app;
    }

    static void playable(String source) {
        // A MediaInfo of 100000 ms duration and 0 preparation delay, so each source lasts 100 s
        // and prepares at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(100000, 0));
    }

    static void sql(String sql, Object... args) {
        // A separate helper on the app's database, so rows can be changed before start() or while
        // the app runs.
        AppDatabaseHelper database = new AppDatabaseHelper(RuntimeEnvironment.getApplication());
        database.getWritableDatabase().execSQL(sql, args);
        database.close();
    }

    static void click(AppRun app, int id) {
        app.fragment.swipeRefreshLayout.findViewById(id).performClick();
        AppRun.idle();
    }

    // The station's first line is read on a worker thread; its answer comes back to the main looper.
    static void connect(AppRun app) throws InterruptedException {
        // Polls up to 1000 times, 10 ms apart (at most about 10 s), while playbackState stays 4.
        // Sleeping lets the worker thread finish, and idling runs its posted answer. On timeout it
        // returns quietly and leaves the following asserts to fail.
        for (int i = 0; i < 1000 && app.fragment.musicService.playbackState == 4; i++) {
            Thread.sleep(10);
            AppRun.idle();
        }
    }

    static void tick(int seconds) {
        // idleFor advances the looper clock and runs every delayed message due in that span, so
        // tick(3) lets about three of the once-a-second updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(AppRun app, int id) {
        return ((TextView) app.fragment.swipeRefreshLayout.findViewById(id)).getText().toString();
    }

    static int playButton(AppRun app) {
        // Gives the drawable resource the play button's background was created from, for
        // comparison with R.drawable ids.
        return shadowOf(app.fragment.swipeRefreshLayout.findViewById(R.id.btn_play).getBackground()).getCreatedFromResId();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        // Acts only on the most recently shown AlertDialog.
        dialog().getButton(button).performClick();
        AppRun.idle();
    }

    static int position(AppRun app) {
        // Milliseconds to whole seconds, e.g. 2500 gives 2.
        return app.fragment.musicService.getCurrentPosition() / 1000;
    }

    // Shown seconds of txt_elasped (mm:ss).
    static int elapsed(AppRun app) {
        String[] time = text(app, R.id.txt_elasped).split(":");
        // For example, "01:40" gives 1 * 60 + 40 = 100.
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    static String station(AppRun app, int position) {
        // The name is the part of each list item before the first '|'.
        return app.fragment.stationSpinner.getItemAtPosition(position).toString().split("\\|")[0];
    }

    @Test
    public void playPausesResumesAndStopsThroughThePlayButton() throws Exception {
        AppRun app = app().start();
        HomeFragment fragment = app.fragment;
        assertTrue(fragment.musicEnabled);
        // Start has already started MusicService.
        assertEquals(MusicService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(3, fragment.stationSpinner.getCount());
        assertEquals("Maple News", station(app, 0));

        click(app, R.id.btn_play);
        connect(app);
        tick(3);
        assertEquals("Playing : Maple News", text(app, R.id.txt_try));
        assertEquals(R.drawable.pause1, playButton(app));
        // 100 s of media shows as 01:40.
        assertEquals("01:40", text(app, R.id.txt_total));
        int shown = elapsed(app);
        // the last update is at most a second old; a percent of the bar is a second of the 100 s
        assertEquals(position(app), shown, 1);
        assertTrue(shown >= 2);
        assertEquals(shown, fragment.seekBar.getProgress());

        click(app, R.id.btn_play);
        tick(3);
        assertEquals("Paused : Maple News", text(app, R.id.txt_try));
        assertEquals(R.drawable.start_play, playButton(app));
        int paused = elapsed(app);
        // While paused, elapsed time matches the player exactly, and two more seconds change
        // nothing.
        assertEquals(position(app), paused);
        tick(2);
        assertEquals(paused, elapsed(app));

        click(app, R.id.btn_play);
        tick(3);
        assertEquals("Playing : Maple News", text(app, R.id.txt_try));
        // Resuming continues from the paused point, so the three ticks add at least two seconds.
        assertTrue(elapsed(app) >= paused + 2);

        click(app, R.id.btn_stop);
        tick(1);
        assertEquals("Stopped", text(app, R.id.txt_try));
        assertEquals(R.drawable.start_play, playButton(app));
        // Stop resets the elapsed time to 00:00.
        assertEquals("00:00", text(app, R.id.txt_elasped));
        app.server.stop();
    }

    @Test
    public void nextPreviousAndTheListPlayAStationAndTheFastButtonsAndSeekBarSeek() throws Exception {
        AppRun app = app().start();
        HomeFragment fragment = app.fragment;
        // From the first station, Next plays the second and selects it in the list.
        click(app, R.id.btn_next);
        connect(app);
        tick(1);
        assertEquals("Playing : Maple Pop", text(app, R.id.txt_try));
        assertEquals(1, fragment.stationSpinner.getSelectedItemPosition());
        click(app, R.id.btn_previous);
        connect(app);
        assertEquals("Maple News", fragment.musicService.currentTitle);
        fragment.stationSpinner.setSelection(1); // a station chosen from the list plays at once
        AppRun.idle();
        connect(app);
        assertEquals("Maple Pop", fragment.musicService.currentTitle);
        click(app, R.id.btn_previous);
        connect(app);
        click(app, R.id.btn_previous); // from the first to the last
        connect(app);
        tick(1);
        assertEquals("Playing : Rhein Pop", text(app, R.id.txt_try));
        assertEquals(2, fragment.stationSpinner.getSelectedItemPosition());

        int position = fragment.musicService.getCurrentPosition();
        click(app, R.id.btn_nextf);
        // btn_nextf jumps 10000 ms (10 s) ahead, and btn_prevf jumps the same back.
        assertEquals(position + 10000, fragment.musicService.getCurrentPosition());
        click(app, R.id.btn_prevf);
        assertEquals(position, fragment.musicService.getCurrentPosition());

        // a finger drags the thumb to the middle
        SeekBar bar = fragment.seekBar;
        // The x of the bar's middle inside its padding. For example, a width of 500 with 20 px of
        // padding on each side gives 20 + 460 / 2 = 250.
        float middle = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f;
        long time = SystemClock.uptimeMillis();
        // The drag starts near the left end, moves to the middle and lifts. 50 % of the 100 s
        // track seeks to 50000 ms.
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, middle, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, middle, 5, 0));
        AppRun.idle();
        assertEquals(50, bar.getProgress());
        assertEquals(50000, fragment.musicService.getCurrentPosition());
        app.server.stop();
    }

    @Test
    public void unreachableStationShowsTheFailureAndContinuousPlayTriesTheNext() throws Exception {
        AppRun app = app();
        // Before start(), Maple News is pointed at /gone on server, an address with no media info.
        sql("update tbl_radio set station = ? where location = 'Maple News'", app.server.getUrl() + "/gone");
        app.start();
        click(app, R.id.btn_play);
        connect(app);
        tick(1);
        // The failure shows in txt_try, the button goes back to play and the service counts as
        // stopped.
        assertEquals("Connect failure : Maple News", text(app, R.id.txt_try));
        assertEquals(R.drawable.start_play, playButton(app));
        assertTrue(app.fragment.musicService.isStopped());

        click(app, R.id.btn_settings);
        ((CheckBox) dialog().findViewById(R.id.chk_popup1)).setChecked(true);
        press(AlertDialog.BUTTON_POSITIVE);
        click(app, R.id.btn_play);
        connect(app);
        tick(1);
        assertEquals("Playing : Maple Pop", text(app, R.id.txt_try));
        app.server.stop();
    }

    @Test
    public void aStationThatNeverAnswersFailsAfterTheConnectTimeAndHoldsUpNoOther() throws Exception {
        AppRun app = app();
        // A loopback socket bound to any free port accepts connections into its backlog but never
        // answers. The station's read therefore waits until the connect time runs out.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            sql("update tbl_radio set station = ? where location = 'Maple News'", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            // A connect time of 5 s, so the failure comes after the fifth tick.
            sql("update tbl_settings set valuetxt = '5' where settingname = 'conect_duration'");
            app.start();
            click(app, R.id.btn_play);
            tick(4);
            assertEquals("Connecting .... Maple News", text(app, R.id.txt_try));
            tick(2); // the fifth tick (the ticks run a little over a second apart under the host)
            assertEquals("Connect failure : Maple News", text(app, R.id.txt_try));

            click(app, R.id.btn_play); // Maple News again, stopped while it waits
            click(app, R.id.btn_stop);
            // A different station started while the silent one may still be waiting must play at
            // once.
            app.fragment.stationSpinner.setSelection(1);
            click(app, R.id.btn_play);
            connect(app);
            tick(1);
            assertEquals("Playing : Maple Pop", text(app, R.id.txt_try));

            click(app, R.id.btn_stop);
            click(app, R.id.btn_settings);
            ((CheckBox) dialog().findViewById(R.id.chk_popup1)).setChecked(true);
            press(AlertDialog.BUTTON_POSITIVE);
            // Back to the silent station with continuous play on: after the 5 s connect time
            // fails, play moves to Maple Pop.
            app.fragment.stationSpinner.setSelection(0);
            click(app, R.id.btn_play);
            tick(6); // continuous play moves on to the next station
            connect(app);
            tick(1);
            assertEquals("Playing : Maple Pop", text(app, R.id.txt_try));
        }
        app.server.stop();
    }

    @Test
    public void savedStationIsListedByTheFavoritesFilter() throws Exception {
        AppRun app = app().start();
        app.fragment.stationSpinner.setSelection(1);
        AppRun.idle();
        click(app, R.id.btn_play);
        connect(app);
        tick(1);
        // btn_save1 asks first. Cancel saves nothing, and the list keeps its three stations.
        click(app, R.id.btn_save1);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(3, app.fragment.stationSpinner.getCount());

        click(app, R.id.btn_save1);
        // OK saves the playing station and switches the list to the Favorites filter.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Favorites", app.fragment.country);
        assertEquals(1, app.fragment.stationSpinner.getCount());
        assertEquals("Maple Pop", station(app, 0));
        app.server.stop();
    }

    // The phone's media store: its rows are readable only with the media permissions.
    public static class PhoneMedia extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself, so tests can reach it only
         * through statics. The test that sets noAudio sets it back.
         */
        static File dir;
        static boolean noAudio;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            boolean video = uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            MatrixCursor cursor = new MatrixCursor(new String[]{"title", "_id", video ? "datetaken" : "year",
                    "duration", "album", "artist", "_data"});
            // Without the matching READ_MEDIA permission, the cursor comes back with its columns
            // but no rows.
            if (getContext().checkCallingOrSelfPermission(video ? "android.permission.READ_MEDIA_VIDEO"
                    : "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) return cursor;
            if (video) {
                // The clip's album is "<unknown>", which the app stores as "Unknown Album", as
                // checked below.
                cursor.addRow(new Object[]{"Clip", 1, null, "60000", "<unknown>", null, new File(dir, "clip.mp4").getPath()});
            } else if (!noAudio) {
                cursor.addRow(new Object[]{"Song", 1, "1999", "100000", "Album", "Band", new File(dir, "song.mp3").getPath()});
                // The 500 ms beep is left out of the scan, as the test below checks.
                cursor.addRow(new Object[]{"Beep", 2, "2001", "500", "Album", "Band", new File(dir, "beep.mp3").getPath()});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    AppRun appWithPhoneMedia() throws Exception {
        PhoneMedia.dir = folder.getRoot();
        for (String name : new String[]{"song.mp3", "beep.mp3", "clip.mp4"}) {
            File file = folder.newFile(name);
            // Each file gets a line of text, and its path is made playable so the scanned rows can
            // play.
            Files.writeString(file.toPath(), name + "\n");
            playable(file.getPath());
        }
        // Registered under the MediaStore authority before start(), so the app's media queries
        // reach PhoneMedia.
        Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
        return app().start();
    }

    // The user's answer to the last permission request, as the system hands it back.
    static void answer(AppRun app, int result) {
        // The same answer is given for every permission named in the last request.
        String[] permissions = shadowOf(app.activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[permissions.length];
        Arrays.fill(results, result);
        // Granting also records the permissions on the app, so later checks, PhoneMedia's
        // included, see them.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Delivers the names and results through Activity's permission-result path with request
        // code 1, as the system does after a prompt.
        shadowOf(app.activity).internalCallDispatchActivityResult("@android:requestPermissions:", 1, Activity.RESULT_OK, data);
        AppRun.idle();
    }

    static int phoneRows(AppRun app) {
        // queryRows with 20 runs the given SQL, and get(0) holds the count as text.
        return Integer.parseInt((String) app.fragment.database.queryRows(20, "",
                "select count(*) from tbl_radio where device = 'phone' and country = 5 and category = 8").get(0));
    }

    @Test
    public void phoneMediaAreAddedAsMusicVideosOnceTheStoragePermissionIsGranted() throws Exception {
        AppRun app = appWithPhoneMedia();
        answer(app, PackageManager.PERMISSION_DENIED); // the notification prompt at start
        click(app, R.id.btn_get_allfiles);
        // The storage button asks for exactly AppDatabaseHelper.permissions.
        assertArrayEquals(AppDatabaseHelper.permissions, shadowOf(app.activity).getLastRequestedPermission().requestedPermissions);
        answer(app, PackageManager.PERMISSION_DENIED);
        // Denied: nothing is scanned, and the three stations stay.
        assertEquals(3, app.fragment.stationSpinner.getCount());
        assertEquals(0, phoneRows(app));

        click(app, R.id.btn_get_allfiles);
        // Granted: the scan runs on the answer and the list switches to MusicVideos with Clip and
        // Song.
        answer(app, PackageManager.PERMISSION_GRANTED);
        assertEquals("MusicVideos", app.fragment.country);
        assertEquals(2, app.fragment.stationSpinner.getCount()); // the half-second beep is left out
        assertEquals("Clip", station(app, 0));
        assertEquals("Song", station(app, 1));
        assertEquals("Unknown Album", app.fragment.database.queryRows(20, "",
                "select album from tbl_radio where location = 'Clip'").get(0));

        click(app, R.id.btn_get_allfiles); // granted: scans again at once, replacing its rows
        // Two phone rows rather than four show the rescan replaced its earlier rows.
        assertEquals(2, phoneRows(app));
        app.server.stop();
    }

    @Test
    public void aPhoneWithVideosButNoAudioListsTheVideos() throws Exception {
        // Granted before the app starts, so the button scans without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDatabaseHelper.permissions);
        PhoneMedia.noAudio = true;
        AppRun app = appWithPhoneMedia();
        click(app, R.id.btn_get_allfiles);
        // Reset at once, so the static value does not carry into another test.
        PhoneMedia.noAudio = false;
        assertEquals("MusicVideos", app.fragment.country);
        assertEquals(1, app.fragment.stationSpinner.getCount());
        assertEquals("Clip", station(app, 0));
        app.server.stop();
    }

    @Test
    public void videoIsSizedToTheScreenAndATapPausesOrResumesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppDatabaseHelper.permissions);
        AppRun app = appWithPhoneMedia();
        HomeFragment fragment = app.fragment;
        click(app, R.id.btn_get_allfiles);
        // the host's player reports the clip's picture size, as a device's decoder would
        ShadowMediaPlayer player = shadowOf(fragment.musicService.mediaPlayer);
        ReflectionHelpers.setField(player, "videoWidth", 1920);
        ReflectionHelpers.setField(player, "videoHeight", 1080);
        click(app, R.id.btn_play);
        connect(app);
        tick(1);
        assertEquals("Playing : Clip", text(app, R.id.txt_try));
        Point screen = new Point();
        app.activity.getWindowManager().getDefaultDisplay().getSize(screen);
        ViewGroup.LayoutParams size = fragment.surfaceView.getLayoutParams();
        assertEquals(screen.x, size.width);
        // The width fills the screen and the height keeps the 1920 : 1080 shape. A 1080 px screen
        // gives 1080 * 9 / 16 = 607 after integer division.
        assertEquals(screen.x * 9 / 16, size.height);
        assertEquals(View.VISIBLE, fragment.surfaceView.getVisibility());

        // A tap on the surface toggles pause and resume, as lastStatus shows.
        tap(fragment.surfaceView);
        assertEquals("Paused : Clip", fragment.musicService.lastStatus);
        tap(fragment.surfaceView);
        assertEquals("Playing : Clip", fragment.musicService.lastStatus);

        click(app, R.id.btn_stop);
        // Stop hides the video surface.
        assertEquals(View.GONE, fragment.surfaceView.getVisibility());
        app.server.stop();
    }

    static void tap(View view) {
        long time = SystemClock.uptimeMillis();
        // Down and up 50 ms apart at the same point make a single tap for the view's touch
        // handling.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        AppRun.idle();
    }
}
