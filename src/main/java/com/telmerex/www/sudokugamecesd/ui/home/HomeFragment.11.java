package com.telmerex.www.sudokugamecesd.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.MusicService;

import java.util.ArrayList;
import unnamed.BaseFragment;
import unnamed.BoardListener;
import unnamed.ClassNames;
import unnamed.ClassReflection;
import unnamed.ContextDrawables;
import unnamed.ErrorUtils;
import unnamed.EventLogger;
import unnamed.GestureListener;
import unnamed.GoClickListener;
import unnamed.HomeClickListener;
import unnamed.HomeViewModel;
import unnamed.HostActivity;
import unnamed.KotlinClassRef;
import unnamed.ModelProvider;
import unnamed.PermissionLauncher;
import unnamed.PermissionUtils;
import unnamed.SpinnerSelectionListener;
import unnamed.SudokuDatabaseHelper;
import unnamed.SwipeRefreshCallbacks;
import unnamed.TaggedDelegate;
import unnamed.TouchListener;

/**
 * Fragment for the game screen: board list, keypad, hint and check buttons, music controls, a
 * drawing surface and a seek bar. It registers itself as the SurfaceHolder callback and the seek
 * bar listener in onCreateView.
 */
public class HomeFragment extends BaseFragment implements BoardListener, SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {

    public HostActivity activity;
    public Resources resources;
    public NestedScrollView scrollView;
    public Spinner stationSpinner;
    public TextView countView;

    public ConnectivityManager connectivityManager;
    public ProgressBar progressBar;

    public EventLogger adapter;
    public RecyclerView recyclerView;
    public ImageView imageView2;
    public String statusMessage = "";
    public Integer cellCount;

    /**
     * countView is a scratch reference: onCreateView and undo both reassign it, so it never stays
     * bound to one view.
     */
    public final ArrayList cellNumbers = new ArrayList<>();
    public String gameType;
    /**
     * Each entry is "cellId=value", where cellId is row * 9 + column on the 9x9 board and the
     * value "99" stands for an empty cell.
     */
    public final ArrayList moveHistory = new ArrayList<>();
    public ArrayList savedGames = new ArrayList<>();
    public int cellCount3;
    public String[] gameCells;
    public SwipeRefreshLayout swipeRefreshLayout;
    public String chosenWord;

    public TextView elapsedText, statusText;
    /**
     * Read from tbl_settings in onCreateView; it stays 0 when no row exists and becomes 1000 when
     * the stored text is not a number.
     */
    public long durationTime;

    public MusicService musicService;
    public Intent serviceIntent;
    public long startTime2;
    public SeekBar seekBar;
    public boolean running;
    public Boolean isPaused;
    public final PermissionLauncher permissionRequester;

    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    public SwipeRefreshLayout refreshLayout;

    public SudokuDatabaseHelper database;

    public boolean musicEnabled, initializing;
    public String currentMode, category, country;


    /**
     * Reverts the newest history entry, repaints that cell and saves progress. With an empty
     * history it does nothing.
     */
    public void undo(View view) {

        int size = moveHistory.size();

        try {
            if (size > 0) {

                int lastIndex = size - 1;
                // Any exception from here on, such as a non-numeric cell id, is swallowed before
                // the entry is removed, so the history stays as it was.
                String[] elements = ((String) moveHistory.get(lastIndex)).split("=");
                int cellId = Integer.parseInt(elements[0]);

                countView = (TextView) recyclerView.E(cellId).a.findViewById(R.id.info_text);

                // String.split drops trailing empty strings, so an entry like "12=" gives one
                // element and lands in the else branch. That entry is not removed.
                if (elements.length > 1) {

                    // "99" is the empty-cell marker, so the cell is shown blank rather than with
                    // the marker.
                    if (elements[1].equals("99")) elements[1] = "";

                    countView.setText(elements[1]);

                } else {
                    showIssue("Nothing to Undo!");
                    return;
                }

                // In picture modes the value is drawn as a background image, so the text itself is
                // made invisible.
                if (gameType.equals("animals") || gameType.equals("fruits") || gameType.equals("flags")) {
                    countView.setTextColor(Color.TRANSPARENT);

                    // The three 3x3 block styles are placed so no two side-by-side blocks share
                    // one. box_rect5 covers the top-left, middle-right and bottom-middle blocks.
                    // box_rect2 covers top-middle, middle-left and bottom-right. box_rect1 covers
                    // top-right, centre and bottom-left. For example, cell 40 is row 4, column 4,
                    // which is the centre block, so it gets box_rect1.
                    if (elements[1].equals("")) {
                        // Restore the empty cell's background according to its 3x3 block
                        switch (cellId) {
                            case 0:
                            case 1:
                            case 2:
                            case 9:
                            case 10:
                            case 11:
                            case 18:
                            case 19:
                            case 20:
                            case 33:
                            case 34:
                            case 35:
                            case 42:
                            case 43:
                            case 44:
                            case 51:
                            case 52:
                            case 53:
                            case 57:
                            case 58:
                            case 59:
                            case 66:
                            case 67:
                            case 68:
                            case 75:
                            case 76:
                            case 77:
                                countView.setBackground(ContextDrawables.getDrawable(activity, R.drawable.box_rect5));
                                break;
                            case 3:
                            case 4:
                            case 5:
                            case 12:
                            case 13:
                            case 14:
                            case 21:
                            case 22:
                            case 23:
                            case 27:
                            case 28:
                            case 29:
                            case 36:
                            case 37:
                            case 38:
                            case 45:
                            case 46:
                            case 47:
                            case 60:
                            case 61:
                            case 62:
                            case 69:
                            case 70:
                            case 71:
                            case 78:
                            case 79:
                            case 80:
                                countView.setBackground(ContextDrawables.getDrawable(activity, R.drawable.box_rect2));
                                break;
                            case 6:
                            case 7:
                            case 8:
                            case 15:
                            case 16:
                            case 17:
                            case 24:
                            case 25:
                            case 26:
                            case 30:
                            case 31:
                            case 32:
                            case 39:
                            case 40:
                            case 41:
                            case 48:
                            case 49:
                            case 50:
                            case 54:
                            case 55:
                            case 56:
                            case 63:
                            case 64:
                            case 65:
                            case 72:
                            case 73:
                            case 74:
                                countView.setBackground(ContextDrawables.getDrawable(activity, R.drawable.box_rect1));
                                break;
                        }

                    } else {
                        // getIdentifier returns 0 when no drawable has that name, and
                        // setBackgroundResource(0) then removes the background entirely.
                        countView.setBackgroundResource(getResources().getIdentifier(getThemeImageName(elements[1]), "drawable", activity.getPackageName()));
                    }

                }
                // Both branches drop the newest entry; a list of size one is simply cleared.
                if (size == 1) {
                    moveHistory.clear();
                } else {
                    moveHistory.remove(lastIndex);
                }
                // Persists the board after every successful undo, so the saved game matches the
                // screen.
                saveGameProgress();
            }

        } catch (Exception ignored) {}
    }



    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {

        // The key built below is the default key that ViewModelProvider uses, so this returns the
        // same HomeViewModel instance that a plain get(HomeViewModel.class) would.
        ModelProvider provider = new ModelProvider(getModelStore(), getModelFactory(), getModelExtras());
        KotlinClassRef modelClass = ClassReflection.classRefOf(HomeViewModel.class);
        String className = ClassNames.qualifiedName(modelClass);

        // Local and anonymous classes have no qualified name, so no default key can be built for
        // them.
        if (className == null) {
            ErrorUtils.fail("Local and anonymous classes can not be ViewModels");
            return null;
        }

        HomeViewModel homeViewModel = (HomeViewModel) provider.get(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));

        swipeRefreshLayout = (SwipeRefreshLayout) TaggedDelegate.inflateHomeBinding(inflater, container).root;

        // activity is null if the fragment is not attached to a host. Later calls that use it then
        // throw, and the catch below handles that.
        activity = (this.host != null) ? this.host.activity : null;

        database = new SudokuDatabaseHelper(activity);

        resources = getResources();

        try {
            // Notification permission is a runtime permission only from Android 13 (TIRAMISU) on.
            // Failures here are ignored so the view is still built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                if (PermissionUtils.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    permissionRequester.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
            }

        } catch (Exception ignored) {}

        try {

            NumberPicker numberPicker = swipeRefreshLayout.findViewById(R.id.numpick);

            // The picker offers the digits 1 to 9 and starts at 1.
            numberPicker.setMaxValue(9);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);

            resources = getResources();

            TableLayout options = swipeRefreshLayout.findViewById(R.id.tbl_options);

            adapter = new EventLogger(6);
            progressBar = swipeRefreshLayout.findViewById(R.id.progressBar1);
            connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

            recyclerView = swipeRefreshLayout.findViewById(R.id.rvNumbers);

            ImageView imageView = swipeRefreshLayout.findViewById(R.id.img_view_vw);
            imageView2 = swipeRefreshLayout.findViewById(R.id.img_view_vw1);
            elapsedText = swipeRefreshLayout.findViewById(R.id.txt_elasped);
            statusText = swipeRefreshLayout.findViewById(R.id.txt_total);

            Button next = swipeRefreshLayout.findViewById(R.id.btn_prevf);
            Button previous = swipeRefreshLayout.findViewById(R.id.btn_nextf);
            Button save = swipeRefreshLayout.findViewById(R.id.btn_save1);
            Button getFiles = swipeRefreshLayout.findViewById(R.id.btn_get_allfiles);
            Button settings = swipeRefreshLayout.findViewById(R.id.btn_settings);
            Button playButton = swipeRefreshLayout.findViewById(R.id.btn_play);
            Button stopButton = swipeRefreshLayout.findViewById(R.id.btn_stop);
            Button previousButton = swipeRefreshLayout.findViewById(R.id.btn_previous);
            Button nextButton = swipeRefreshLayout.findViewById(R.id.btn_next);
            seekBar = swipeRefreshLayout.findViewById(R.id.seekBar);

            Button check = swipeRefreshLayout.findViewById(R.id.txt_check);
            Button reveal = swipeRefreshLayout.findViewById(R.id.txt_reveal);
            Button clear = swipeRefreshLayout.findViewById(R.id.txt_hidecounts);
            Button hint = swipeRefreshLayout.findViewById(R.id.txt_hint);


            Button upload = swipeRefreshLayout.findViewById(R.id.txt_upload);

            // The integer passed to HomeClickListener is shared by buttons that get the same
            // handling: 1 for the file and playback buttons, 0 for undo, 4 to 8 for check, reveal,
            // clear, hint and upload, and 9 for every keypad key.
            next.setOnClickListener(new HomeClickListener(this, 1));
            previous.setOnClickListener(new HomeClickListener(this, 1));
            save.setOnClickListener(new HomeClickListener(this, 1));
            getFiles.setOnClickListener(new HomeClickListener(this, 1));
            settings.setOnClickListener(new HomeClickListener(this, 1));
            playButton.setOnClickListener(new HomeClickListener(this, 1));
            stopButton.setOnClickListener(new HomeClickListener(this, 1));
            previousButton.setOnClickListener(new HomeClickListener(this, 1));
            nextButton.setOnClickListener(new HomeClickListener(this, 1));
            seekBar.setOnSeekBarChangeListener(this);
            hint.setOnClickListener(new HomeClickListener(this, 7));
            clear.setOnClickListener(new HomeClickListener(this, 6));
            check.setOnClickListener(new HomeClickListener(this, 4));
            reveal.setOnClickListener(new HomeClickListener(this, 5));
            upload.setOnClickListener(new HomeClickListener(this, 8));


            Button undo = swipeRefreshLayout.findViewById(R.id.txt_undo);
            undo.setOnClickListener(new HomeClickListener(this, 0));



            // Every digit, letter, backspace and enter key gets the same listener with value 9.
            // After this block, countView points at txt_m.
            countView = swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_7);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_8);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_9);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_0);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_bs);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_enter);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txtbsn);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txtent);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_q);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_w);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_a);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_e);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_r);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_t);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_y);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_u);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_i);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_o);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_p);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_s);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_d);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_f);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_g);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_h);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_j);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_k);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_l);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_z);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_x);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_c);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_v);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_b);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_n);
            countView.setOnClickListener(new HomeClickListener(this, 9));

            countView = swipeRefreshLayout.findViewById(R.id.txt_m);
            countView.setOnClickListener(new HomeClickListener(this, 9));


            ArrayList array = database.queryRows(20, "", "Select valuetxt from tbl_settings where settingname = 'durationtime'");

            // With no durationtime row, the "addcompsidscol" script is run and durationTime keeps
            // its current value.
            if (array.isEmpty()) {
                database.runSqlScript("addcompsidscol");

            } else {
                try {
                    durationTime = Long.parseLong((String) array.get(0));
                } catch (Exception e) {
                    // An unparsable stored value falls back to 1000 instead of failing screen
                    // setup.
                    durationTime = 1000;
                }
            }
            array.clear();

            showTryText("Waiting .... ");

            // The local variable shadows the class name TaggedDelegate from here to the end of the
            // try block.
            TaggedDelegate TaggedDelegate = new TaggedDelegate(activity, new GestureListener(0, this));

            surfaceView = swipeRefreshLayout.findViewById(R.id.surfView);
            surfaceHolder = surfaceView.getHolder();

            // surfaceCreated, surfaceChanged and surfaceDestroyed for this surface are delivered
            // to this fragment.
            surfaceHolder.addCallback(this);

            surfaceView.setOnTouchListener(new TouchListener(0, TaggedDelegate));

            refreshLayout = swipeRefreshLayout.findViewById(R.id.swipeRefresh);

            refreshLayout.setColorSchemeResources(android.R.color.holo_green_light,
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);

            // One SwipeRefreshCallbacks type serves both as the refresh listener and as the
            // child-scroll-up callback.
            refreshLayout.setOnRefreshListener(new SwipeRefreshCallbacks(this));

            scrollView = swipeRefreshLayout.findViewById(R.id.vscroll);

            refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshCallbacks(this));

            stationSpinner = swipeRefreshLayout.findViewById(R.id.spn_station);

            Button goButton = swipeRefreshLayout.findViewById(R.id.txt_go);

            goButton.setOnClickListener(new GoClickListener(2, this));

            resizeKeys(Boolean.FALSE);
            resumeGame();
            loadPlaybackSettings();
            // category and country are passed as they stand after the calls above. They are null
            // unless something has set them earlier.
            loadStations(category, country);

            // initializing is true only while the spinners are being populated and their listeners
            // attached.
            initializing = true;
            setupSpinners();
            Spinner animate = swipeRefreshLayout.findViewById(R.id.spn_animate);

            // This local ArrayAdapter shadows the adapter field, which keeps its EventLogger.
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity, R.array.animate_values,
                    R.layout.spinner_txt_1);
            adapter.setDropDownViewResource(R.layout.spinner_txt_1);
            animate.setAdapter(adapter);

            animate.setOnItemSelectedListener(new SpinnerSelectionListener(2, this));
            initializing = false;

        } catch (RuntimeException runtimeException) {


            // Any RuntimeException during setup shows this toast, and the partly wired view is
            // still returned.
            Toast.makeText(activity, "Error! check file access,restart the app", Toast.LENGTH_SHORT).show();

        }

        return swipeRefreshLayout;
    }



    /**
     * Pauses or resumes playback only when music is enabled. startTime2 is reset to 0 only when
     * the service call returns true, and restartTicker runs in both cases.
     */
    public final void updateMusicState(Boolean toPlay) {
        try {
            // A null toPlay or a null musicService throws inside the try, so neither playback nor
            // the ticker changes.
            if (!musicEnabled) return;

            if (toPlay) {
                if (musicService.resumePlayback()) startTime2 = 0;
            } else {
                if (musicService.pausePlayback()) startTime2 = 0;
            }

            restartTicker();

        } catch (Exception ignored) {}

    }



    @Override
    public final void onDestroy() {
        try {
            called = true;

            // The service is stopped only if serviceIntent was set. A null activity throws here,
            // and the exception is ignored.
            if (serviceIntent != null) activity.stopService(serviceIntent);

        } catch (Exception ignored) {}
    }





}
