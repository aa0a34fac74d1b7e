/*
 * Runs one MediaPlayer as a service that is both bound and started. connect resets the player,
 * looks up the station row and starts a SudokuLoadTask probe. A helper thread waits for the
 * probe's answer and posts it to the main handler, where reached prepares the player
 * asynchronously. The MediaPlayer callbacks then move playbackState through setState, which keeps
 * the foreground notification up only in state 1. fail and end reset the player and, with
 * continuePlay, call playNext, which picks the next playlist index and calls connect again;
 * connectTask ties each probe answer to the latest connect.
 */
package com.telmerex.www.sudokugamecesd;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppDatabaseHelper;
import unnamed.SudokuLoadTask;

/**
 * Plays the stations and the phone's media for HomeFragment, bound and started. playbackState is
 * 1 playing, 2 paused, 3 stopped, 4 connecting, 5 ended or failed; every callback runs on the
 * main thread.
 */
public final class MusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * Lets a client in the same process reach this very instance, which is how
     * MusicServiceConnection gets the service.
     */
    public final class LocalBinder extends Binder {
        public final MusicService getService() {
            return MusicService.this;
        }
    }

    public final IBinder binder = new LocalBinder();
    /**
     * Bound to the main looper: connect's waiting thread posts results through it, so reached and
     * every state change run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer mediaPlayer;
    /**
     * Starts at 3, so isStopped is true and isConnected false before anything has played.
     */
    public int playbackState = 3;
    public String lastStatus = "", statusMessage = "", currentTitle = "", currentInfo = "";
    public int duration;
    public boolean hasVideo, videoShown;
    // The URL that SudokuLoadTask mode 1 reads; a phone file is given as a file: URL.
    public String sourceUrl;
    /**
     * The probe of the latest connect; reached compares by identity, so an answer from an older
     * probe is ignored.
     */
    public SudokuLoadTask connectTask;
    // Set by the fragment: its station URLs, the index playing, random play and continuous play.
    public ArrayList playlist;
    public int position;
    public boolean randomPlay, continuePlay;

    @Override
    public final void onCreate() {
        // One player serves the whole life of the service: each track reuses it after reset, and
        // onDestroy releases it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Started through startForegroundService, so startForeground is due now; it stays only
        // while playing.
        foreground(true);
        foreground(playbackState == 1);
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy() {
        mediaPlayer.release();
    }

    /**
     * Checks the station by reading its first line through SudokuLoadTask on a worker thread and
     * plays it when that succeeds. Returns false only when the attempt can't be started.
     */
    public final boolean connect(final String url) {
        try {
            // reset returns the player to idle from any state, so setDataSource can be called
            // again for the new track.
            mediaPlayer.reset();
            // Any text with a scheme is used as it is; a bare path such as "/sdcard/a.mp3" becomes
            // a file: URL for the probe.
            sourceUrl = url.contains("://") ? url : Uri.fromFile(new File(url)).toString();
            currentInfo = stationRow(url);
            String[] row = currentInfo.split("\\|");
            // A URL with no station row gives "", which splits to one empty element, so the title
            // falls back to the URL; a row "3|Name|..." gives "Name".
            currentTitle = row.length > 1 ? row[1] : url;
            // Per-track values are cleared here, and onPrepared sets them again for the new track.
            duration = 0;
            hasVideo = false;
            videoShown = false;
            // State 4 is what reached requires before preparing, and what ProgressUpdater times
            // against connectTimeout.
            setState(4, "Connecting .... " + currentTitle);
            final SudokuLoadTask task = new SudokuLoadTask(this, 1);
            connectTask = task;
            // On the pool, so a station that never answers holds up no later probe.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) new String[]{sourceUrl});
            // get() waits for the line off the main thread; the answer goes back to it.
            new Thread(() -> {
                Object line;
                try {
                    line = task.get();
                } catch (Exception e) {
                    line = "error";
                }
                final Object result = line;
                handler.post(() -> reached(task, url, result));
            }).start();
            // True only means the probe started; the outcome arrives later as state 1 or 5.
            return true;
        } catch (Exception e) {
            // No next station here: the fragment moves on through resumePlayback.
            statusMessage = "Connect failure : " + url;
            setState(5, statusMessage);
            return false;
        }
    }

    // A stop or a later connect while the line was read drops the answer.
    public final void reached(SudokuLoadTask task, String url, Object line) {
        // For example, a stop sets state 3 and a second connect replaces connectTask; either way
        // the earlier answer is dropped here.
        if (task != connectTask || playbackState != 4) return;
        // The waiting thread turns any exception from get() into "error", so a thrown probe ends
        // here too.
        if ("error".equals(line)) {
            fail("Connect failure : " + currentTitle);
            return;
        }
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once; onPrepared or onError follows later on the main
            // thread.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            fail("Can't play : " + currentTitle);
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        mp.start();
        // Kept for the seek bar and the forward button; ProgressUpdater treats a duration that
        // isn't positive as unknown.
        duration = mp.getDuration();
        // ProgressUpdater shows the video surface once, when it sees hasVideo set and videoShown
        // clear.
        hasVideo = mp.getVideoHeight() > 0;
        setState(1, "Playing : " + currentTitle);
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        end("Ended : " + currentTitle);
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        fail("Can't play : " + currentTitle);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    public final boolean isConnected() {
        // Counts connecting as connected, unlike isStarted.
        return playbackState == 1 || playbackState == 2 || playbackState == 4;
    }

    public final boolean isStarted() {
        return playbackState == 1 || playbackState == 2;
    }

    public final boolean isPlaying() {
        return playbackState == 1;
    }

    public final boolean isStopped() {
        // Both stopped and ended count; ProgressUpdater stops its ticks on either.
        return playbackState == 3 || playbackState == 5;
    }

    public final boolean pausePlayback() {
        // Pausing works only while playing; in any other state nothing changes and false is
        // returned.
        if (playbackState != 1) return false;
        mediaPlayer.pause();
        setState(2, "Paused : " + currentTitle);
        return true;
    }

    // Resumes a paused track; after a failure with continuous play the next one is tried.
    public final boolean resumePlayback() {
        if (playbackState == 2) {
            mediaPlayer.start();
            setState(1, "Playing : " + currentTitle);
            return true;
        }
        // playNext is reached only after a failure or an end (5) with continuous play; in any
        // other state this returns false.
        return playbackState == 5 && continuePlay && playNext();
    }

    public final boolean stopPlayback() {
        // After a reset, an answer still pending is dropped by reached, because the state is no
        // longer 4.
        mediaPlayer.reset();
        setState(3, "Stopped");
        return true;
    }

    public final void seekTo(int milliseconds) {
        // A seek happens only in states 1 and 2, when the player holds a prepared source.
        if (isStarted()) mediaPlayer.seekTo(milliseconds);
    }

    public final int getCurrentPosition() {
        // 0 when nothing is started, so the progress display shows zero.
        return isStarted() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public final String getCurrentInfo() {
        return currentInfo;
    }

    // The next station of the playlist, or a random one with random play.
    public final boolean playNext() {
        // With no playlist nothing is tried and false is returned, leaving the state at 5.
        if (playlist == null || playlist.isEmpty()) return false;
        // In order the index wraps: with 5 stations, position 4 moves to 0.
        position = randomPlay ? AppDatabaseHelper.randomBelow(playlist.size()) : (position + 1) % playlist.size();
        return connect((String) playlist.get(position));
    }

    public final void fail(String status) {
        // statusMessage keeps only failures, while lastStatus receives every status.
        statusMessage = status;
        end(status);
    }

    // Ends the track; with continuous play the next one is tried.
    public final void end(String status) {
        // The reset comes before state 5; with continuePlay, playNext may go straight on into
        // connect and state 4.
        mediaPlayer.reset();
        setState(5, status);
        if (continuePlay) playNext();
    }

    public final void setState(int state, String status) {
        playbackState = state;
        lastStatus = status;
        // Every state change updates the notification: state 1 keeps the service in the
        // foreground, and any other state drops it.
        foreground(state == 1);
    }

    public final void foreground(boolean on) {
        if (!on) {
            // The true argument also removes the notification.
            stopForeground(true);
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists with the same values does nothing, so this is
            // done on every call.
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("music", "Music", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, "music");
        } else {
            builder = new Notification.Builder(this);
        }
        // Always notification id 1, so each call replaces the same notification and its title with
        // currentTitle.
        startForeground(1, builder.setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(currentTitle).build());
    }

    // The station's tbl_radio row as parseMusicInfo reads it (id, name, ..., URL at 8); "" when unknown.
    public final String stationRow(String url) {
        AppDatabaseHelper helper = new AppDatabaseHelper(this);
        StringBuilder row = new StringBuilder();
        // The URL is bound as a parameter, and only the first matching row is read.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("select * from tbl_radio where station = ?",
                new String[]{url})) {
            if (cursor.moveToFirst()) {
                // Every column is followed by '|', trailing one included, so three columns give
                // "a|b|c|"; a null column appends "null".
                for (int i = 0; i < cursor.getColumnCount(); i++) row.append(cursor.getString(i)).append('|');
            }
        } finally {
            // The helper is closed even when the query throws; the exception reaches connect's
            // catch, which sets state 5 and returns false.
            helper.close();
        }
        return row.toString();
    }
}// End of MusicService
