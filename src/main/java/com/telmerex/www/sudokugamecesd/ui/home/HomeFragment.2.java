package com.telmerex.www.sudokugamecesd.ui.home;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telmerex.sudokugamecesd.sudokucesdfree.R;

import java.util.ArrayList;
import unnamed.HostActivity;
import unnamed.BaseFragment;
import unnamed.BoardListener;

/**
 * Home screen fragment. It fills and shows the game option spinners for the current mode and sizes
 * the on-screen keys to the display.
 */
public class HomeFragment extends BaseFragment implements BoardListener, SurfaceHolder.Callback,SeekBar.OnSeekBarChangeListener{

    public HostActivity activity;

    public SurfaceView surfaceView;
    public ImageView imageView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TableLayout optionsLayout;
    public Resources resources;

    /**
     * Both fields are reused as working variables by the methods below; after a call they point at
     * whichever spinner was looked up last.
     */
    public Spinner spinner,animationSpinner;

    /**
     * currentMode2 is matched against "0", "4" and "5" when the keys are sized.
     */
    public String currentMode,currentMode2,currentStation;
    public final Boolean alwaysTrue = true;
    // screen width in pixels
    public int columnCount;
    // true while the screen is in landscape orientation
    public boolean isConnected;
    public TextView statusText;
    public long startTime2;

    /**
     * Moves the option spinners to match a game mode. With reset false, the positions come from
     * vals, read in the order level, size, style. With reset true, the positions already on screen
     * are kept and only used to decide whether the toughness spinner shows. A string that matches
     * no case leaves that spinner where it was.
     */
    public final void restoreSpinnerValues(int mode, ArrayList vals, boolean reset) {
        String theMode;
        // the toughness spinner is shown only for the "tough" level on a full-size grid
        boolean haveSizeSettings=false;
        try {
            TableLayout options = swipeRefreshLayout.findViewById(R.id.tbl_gopts);
            options.setVisibility(View.VISIBLE);
            switch (mode) {
                case 0:
                    animationSpinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                    if (!reset) {
                        theMode = vals.get(0).toString();
                        switch (theMode) {
                            case "ok":
                                animationSpinner.setSelection(2);
                                break;
                            case "fair":
                                animationSpinner.setSelection(1);
                                break;
                            case "mild":
                                animationSpinner.setSelection(3);
                                break;
                            case "hard":
                                animationSpinner.setSelection(4);
                                break;
                            case "tough":
                                animationSpinner.setSelection(5);
                                haveSizeSettings = true;
                                break;
                        }
                    }
                    else {
                        // On reset, position 5 is the position a saved "tough" level is mapped to
                        // above.
                        if (animationSpinner.getSelectedItemPosition()== 5) {haveSizeSettings=true;};
                    }
                    // The same field is pointed at the next spinner in turn; after this method it
                    // refers to the toughness spinner.
                    animationSpinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    animationSpinner.setVisibility(View.VISIBLE);
                    if (!reset) {
                        theMode = vals.get(1).toString();
                        switch (theMode) {
                            case "2x2":
                                animationSpinner.setSelection(1);
                                // The size check runs after the level check on purpose: a 2x2 or
                                // 2x3 grid clears the flag even when the level is "tough", so
                                // moving these switches apart changes when the toughness spinner
                                // shows.
                                haveSizeSettings = false;
                                break;
                            case "2x3":
                                animationSpinner.setSelection(2);
                                haveSizeSettings = false;
                                break;
                            case "3x3":
                                animationSpinner.setSelection(3);
                                break;
                        }
                    }
                    else {
                        // Positions 1 and 2 are where "2x2" and "2x3" are placed above.
                        if (animationSpinner.getSelectedItemPosition() == 1 || animationSpinner.getSelectedItemPosition() == 2) {
                            haveSizeSettings = false;
                        }
                    }
                    animationSpinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    animationSpinner.setVisibility(View.VISIBLE);
                    if (!reset) {
                        theMode = vals.get(2).toString();
                        // Both capitalised and lower-case style names are accepted and map to the
                        // same position. In reset mode the style spinner is left untouched.
                        switch (theMode) {
                            case "letters":
                                animationSpinner.setSelection(2);
                                break;
                            case "flags":
                                animationSpinner.setSelection(5);
                                break;
                            case "Letters":
                                animationSpinner.setSelection(2);
                                break;
                            case "Animals":
                                animationSpinner.setSelection(3);
                                break;
                            case "Fruits":
                                animationSpinner.setSelection(4);
                                break;
                            case "fruits":
                                animationSpinner.setSelection(4);
                                break;
                            case "animals":
                                animationSpinner.setSelection(3);
                                break;
                            case "Flags":
                                animationSpinner.setSelection(5);
                                break;
                            case "Numbers":
                                animationSpinner.setSelection(1);
                                break;
                            case "number":
                                animationSpinner.setSelection(1);
                                break;
                        }
                    }
                    animationSpinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    int level = Integer.parseInt(getToughnessLevel());
                    // With reset true, vals is never read above, so it may be null; in that case
                    // the toughness spinner keeps its current position instead of the saved one.
                    if(vals!=null) {animationSpinner.setSelection(level);}
                    // INVISIBLE rather than GONE keeps the spinner's space in the options table,
                    // so the row does not shift when it toggles.
                    if (haveSizeSettings) {animationSpinner.setVisibility(View.VISIBLE);} else {animationSpinner.setVisibility(View.INVISIBLE);}
                    break;
                case 1:
                    spinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                    if (!reset) {
                        theMode = vals.get(0).toString();
                        switch (theMode) {
                            case "Easy":
                                spinner.setSelection(1);
                                break;
                            case "Medium":
                                spinner.setSelection(2);
                                break;
                            case "Hard":
                                spinner.setSelection(3);
                                break;
                        }
                    }
                    spinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    spinner.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    // Modes 2 and 3 hide the whole options table rather than single spinners.
                    options.setVisibility(View.GONE);
                    break;
                case 3:
                    options.setVisibility(View.GONE);
                    break;
                case 4:
                case 5:
                    spinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                    if (!reset) {
                        theMode = vals.get(0).toString();
                        // Saved levels "5", "6" and "7" map to positions 1, 2 and 3; position 0 is
                        // never chosen from saved data.
                        switch (theMode) {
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
                    }
                    spinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    spinner.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        catch(Exception ex) {}
    }

    /**
     * Sizes the on-screen keys from the display width and orientation. The set of keys resized
     * depends on currentMode2: "0" covers digits 1-9 plus the hide-counts and hint buttons, "4"
     * the letter keyboard, and "5" digits 0-9 with their own backspace and enter keys. Any other
     * value resizes nothing.
     */
    public final void resizeKeys(Boolean repaint){
        TextView ib;
        try {
                Point size = new Point();
                activity.getWindowManager().getDefaultDisplay().getSize(size);
                columnCount = size.x; //Width
                isConnected = false;
                if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {isConnected = true;};

                // Example: a 1080-pixel-wide screen gives 1080 / 8.2 = 131.7, minus 10 = 121 after
                // truncation; the height is then 108 in portrait (0.9 x 121) or 72 in landscape
                // (0.6 x 121).
                int buttonWidth = (int) (columnCount / 8.2 - 10.0);
                // keys are flatter in landscape
                int buttonHeight = isConnected ? (int) (buttonWidth * 0.6) : (int) (0.9 * buttonWidth);
                ViewGroup.LayoutParams params = null;
                // txt_1 supplies the params in every mode, so it must exist in the layout even in
                // mode "4", where only letter keys are resized.
                TextView txtView = swipeRefreshLayout.findViewById(R.id.txt_1);

                // This one params object is handed to every key in the chosen layout, so all keys
                // share a single instance and a later change to it resizes them all.
                params = txtView.getLayoutParams();
                params.width=buttonWidth;
                params.height=buttonHeight;
                String md = currentMode2;
                // A null currentMode2 throws here; the catch swallows it, so nothing is resized
                // and the board is not repainted.
                switch (md) {
                    case "0":
                        txtView.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_2);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_3);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_4);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_5);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_6);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_7);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_8);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_9);
                        ib.setLayoutParams(params);

                        Button bb = swipeRefreshLayout.findViewById(R.id.txt_hidecounts);
                        bb.setLayoutParams(params);
                        bb = swipeRefreshLayout.findViewById(R.id.txt_hint);
                        bb.setLayoutParams(params);
                        break;
                    case "4":
                        ib = swipeRefreshLayout.findViewById(R.id.txt_q);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_w);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_e);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_r);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_t);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_y);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_u);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_i);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_o);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_p);
                        ib.setLayoutParams(params);

                        ib = swipeRefreshLayout.findViewById(R.id.txt_a);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_s);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_d);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_f);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_g);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_h);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_j);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_k);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_l);
                        ib.setLayoutParams(params);

                        ib = swipeRefreshLayout.findViewById(R.id.txt_z);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_x);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_c);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_v);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_b);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_n);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_m);
                        ib.setLayoutParams(params);

                        ib = swipeRefreshLayout.findViewById(R.id.txt_bs);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_enter);
                        ib.setLayoutParams(params);
                        break;
                    case "5":
                        txtView.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_2);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_3);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_4);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_5);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_6);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_7);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_8);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_9);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txt_0);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txtbsn);
                        ib.setLayoutParams(params);
                        ib = swipeRefreshLayout.findViewById(R.id.txtent);
                        ib.setLayoutParams(params);
                        break;
                    default:
                        break;
                }
                // The board is redrawn only after every key has its new size, and only when the
                // caller asks for it.
                if (repaint) {setBoard();}
        }catch(Exception ex){}
    }

    /**
     * Installs the spinner item lists and visibility for a game mode. Saved values are not
     * restored here, except the toughness level in mode 0. Unlike the other methods, exceptions
     * are not caught here.
     */
    public final void setupSpinnerAdapters(int mode) {
        optionsLayout = swipeRefreshLayout.findViewById(R.id.tbl_gopts);
        // Without the options table the method leaves everything unchanged.
        if (optionsLayout != null) {
            optionsLayout.setVisibility(View.VISIBLE);
            switch (mode) {
                case 0:
                    animationSpinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                    animationSpinner.setVisibility(View.VISIBLE);
                    ArrayAdapter<CharSequence> decs_adapter = ArrayAdapter.createFromResource(activity, R.array.game_levels,R.layout.spinner_txt_1);
                    // Every drop-down uses spinner_txt_1, while the closed spinner views use
                    // different layouts.
                    decs_adapter.setDropDownViewResource(R.layout.spinner_txt_1);
                    animationSpinner.setAdapter(decs_adapter);
                    animationSpinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    ArrayAdapter<CharSequence> siz_adapter = ArrayAdapter.createFromResource(activity, R.array.size_values,R.layout.spinner_txt_2);
                    siz_adapter.setDropDownViewResource(R.layout.spinner_txt_1);
                    animationSpinner.setAdapter(siz_adapter);
                    animationSpinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    ArrayAdapter<CharSequence> sty_adapter = ArrayAdapter.createFromResource(activity, R.array.style_values,R.layout.spinner_txt_3);
                    sty_adapter.setDropDownViewResource(R.layout.spinner_txt_1);
                    animationSpinner.setAdapter(sty_adapter);
                    animationSpinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    ArrayAdapter<CharSequence> tough_adapter = ArrayAdapter.createFromResource(activity, R.array.toughvalues,R.layout.spinner_txt_3);
                    tough_adapter.setDropDownViewResource(R.layout.spinner_txt_1);
                    animationSpinner.setAdapter(tough_adapter);
                    int level = Integer.parseInt(getToughnessLevel());
                    // The selection is set after setAdapter because a position only has meaning
                    // once the spinner has items.
                    animationSpinner.setSelection(level);

                    spinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    spinner.setVisibility(View.VISIBLE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    spinner.setVisibility(View.VISIBLE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    // All three extra spinners are made visible here regardless of level;
                    // restoreSpinnerValues is what hides the toughness spinner for other levels
                    // and sizes.
                    spinner.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    spinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                    spinner.setVisibility(View.VISIBLE);
                    ArrayAdapter<CharSequence> tac_adapter = ArrayAdapter.createFromResource(activity, R.array.game_ti_tac_levels,R.layout.spinner_txt_1);
                    tac_adapter.setDropDownViewResource(R.layout.spinner_txt_1);
                    // Only the level spinner gets a new adapter; the size and style spinners keep
                    // whatever list they had but are hidden.
                    spinner.setAdapter(tac_adapter);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    spinner.setVisibility(View.INVISIBLE);
                    break;
                // The table itself stays visible in this mode; only its spinners are hidden.
                case 2:
                    spinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    spinner.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    // Mode 3 hides the whole table, so the individual spinners are left as they
                    // were.
                    optionsLayout.setVisibility(View.GONE);
                    break;
                case 4:
                case 5:
                    spinner = swipeRefreshLayout.findViewById(R.id.spindecs);
                    spinner.setVisibility(View.VISIBLE);
                    ArrayAdapter<CharSequence> decs_adapter2 = ArrayAdapter.createFromResource(activity, R.array.game_word_levels,R.layout.spinner_txt_1);
                    decs_adapter2.setDropDownViewResource(R.layout.spinner_txt_1);
                    spinner.setAdapter(decs_adapter2);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinsize);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spinstyle);
                    spinner.setVisibility(View.GONE);
                    spinner = swipeRefreshLayout.findViewById(R.id.spintough);
                    spinner.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
