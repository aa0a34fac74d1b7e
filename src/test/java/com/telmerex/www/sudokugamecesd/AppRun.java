package com.telmerex.www.sudokugamecesd;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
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
        database.prepareDatabase();
        ContentValues values = new ContentValues();
        values.put("valuetxt", server.getUrl());
        database.updateRows("tbl_settings", values, "settingname = ?", new String[]{"game_server"});
        database.getWritableDatabase().execSQL("update tbl_radio set station = replace(station, ?, ?)",
                new Object[]{"http://127.0.0.1:8765", server.getUrl()});
        database.close();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindService(new ComponentName(context, MusicService.class), service.binder);
    }

    public AppRun start() {
        controller = Robolectric.buildActivity(SudokuActivity.class).setup();
        activity = controller.get();
        fragment = activity.homeFragment;
        idle();
        return this;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
