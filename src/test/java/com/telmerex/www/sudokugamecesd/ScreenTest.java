/*
 * Drives the home fragment through Robolectric to check three screen behaviours: animations picked
 * on the select screen, pull-to-refresh, and the exit dialog on Back. Each test builds its own
 * AppRun and calls AppRun.idle() after every action so queued work has run before it asserts. Each
 * test stops app.server at its end. The animation test installs ShadowDraws, which turns the
 * random draws of AppDatabaseHelper into the test's own pick. That lets it walk every animation
 * variant in a fixed order. The helpers choose, drag and pressBack each perform one user action
 * and idle before returning.
 */
package com.telmerex.www.sudokugamecesd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.AppDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    /** startAnimation's draws: each animation's number is the test's pick, below its bound; every run lasts 3 s. */
    @Implements(AppDatabaseHelper.class)
    public static class ShadowDraws {
        /**
         * Static so the test can change it between choices; the shadow reads it on every call, so
         * all draws made during one choice use the same pick.
         */
        static int pick;

        @Implementation
        protected static Integer randomBelow(int number) {
            // A bound of 11 always draws 0; any other bound clamps the pick to its top value, so
            // pick 6 with bound 4 returns 3 and higher picks repeat the last variant.
            return number == 11 ? 0 : Math.min(pick, number - 1);
        }
    }

    /**
     * The background is read only after idling, so the spinner listener has already run; the cast
     * throws ClassCastException for a non-animation background, while no background gives null.
     */
    private static AnimationDrawable choose(HomeFragment fragment, Spinner spinner, int position) {
        spinner.setSelection(position);
        AppRun.idle();
        return (AnimationDrawable) fragment.imageView.getBackground();
    }

    @Test
    @Config(shadows = ShadowDraws.class)
    public void selectScreenPlaysEachAnimationAndStopsCardsButNotTheCoin() throws Exception {
        AppRun app = new AppRun().start();
        HomeFragment fragment = app.fragment;
        View root = fragment.swipeRefreshLayout;
        ((Spinner) root.findViewById(R.id.spn_play)).setSelection(3);
        AppRun.idle();
        root.findViewById(R.id.txt_go).performClick();
        AppRun.idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.tblselect).getVisibility());
        assertEquals(View.VISIBLE, fragment.imageView.getVisibility());
        Spinner animations = root.findViewById(R.id.spn_animate);
        assertNull(choose(fragment, animations, 0)); // "None" plays nothing
        // Every name that startAnimation builds is a running animation.
        HashSet<String> names = new HashSet<>();
        for (int position = 1; position < animations.getCount(); position++) {
            // Seven picks per position cover variant indexes 0 to 6; clamped picks repeat a name,
            // which the set absorbs.
            for (ShadowDraws.pick = 0; ShadowDraws.pick < 7; ShadowDraws.pick++) {
                AnimationDrawable animation = choose(fragment, animations, position);
                assertTrue(animation.isRunning());
                names.add(fragment.animationName);
                // Choosing None afterwards keeps the same drawable as the background instead of
                // replacing it, and this assertion pins that down.
                assertSame(animation, choose(fragment, animations, 0));
            }
        }
        // The distinct names total 39, so any change to how startAnimation builds or clamps names
        // changes this count.
        assertEquals(2 + 6 + 7 + 4 * 6, names.size());
        // The coin keeps running past the 3 s after which a card draw stops.
        AnimationDrawable coin = choose(fragment, animations, 3);
        // Sleeps 3.5 s on the real clock, half a second past the run length, before checking that
        // the coin still runs.
        Thread.sleep(3500);
        assertTrue(coin.isRunning());
        AnimationDrawable cards = choose(fragment, animations, 6);
        // Polls every 50 ms for at most 100 rounds, about 5 s, so a slow stop still passes, while
        // a card that never stops ends the loop and fails the assert.
        for (int i = 0; i < 100 && cards.isRunning(); i++) Thread.sleep(50);
        assertFalse(cards.isRunning());
        app.server.stop();
    }

    /**
     * Sends DOWN at fromY, then two MOVEs and an UP at toY, all at x 100 with one timestamp; each
     * event is recycled after dispatch because obtain takes it from a shared pool.
     */
    static void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, 100, action == MotionEvent.ACTION_DOWN ? fromY : toY, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        AppRun.idle();
    }

    @Test
    public void pullAtTopReloadsStationsAndBoardAndScrolledDownScrolls() throws Exception {
        AppRun app = new AppRun().start();
        HomeFragment fragment = app.fragment;
        Spinner stations = fragment.swipeRefreshLayout.findViewById(R.id.spn_station);
        int count = stations.getCount();
        // The station row goes straight into the database, so only a reload can raise the
        // spinner's count by one.
        new AppDatabaseHelper(app.activity).getWritableDatabase().execSQL(
                "insert into tbl_radio (location, device, country, category, station) values (?, ?, ?, ?, ?)",
                new Object[]{"Zeta Pop", "radio", 3, 2, app.server.getUrl() + "/radio/9"});
        Object board = fragment.recyclerView.getAdapter();
        fragment.scrollView.scrollTo(0, 100);
        // A drag from y 50 to 400 while scrolled 100 down scrolls toward the top instead of
        // refreshing: the station count and the board adapter stay unchanged.
        drag(fragment.refreshLayout, 50, 400);
        assertTrue(fragment.scrollView.getScrollY() < 100);
        assertEquals(count, stations.getCount());
        assertEquals(board, fragment.recyclerView.getAdapter());
        fragment.scrollView.scrollTo(0, 0);
        // The same drag at scroll 0 triggers the refresh, which reads the new row and builds a new
        // board adapter.
        drag(fragment.refreshLayout, 50, 400);
        assertEquals(count + 1, stations.getCount());
        assertNotSame(board, fragment.recyclerView.getAdapter());
        app.server.stop();
    }

    /**
     * Back is sent as a down and up pair; the dialog shown must hold the tbl_exit table, and it is
     * returned so the caller can press one of its buttons.
     */
    private static AlertDialog pressBack(AppRun app) {
        app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRun.idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tbl_exit).getVisibility());
        return dialog;
    }

    @Test
    public void backAsksToCloseTheAppAndCancelKeepsIt() throws Exception {
        AppRun app = new AppRun().start();
        AlertDialog dialog = pressBack(app);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.idle();
        assertFalse(dialog.isShowing());
        assertFalse(app.activity.isFinishing());
        // A second Back opens a fresh dialog, and its positive button finishes the activity.
        pressBack(app).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertTrue(app.activity.isFinishing());
        app.server.stop();
    }
}
