/*
 * Builds a running copy of the app inside Robolectric for the tests. The constructor starts
 * server, rewrites the database so its game_server setting and the tbl_radio station addresses
 * point at server's URL, and registers a created MusicService for binding. Because all of this
 * happens in the constructor, it is in place before start() sets up SudokuActivity and keeps its
 * HomeFragment. Callers stop server themselves when done. assertWholeOnPhone measures the window
 * at a fixed phone size and walks the view tree checking keys.
 */
package com.telmerex.www.sudokugamecesd;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import org.junit.Assert;
import org.robolectric.RuntimeEnvironment;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import unnamed.AppDatabaseHelper;
import unnamed.GameServerStandIn;

/** Test helper: starts the app as the phone would, with the stand-in server and a bindable MusicService. */
public final class AppRun {
    public final GameServerStandIn server = new GameServerStandIn();
    public ActivityController<SudokuActivity> controller;
    public SudokuActivity activity;
    public HomeFragment fragment;

    /** Copies the bundled database and points its game server and stations at the stand-in. */
    public AppRun() throws Exception {
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        AppDatabaseHelper database = new AppDatabaseHelper(context);
        // The updates below act on the rows prepareDatabase puts in place, so it must run before
        // them.
        database.prepareDatabase();
        ContentValues values = new ContentValues();
        values.put("valuetxt", server.getUrl());
        database.updateRows("tbl_settings", values, "settingname = ?", new String[]{"game_server"});
        // replace() swaps only the matching prefix of each address and keeps the rest. A station
        // whose path is /radio/1 therefore ends up at server.getUrl() + "/radio/1".
        database.getWritableDatabase().execSQL("update tbl_radio set station = replace(station, ?, ?)",
                new Object[]{"http://127.0.0.1:8765", server.getUrl()});
        database.close();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // From here on, bindService for this component name hands back service.binder. The
        // fragment then talks to this one service instance.
        shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindService(new ComponentName(context, MusicService.class), service.binder);
    }

    public AppRun start() {
        controller = Robolectric.buildActivity(SudokuActivity.class).setup();
        activity = controller.get();
        fragment = activity.homeFragment;
        // Runs what setup posted to the main looper, so the fragment's first load has been handled
        // before the tests look at it.
        idle();
        return this;
    }

    public static void idle() {
        // Robolectric's paused main looper runs posted work only when asked. This drains
        // everything due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the screen out at 1080 x 2400, the start command's phone, and returns it. */
    public View layOutPhone() {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        // Measuring and laying out by hand gives every view its size and position. getLayout and
        // getLocationOnScreen in checkWhole need both.
        root.layout(0, 0, 1080, 2400);
        return root;
    }

    /** On that screen, checks each shown button and key (a Button or a TextView with a tag) under
     *  view: whole across the screen, its text on one line that fits. Returns how many it checked. */
    public int assertWholeOnPhone(View view) {
        layOutPhone();
        return checkWhole(view);
    }

    private static int checkWhole(View view) {
        // A hidden view and everything under it are skipped and count nothing.
        if (!view.isShown()) return 0;
        int checked = 0;
        // && binds tighter than ||, so every Button is checked but a plain TextView only when it
        // has a tag.
        if (view instanceof Button || view instanceof TextView && view.getTag() != null) {
            TextView key = (TextView) view;
            Layout layout = key.getLayout();
            int[] at = new int[2];
            key.getLocationOnScreen(at);
            String name = key.getText() + " at x " + at[0] + ", width " + key.getWidth() + ", lines " + layout.getLineCount();
            Assert.assertTrue(name, at[0] >= 0 && at[0] + key.getWidth() <= 1080);
            // The text must be one line, have no ellipsized characters, and be drawn no wider than
            // the view minus its padding. For example, a width of 120 with 10 px of padding on
            // each side leaves 100 px for the text.
            Assert.assertTrue(name, layout.getLineCount() == 1 && layout.getEllipsisCount(0) == 0
                    && layout.getLineWidth(0) <= key.getWidth() - key.getTotalPaddingLeft() - key.getTotalPaddingRight());
            checked++;
        }
        if (view instanceof ViewGroup) {
            // The counts of all children are added, so the result covers the whole subtree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) checked += checkWhole(((ViewGroup) view).getChildAt(i));
        }
        return checked;
    }
}
