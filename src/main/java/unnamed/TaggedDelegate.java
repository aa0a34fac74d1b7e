/*
 * Packs many unrelated roles into one class: the int kind fixed at construction decides what
 * payload holds and which of the implemented callbacks make sense. Dedicated constructors set the
 * kind themselves (12 and 13 for a content-info builder and value, 16 and 18 for text helpers, 22
 * for a gesture detector, 23 for a name/value header list, 25 for input content),
 * inflateHomeBinding produces kind 21, and the two generic constructors take the kind from the
 * caller. A few methods switch on kind, but most cast payload straight to the type they need, so
 * the caller must pair each role with a matching payload or the first call throws
 * ClassCastException. The ad roles keep shared state in their payload objects, which the load,
 * open, click and close callbacks advance.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appbrain.mediation.AppBrainBannerAdapter;
import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.google.android.material.appbar.AppBarLayout;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

/**
 * Each interface is served by only some kinds. Calling a method on an instance of the wrong kind
 * casts payload to an unrelated type and throws, unless that method switches on kind and sends the
 * other kinds to a plain return or a default branch.
 */
public class TaggedDelegate implements MenuPresenterCallback, MenuBuilderCallback, PageChangeCallback, Unwrappable,
        SessionFactory, ChangeNotifier, ViewCommand, ContentBuilder, ContentCompat, InsetsListener, SpanFilter,
        AdCallback, LoadCallback {
    // Selects which role this instance plays; the payload's type depends on it.
    public final int kind;
    /**
     * Untyped and reassignable. Each accessor casts it to the type its role implies, so a wrong
     * payload is not caught when it is stored, only at the first call that casts it.
     */
    public Object payload;

    /**
     * For every kind except 9, builds a node provider around this delegate; kind 9 leaves payload
     * null. The provider receives this while the constructor is still running, after kind is set
     * but before payload is assigned, so any read of payload from inside the provider's
     * constructor would see null.
     */
    public TaggedDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                return;
            default:
                // The SDK check picks the API 26 provider class on Android 8.0 and later and the
                // legacy class below that; both wrap the same delegate.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.payload = new NodeProviderApi26(this);
                } else {
                    this.payload = new NodeProviderLegacy(this);
                }
                return;
        }
    }

    /**
     * Inflates the home fragment layout without attaching it to container, then checks every
     * required child id in a fixed order. The views found are only null-checked and dropped; the
     * returned kind 21 delegate keeps just the root, cast to SwipeRefreshLayout. The first missing
     * id stops the scan, so ids later in the order are never checked.
     */
    public static TaggedDelegate inflateHomeBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Holds the id of the lookup in progress, so that when a break leaves the block it still
        // names the view that was not found.
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return at its end and
        // falling through to the throw below.
        missingId: {
            id = R.id.btn_add;
            Button btnAdd = (Button) ViewFinder.findChildViewById(view, R.id.btn_add);
            if (btnAdd == null) {
                break missingId;
            }
            id = R.id.btn_download;
            Button btnDownload = (Button) ViewFinder.findChildViewById(view, R.id.btn_download);
            if (btnDownload == null) {
                break missingId;
            }
            id = R.id.btn_get_allfiles;
            Button btnGetAllfiles = (Button) ViewFinder.findChildViewById(view, R.id.btn_get_allfiles);
            if (btnGetAllfiles == null) {
                break missingId;
            }
            id = R.id.btn_go;
            Button btnGo = (Button) ViewFinder.findChildViewById(view, R.id.btn_go);
            if (btnGo == null) {
                break missingId;
            }
            id = R.id.btn_hide;
            Button btnHide = (Button) ViewFinder.findChildViewById(view, R.id.btn_hide);
            if (btnHide == null) {
                break missingId;
            }
            id = R.id.btn_newgame;
            Button btnNewgame = (Button) ViewFinder.findChildViewById(view, R.id.btn_newgame);
            if (btnNewgame == null) {
                break missingId;
            }
            id = R.id.btn_next;
            Button btnNext = (Button) ViewFinder.findChildViewById(view, R.id.btn_next);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.btn_nextf;
            Button btnNextf = (Button) ViewFinder.findChildViewById(view, R.id.btn_nextf);
            if (btnNextf == null) {
                break missingId;
            }
            id = R.id.btn_play;
            Button btnPlay = (Button) ViewFinder.findChildViewById(view, R.id.btn_play);
            if (btnPlay == null) {
                break missingId;
            }
            id = R.id.btn_prevf;
            Button btnPrevf = (Button) ViewFinder.findChildViewById(view, R.id.btn_prevf);
            if (btnPrevf == null) {
                break missingId;
            }
            id = R.id.btn_previous;
            Button btnPrevious = (Button) ViewFinder.findChildViewById(view, R.id.btn_previous);
            if (btnPrevious == null) {
                break missingId;
            }
            id = R.id.btn_save1;
            Button btnSave1 = (Button) ViewFinder.findChildViewById(view, R.id.btn_save1);
            if (btnSave1 == null) {
                break missingId;
            }
            id = R.id.btn_settings;
            Button btnSettings = (Button) ViewFinder.findChildViewById(view, R.id.btn_settings);
            if (btnSettings == null) {
                break missingId;
            }
            id = R.id.btn_stop;
            Button btnStop = (Button) ViewFinder.findChildViewById(view, R.id.btn_stop);
            if (btnStop == null) {
                break missingId;
            }
            id = R.id.btn_think;
            Button btnThink = (Button) ViewFinder.findChildViewById(view, R.id.btn_think);
            if (btnThink == null) {
                break missingId;
            }
            id = R.id.img_view_vw;
            ImageView imgViewVw = (ImageView) ViewFinder.findChildViewById(view, R.id.img_view_vw);
            if (imgViewVw == null) {
                break missingId;
            }
            id = R.id.img_view_vw1;
            ImageView imgViewVw1 = (ImageView) ViewFinder.findChildViewById(view, R.id.img_view_vw1);
            if (imgViewVw1 == null) {
                break missingId;
            }
            id = R.id.numpick;
            NumberPicker numpick = (NumberPicker) ViewFinder.findChildViewById(view, R.id.numpick);
            if (numpick == null) {
                break missingId;
            }
            id = R.id.progressBar1;
            ProgressBar progressBar1 = (ProgressBar) ViewFinder.findChildViewById(view, R.id.progressBar1);
            if (progressBar1 == null) {
                break missingId;
            }
            id = R.id.row_controls;
            TableRow rowControls = (TableRow) ViewFinder.findChildViewById(view, R.id.row_controls);
            if (rowControls == null) {
                break missingId;
            }
            id = R.id.rvNumbers;
            RecyclerView rvNumbers = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rvNumbers);
            if (rvNumbers == null) {
                break missingId;
            }
            id = R.id.seekBar;
            SeekBar seekBar = (SeekBar) ViewFinder.findChildViewById(view, R.id.seekBar);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.spindecs;
            Spinner spindecs = (Spinner) ViewFinder.findChildViewById(view, R.id.spindecs);
            if (spindecs == null) {
                break missingId;
            }
            id = R.id.spinsize;
            Spinner spinsize = (Spinner) ViewFinder.findChildViewById(view, R.id.spinsize);
            if (spinsize == null) {
                break missingId;
            }
            id = R.id.spinstyle;
            Spinner spinstyle = (Spinner) ViewFinder.findChildViewById(view, R.id.spinstyle);
            if (spinstyle == null) {
                break missingId;
            }
            id = R.id.spintough;
            Spinner spintough = (Spinner) ViewFinder.findChildViewById(view, R.id.spintough);
            if (spintough == null) {
                break missingId;
            }
            id = R.id.spn_animate;
            Spinner spnAnimate = (Spinner) ViewFinder.findChildViewById(view, R.id.spn_animate);
            if (spnAnimate == null) {
                break missingId;
            }
            id = R.id.spn_play;
            Spinner spnPlay = (Spinner) ViewFinder.findChildViewById(view, R.id.spn_play);
            if (spnPlay == null) {
                break missingId;
            }
            id = R.id.spn_station;
            Spinner spnStation = (Spinner) ViewFinder.findChildViewById(view, R.id.spn_station);
            if (spnStation == null) {
                break missingId;
            }
            id = R.id.surfView;
            SurfaceView surfView = (SurfaceView) ViewFinder.findChildViewById(view, R.id.surfView);
            if (surfView == null) {
                break missingId;
            }
            // The root itself is the SwipeRefreshLayout. If the layout's root has another type,
            // this cast throws ClassCastException instead of the missing-view error below.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
            id = R.id.tbl_app_brain;
            TableLayout tblAppBrain = (TableLayout) ViewFinder.findChildViewById(view, R.id.tbl_app_brain);
            if (tblAppBrain == null) {
                break missingId;
            }
            id = R.id.tbl_app_brain1;
            TableLayout tblAppBrain1 = (TableLayout) ViewFinder.findChildViewById(view, R.id.tbl_app_brain1);
            if (tblAppBrain1 == null) {
                break missingId;
            }
            id = R.id.tbl_games;
            TableLayout tblGames = (TableLayout) ViewFinder.findChildViewById(view, R.id.tbl_games);
            if (tblGames == null) {
                break missingId;
            }
            id = R.id.tbl_games2;
            TableLayout tblGames2 = (TableLayout) ViewFinder.findChildViewById(view, R.id.tbl_games2);
            if (tblGames2 == null) {
                break missingId;
            }
            id = R.id.tbl_games_alf;
            TableLayout tblGamesAlf = (TableLayout) ViewFinder.findChildViewById(view, R.id.tbl_games_alf);
            if (tblGamesAlf == null) {
                break missingId;
            }
            id = R.id.tbl_gopts;
            TableLayout tblGopts = (TableLayout) ViewFinder.findChildViewById(view, R.id.tbl_gopts);
            if (tblGopts == null) {
                break missingId;
            }
            id = R.id.tbl_img_view_vw1;
            TableLayout tblImgViewVw1 = (TableLayout) ViewFinder.findChildViewById(view, R.id.tbl_img_view_vw1);
            if (tblImgViewVw1 == null) {
                break missingId;
            }
            id = R.id.tbl_options;
            TableLayout tblOptions = (TableLayout) ViewFinder.findChildViewById(view, R.id.tbl_options);
            if (tblOptions == null) {
                break missingId;
            }
            id = R.id.tbl_options_1;
            TableLayout tblOptions1 = (TableLayout) ViewFinder.findChildViewById(view, R.id.tbl_options_1);
            if (tblOptions1 == null) {
                break missingId;
            }
            id = R.id.tbl_rad_controls;
            TableLayout tblRadControls = (TableLayout) ViewFinder.findChildViewById(view, R.id.tbl_rad_controls);
            if (tblRadControls == null) {
                break missingId;
            }
            id = R.id.tbl_row01;
            TableRow tblRow01 = (TableRow) ViewFinder.findChildViewById(view, R.id.tbl_row01);
            if (tblRow01 == null) {
                break missingId;
            }
            id = R.id.tbl_row12;
            TableRow tblRow12 = (TableRow) ViewFinder.findChildViewById(view, R.id.tbl_row12);
            if (tblRow12 == null) {
                break missingId;
            }
            id = R.id.tbl_row99;
            TableRow tblRow99 = (TableRow) ViewFinder.findChildViewById(view, R.id.tbl_row99);
            if (tblRow99 == null) {
                break missingId;
            }
            id = R.id.tbl_timer;
            TableLayout tblTimer = (TableLayout) ViewFinder.findChildViewById(view, R.id.tbl_timer);
            if (tblTimer == null) {
                break missingId;
            }
            id = R.id.tblplay;
            TableLayout tblplay = (TableLayout) ViewFinder.findChildViewById(view, R.id.tblplay);
            if (tblplay == null) {
                break missingId;
            }
            id = R.id.tblr_btn;
            TableRow tblrBtn = (TableRow) ViewFinder.findChildViewById(view, R.id.tblr_btn);
            if (tblrBtn == null) {
                break missingId;
            }
            id = R.id.tblr_btn_1;
            TableRow tblrBtn1 = (TableRow) ViewFinder.findChildViewById(view, R.id.tblr_btn_1);
            if (tblrBtn1 == null) {
                break missingId;
            }
            id = R.id.tblseek;
            TableLayout tblseek = (TableLayout) ViewFinder.findChildViewById(view, R.id.tblseek);
            if (tblseek == null) {
                break missingId;
            }
            id = R.id.tblseek1;
            TableLayout tblseek1 = (TableLayout) ViewFinder.findChildViewById(view, R.id.tblseek1);
            if (tblseek1 == null) {
                break missingId;
            }
            id = R.id.tblselect;
            TableLayout tblselect = (TableLayout) ViewFinder.findChildViewById(view, R.id.tblselect);
            if (tblselect == null) {
                break missingId;
            }
            id = R.id.txt_0;
            TextView txt0 = (TextView) ViewFinder.findChildViewById(view, R.id.txt_0);
            if (txt0 == null) {
                break missingId;
            }
            id = R.id.txt_1;
            TextView txt1 = (TextView) ViewFinder.findChildViewById(view, R.id.txt_1);
            if (txt1 == null) {
                break missingId;
            }
            id = R.id.txt_2;
            TextView txt2 = (TextView) ViewFinder.findChildViewById(view, R.id.txt_2);
            if (txt2 == null) {
                break missingId;
            }
            id = R.id.txt_3;
            TextView txt3 = (TextView) ViewFinder.findChildViewById(view, R.id.txt_3);
            if (txt3 == null) {
                break missingId;
            }
            id = R.id.txt_4;
            TextView txt4 = (TextView) ViewFinder.findChildViewById(view, R.id.txt_4);
            if (txt4 == null) {
                break missingId;
            }
            id = R.id.txt_5;
            TextView txt5 = (TextView) ViewFinder.findChildViewById(view, R.id.txt_5);
            if (txt5 == null) {
                break missingId;
            }
            id = R.id.txt_6;
            TextView txt6 = (TextView) ViewFinder.findChildViewById(view, R.id.txt_6);
            if (txt6 == null) {
                break missingId;
            }
            id = R.id.txt_7;
            TextView txt7 = (TextView) ViewFinder.findChildViewById(view, R.id.txt_7);
            if (txt7 == null) {
                break missingId;
            }
            id = R.id.txt_8;
            TextView txt8 = (TextView) ViewFinder.findChildViewById(view, R.id.txt_8);
            if (txt8 == null) {
                break missingId;
            }
            id = R.id.txt_9;
            TextView txt9 = (TextView) ViewFinder.findChildViewById(view, R.id.txt_9);
            if (txt9 == null) {
                break missingId;
            }
            id = R.id.txt_a;
            TextView txtA = (TextView) ViewFinder.findChildViewById(view, R.id.txt_a);
            if (txtA == null) {
                break missingId;
            }
            id = R.id.txt_b;
            TextView txtB = (TextView) ViewFinder.findChildViewById(view, R.id.txt_b);
            if (txtB == null) {
                break missingId;
            }
            id = R.id.txt_bs;
            TextView txtBs = (TextView) ViewFinder.findChildViewById(view, R.id.txt_bs);
            if (txtBs == null) {
                break missingId;
            }
            id = R.id.txt_c;
            TextView txtC = (TextView) ViewFinder.findChildViewById(view, R.id.txt_c);
            if (txtC == null) {
                break missingId;
            }
            id = R.id.txt_check;
            Button txtCheck = (Button) ViewFinder.findChildViewById(view, R.id.txt_check);
            if (txtCheck == null) {
                break missingId;
            }
            id = R.id.txt_d;
            TextView txtD = (TextView) ViewFinder.findChildViewById(view, R.id.txt_d);
            if (txtD == null) {
                break missingId;
            }
            id = R.id.txt_e;
            TextView txtE = (TextView) ViewFinder.findChildViewById(view, R.id.txt_e);
            if (txtE == null) {
                break missingId;
            }
            id = R.id.txt_elasped;
            TextView txtElasped = (TextView) ViewFinder.findChildViewById(view, R.id.txt_elasped);
            if (txtElasped == null) {
                break missingId;
            }
            id = R.id.txt_enter;
            TextView txtEnter = (TextView) ViewFinder.findChildViewById(view, R.id.txt_enter);
            if (txtEnter == null) {
                break missingId;
            }
            id = R.id.txt_f;
            TextView txtF = (TextView) ViewFinder.findChildViewById(view, R.id.txt_f);
            if (txtF == null) {
                break missingId;
            }
            id = R.id.txt_g;
            TextView txtG = (TextView) ViewFinder.findChildViewById(view, R.id.txt_g);
            if (txtG == null) {
                break missingId;
            }
            id = R.id.txt_go;
            Button txtGo = (Button) ViewFinder.findChildViewById(view, R.id.txt_go);
            if (txtGo == null) {
                break missingId;
            }
            id = R.id.txt_h;
            TextView txtH = (TextView) ViewFinder.findChildViewById(view, R.id.txt_h);
            if (txtH == null) {
                break missingId;
            }
            id = R.id.txt_hidecounts;
            Button txtHidecounts = (Button) ViewFinder.findChildViewById(view, R.id.txt_hidecounts);
            if (txtHidecounts == null) {
                break missingId;
            }
            id = R.id.txt_hint;
            Button txtHint = (Button) ViewFinder.findChildViewById(view, R.id.txt_hint);
            if (txtHint == null) {
                break missingId;
            }
            id = R.id.txt_i;
            TextView txtI = (TextView) ViewFinder.findChildViewById(view, R.id.txt_i);
            if (txtI == null) {
                break missingId;
            }
            id = R.id.txt_inst;
            TextView txtInst = (TextView) ViewFinder.findChildViewById(view, R.id.txt_inst);
            if (txtInst == null) {
                break missingId;
            }
            id = R.id.txt_issue;
            TextView txtIssue = (TextView) ViewFinder.findChildViewById(view, R.id.txt_issue);
            if (txtIssue == null) {
                break missingId;
            }
            id = R.id.txt_j;
            TextView txtJ = (TextView) ViewFinder.findChildViewById(view, R.id.txt_j);
            if (txtJ == null) {
                break missingId;
            }
            id = R.id.txt_k;
            TextView txtK = (TextView) ViewFinder.findChildViewById(view, R.id.txt_k);
            if (txtK == null) {
                break missingId;
            }
            id = R.id.txt_l;
            TextView txtL = (TextView) ViewFinder.findChildViewById(view, R.id.txt_l);
            if (txtL == null) {
                break missingId;
            }
            id = R.id.txt_m;
            TextView txtM = (TextView) ViewFinder.findChildViewById(view, R.id.txt_m);
            if (txtM == null) {
                break missingId;
            }
            id = R.id.txt_n;
            TextView txtN = (TextView) ViewFinder.findChildViewById(view, R.id.txt_n);
            if (txtN == null) {
                break missingId;
            }
            id = R.id.txt_numscounts;
            TextView txtNumscounts = (TextView) ViewFinder.findChildViewById(view, R.id.txt_numscounts);
            if (txtNumscounts == null) {
                break missingId;
            }
            id = R.id.txt_o;
            TextView txtO = (TextView) ViewFinder.findChildViewById(view, R.id.txt_o);
            if (txtO == null) {
                break missingId;
            }
            id = R.id.txt_p;
            TextView txtP = (TextView) ViewFinder.findChildViewById(view, R.id.txt_p);
            if (txtP == null) {
                break missingId;
            }
            id = R.id.txt_possiblevalues;
            TextView txtPossiblevalues = (TextView) ViewFinder.findChildViewById(view, R.id.txt_possiblevalues);
            if (txtPossiblevalues == null) {
                break missingId;
            }
            id = R.id.txt_q;
            TextView txtQ = (TextView) ViewFinder.findChildViewById(view, R.id.txt_q);
            if (txtQ == null) {
                break missingId;
            }
            id = R.id.txt_r;
            TextView txtR = (TextView) ViewFinder.findChildViewById(view, R.id.txt_r);
            if (txtR == null) {
                break missingId;
            }
            id = R.id.txt_reveal;
            Button txtReveal = (Button) ViewFinder.findChildViewById(view, R.id.txt_reveal);
            if (txtReveal == null) {
                break missingId;
            }
            id = R.id.txt_s;
            TextView txtS = (TextView) ViewFinder.findChildViewById(view, R.id.txt_s);
            if (txtS == null) {
                break missingId;
            }
            id = R.id.txt_t;
            TextView txtT = (TextView) ViewFinder.findChildViewById(view, R.id.txt_t);
            if (txtT == null) {
                break missingId;
            }
            id = R.id.txt_timer;
            Button txtTimer = (Button) ViewFinder.findChildViewById(view, R.id.txt_timer);
            if (txtTimer == null) {
                break missingId;
            }
            id = R.id.txt_total;
            TextView txtTotal = (TextView) ViewFinder.findChildViewById(view, R.id.txt_total);
            if (txtTotal == null) {
                break missingId;
            }
            id = R.id.txt_try;
            TextView txtTry = (TextView) ViewFinder.findChildViewById(view, R.id.txt_try);
            if (txtTry == null) {
                break missingId;
            }
            id = R.id.txt_u;
            TextView txtU = (TextView) ViewFinder.findChildViewById(view, R.id.txt_u);
            if (txtU == null) {
                break missingId;
            }
            id = R.id.txt_undo;
            Button txtUndo = (Button) ViewFinder.findChildViewById(view, R.id.txt_undo);
            if (txtUndo == null) {
                break missingId;
            }
            id = R.id.txt_upload;
            Button txtUpload = (Button) ViewFinder.findChildViewById(view, R.id.txt_upload);
            if (txtUpload == null) {
                break missingId;
            }
            id = R.id.txt_v;
            TextView txtV = (TextView) ViewFinder.findChildViewById(view, R.id.txt_v);
            if (txtV == null) {
                break missingId;
            }
            id = R.id.txt_w;
            TextView txtW = (TextView) ViewFinder.findChildViewById(view, R.id.txt_w);
            if (txtW == null) {
                break missingId;
            }
            id = R.id.txt_x;
            TextView txtX = (TextView) ViewFinder.findChildViewById(view, R.id.txt_x);
            if (txtX == null) {
                break missingId;
            }
            id = R.id.txt_y;
            TextView txtY = (TextView) ViewFinder.findChildViewById(view, R.id.txt_y);
            if (txtY == null) {
                break missingId;
            }
            id = R.id.txt_z;
            TextView txtZ = (TextView) ViewFinder.findChildViewById(view, R.id.txt_z);
            if (txtZ == null) {
                break missingId;
            }
            id = R.id.txtbsn;
            TextView txtbsn = (TextView) ViewFinder.findChildViewById(view, R.id.txtbsn);
            if (txtbsn == null) {
                break missingId;
            }
            id = R.id.txtent;
            TextView txtent = (TextView) ViewFinder.findChildViewById(view, R.id.txtent);
            if (txtent == null) {
                break missingId;
            }
            id = R.id.vscroll;
            NestedScrollView vscroll = (NestedScrollView) ViewFinder.findChildViewById(view, R.id.vscroll);
            if (vscroll == null) {
                break missingId;
            }
            // Reached only when every lookup above found its view.
            return new TaggedDelegate(21, swipeRefreshLayout);
        }
        // getResourceName gives the full resource name for the recorded id. For example, if
        // btn_add, btn_download and btn_get_allfiles are present but btn_go is not, id is still
        // R.id.btn_go at the break, and the message names btn_go.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Stores both values unchecked; the caller is responsible for giving a payload that matches
     * the methods the chosen kind will be used through.
     */
    public TaggedDelegate(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 16 wraps the EditText in a TaggedHelper built with the tag value 15.
     */
    public TaggedDelegate(EditText editText) {
        this.kind = 16;
        this.payload = new TaggedHelper(editText, 15);
    }

    /**
     * Kind 18 wraps the TextView in a TextViewHelper.
     */
    public TaggedDelegate(TextView textView) {
        this.kind = 18;
        this.payload = new TextViewHelper(textView);
    }

    /**
     * Kind 22. Passing a null Handler makes GestureDetector use the looper of the calling thread,
     * so this must run on a thread that has one, normally the UI thread.
     */
    public TaggedDelegate(HostActivity activity, GestureDetector.SimpleOnGestureListener listener) {
        this.kind = 22;
        this.payload = new GestureDetector(activity, listener, null);
    }

    /**
     * Kind 23 takes a snapshot: toArray copies the builder's list into a new array, so later
     * changes to the builder do not show here. The flat layout keeps each name at an even index
     * and its value at the next odd index.
     */
    public TaggedDelegate(HeaderBuilder builder) {
        this.kind = 23;
        ArrayList namesAndValues = builder.namesAndValues;
        this.payload = (String[]) namesAndValues.toArray(new String[namesAndValues.size()]);
    }

    private final void reserveSlot(int slot) {
    }

    private final void releaseSlotC() {
    }

    private final void releaseSlotB() {
    }

    private final void releaseSlotA() {
    }

    public NodeInfo createNodeInfo(int virtualViewId) {
        return null;
    }

    public NodeInfo findFocusedNode(int focus) {
        return null;
    }

    /**
     * Returns the delegate itself, not its payload.
     */
    @Override
    public Object unwrap() {
        return this;
    }

    /**
     * Removes every callback and message posted with this menu as token, which cancels the delayed
     * submenu task that onItemHoverEnter posted for the same menu.
     */
    @Override
    public void onItemHoverExit(MenuModel menu, MenuItem menuItem) {
        ((CascadingPopup) this.payload).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * Walks the pairs from the last one back to the first, comparing names without regard to case,
     * so when a name occurs more than once the most recently added value wins. For example, with
     * A,1,a,2 the scan starts at index 2, matches "a" and returns "2". Returns null when no name
     * matches; a null name throws at the first comparison.
     */
    public String getHeader(String name) {
        String[] namesAndValues = (String[]) this.payload;
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) {
                return namesAndValues[i + 1];
            }
        }
        return null;
    }

    public boolean onPerformAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Returns null when the header is absent, empty or unparseable. The primary format must
     * consume the whole value; the fallback patterns accept any parse that consumes at least one
     * character, so they are more lenient than the first attempt.
     */
    public Date getLastModifiedDate() {
        String value = getHeader("Last-Modified");
        if (value != null) {
            if (value.length() == 0) {
                return null;
            }
            ParsePosition position = new ParsePosition(0);
            // Parsing with a ParsePosition does not throw on failure; the result is judged by how
            // far the position advanced.
            Date date = HttpDates.standardFormat.get().parse(value, position);
            // Only a match that ends exactly at the end of the value is accepted. A value with
            // trailing text stops short of value.length() and moves on to the fallbacks.
            if (position.getIndex() == value.length()) {
                return date;
            }
            String[] patterns = HttpDates.formatPatterns;
            // The fallback formats are created lazily and shared, so access is serialized.
            synchronized (patterns) {
                int length = patterns.length;
                for (int i = 0; i < length; i++) {
                    // The cache slots line up with formatPatterns by index; a slot stays null
                    // until its pattern is first needed and is then reused by later calls.
                    DateFormat[] cache = HttpDates.formatCache;
                    DateFormat format = cache[i];
                    if (format == null) {
                        // Locale.US makes day and month names parse the same whatever the device
                        // locale, and the zone is set to UTC.
                        format = new SimpleDateFormat(HttpDates.formatPatterns[i], Locale.US);
                        format.setTimeZone(Util.UTC);
                        cache[i] = format;
                    }
                    // The primary parse above may have moved the position partway through the
                    // value, so each pattern must start again from index 0.
                    position.setIndex(0);
                    Date parsed = format.parse(value, position);
                    // A failed DateFormat.parse leaves the index where it started, so any non-zero
                    // index means the pattern matched a prefix of the value, even if text remained
                    // after it.
                    if (position.getIndex() != 0) {
                        return parsed;
                    }
                }
                // None of the fallback patterns matched any of the value.
                return null;
            }
        }
        return null;
    }

    /**
     * Copies every name and value into a fresh builder in the same order, so edits to the builder
     * leave this immutable header list unchanged.
     */
    public HeaderBuilder newBuilder() {
        HeaderBuilder builder = new HeaderBuilder(0);
        String[] namesAndValues = (String[]) this.payload;
        Collections.addAll(builder.namesAndValues, namesAndValues);
        return builder;
    }

    /**
     * Matches on content, since TextUtils.equals compares characters, so any CharSequence with the
     * same text as the payload string counts. On a match the two lowest bits of flags are kept,
     * every higher bit is cleared and bit 4 is set; for example flags 11 becomes 11 & 3 = 3, then
     * 3 | 4 = 7. The match returns false and any other span returns true.
     */
    @Override
    public boolean filterSpan(CharSequence sequence, int start, int end, SpanState state) {
        if (TextUtils.equals(sequence.subSequence(start, end), (String) this.payload)) {
            state.flags = state.flags & 3 | 4;
            return false;
        }
        return true;
    }

    /**
     * Forwards the mode change to the ActionMenuView's own builder callback, and does nothing when
     * none is set.
     */
    @Override
    public void onMenuModeChange(MenuModel menu) {
        MenuBuilderCallback callback = ((ActionMenuView) this.payload).menuBuilderCallback;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    /**
     * Expects the click handler to be the toolbar handler type, since it is cast without a check.
     * Menu providers on the toolbar's host helper are asked in order, and the first one whose
     * onSelected returns true ends the search with the item treated as handled.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        ItemClickHandler clickHandler = ((ActionMenuView) this.payload).onMenuItemClickListener;
        if (clickHandler != null) {
            Toolbar toolbar = ((ToolbarItemClickHandler) clickHandler).toolbar;
            Iterator iterator = toolbar.menuHostHelper.menuProviders.iterator();
            while (iterator.hasNext()) {
                if (((MenuProviderEntry) iterator.next()).provider.onSelected()) {
                    return true;
                }
            }
            ToolbarMenuListener listener = toolbar.onMenuItemClickListener;
            // The item goes to the window callback, as a selection in the options panel, only when
            // no provider claims it. With no listener it is reported as unhandled.
            return listener != null
                    && ((ToolbarMenuAdapter) listener).host.windowCallback.onMenuItemSelected(
                            Window.FEATURE_OPTIONS_PANEL, item);
        }
        // With no click handler on the ActionMenuView the selection is reported as not handled.
        return false;
    }

    /**
     * index counts pairs, not array slots: pair 1 is read from slot 2. An index at or beyond
     * getCount throws ArrayIndexOutOfBoundsException.
     */
    public String getHeaderName(int index) {
        return ((String[]) this.payload)[index * 2];
    }

    /**
     * Number of name/value pairs; the array holds two slots per pair.
     */
    public int getCount() {
        return ((String[]) this.payload).length / 2;
    }

    /**
     * The ContentInfo getters serve kind 13 and read straight from the wrapped platform object,
     * which requires Android 12 (API 31) or later.
     */
    @Override
    public ClipData getClipData() {
        return ((ContentInfo) this.payload).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.payload).getFlags();
    }

    /**
     * Value slot of pair index, one after its name; pair 1 is read from slot 3.
     */
    public String getHeaderValue(int index) {
        return ((String[]) this.payload)[index * 2 + 1];
    }

    /**
     * Hands out the wrapped platform object itself, so the caller and this delegate share it.
     */
    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.payload;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.payload).getSource();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Only kind 7 reacts: error code 1 is reported to the loader as a no-fill, and every other
     * code as a general error. All other kinds ignore errors.
     */
    @Override
    public void onError(int code) {
        switch (this.kind) {
            case 7: {
                AdError error = code == 1 ? AdError.NO_FILL : AdError.ERROR;
                ((InterstitialLoader) this.payload).fail(error);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onPageScrolled(int position, float offset) {
    }

    @Override
    public void onStateChangedIndex(int index) {
    }

    /**
     * Any pending submenu task is cancelled first. The hovered menu's position in showingMenus is
     * then found, and the menu shown after it, if any, is passed to the new task. For example,
     * with A, B and C showing, hovering in B gives index 1 and next C; hovering in C gives index
     * 2, and since 3 is not below the size of 3, next stays null.
     */
    @Override
    public void onItemHoverEnter(MenuModel menu, MenuItemModel item) {
        CascadingPopup popup = (CascadingPopup) this.payload;
        Handler handler = popup.handler;
        ShownMenu next = null;
        // A null token removes every callback and message queued on this handler, not only those
        // posted for this menu.
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = popup.showingMenus;
        int size = showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((ShownMenu) showingMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        // A menu that is not currently showing schedules nothing, although the clear above has
        // already run.
        if (index == -1) {
            return;
        }
        index++;
        if (index < showingMenus.size()) {
            next = (ShownMenu) showingMenus.get(index);
        }
        // The menu is the token, so onItemHoverExit for the same menu removes this task. The time
        // is based on SystemClock.uptimeMillis because postAtTime measures on that clock; the task
        // runs 200 ms from now.
        handler.postAtTime(new SubmenuShowTask(this, next, item, menu), menu, SystemClock.uptimeMillis() + 200L);
    }

    /**
     * Closes the drawer with animation only when it is open and its lock mode is not 2, which
     * DrawerLayout defines as locked open; a drawer locked open, or one already closed, is left
     * alone and false is returned.
     */
    @Override
    public boolean dismissDrawer(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.payload;
        if (DrawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
            drawerLayout.closeDrawer(view, true);
            return true;
        }
        return false;
    }

    /**
     * Forwards the change signal to the adapter held by the payload; the payload must be an
     * AdapterOwner whose adapter is set.
     */
    public void notifyChanged() {
        ((AdapterOwner) this.payload).adapter.notifyChanged();
    }

    /**
     * The builder setters serve kind 12. They change the wrapped ContentInfo.Builder in place
     * through ContentInfoApi, so they take effect only if called before build.
     */
    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) this.payload, uri);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoApi.setFlags((ContentInfo.Builder) this.payload, flags);
    }

    /**
     * A submenu other than the presenter's own menu has its item id stored as openSubMenuId and is
     * then offered to the presenter's callback. The menu is cast to SubMenuModel without a check.
     * The presenter's own menu, or a missing callback, yields false.
     */
    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        MenuPresenterBase presenter = (MenuPresenterBase) this.payload;
        if (menu != presenter.menu) {
            presenter.openSubMenuId = ((SubMenuModel) menu).item.itemId;
            MenuPresenterCallback callback = presenter.callback;
            if (callback != null) {
                return callback.onOpenSubMenu(menu);
            }
        }
        return false;
    }

    /**
     * Kind 13 wraps the payload's own text. Kind 23 writes one "name: value" line per pair, each
     * ending in a newline; for example, pairs Host x and Accept y give "Host: x\nAccept: y\n".
     * Other kinds fall back to the default Object text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 13:
                return "ContentInfoCompat{" + this.payload + "}";
            case 23: {
                StringBuilder stringBuilder = new StringBuilder();
                int count = getCount();
                for (int i = 0; i < count; i++) {
                    stringBuilder.append(getHeaderName(i));
                    stringBuilder.append(": ");
                    stringBuilder.append(getHeaderValue(i));
                    stringBuilder.append("\n");
                }
                return stringBuilder.toString();
            }
            default:
                return super.toString();
        }
    }

    // Writes value with an integer prefix; values not fitting it continue as 7-bit groups.
    public void writeSizePrefixed(int value, int prefix) {
        // The payload must be a VarintWriter; every byte goes through its writeByte.
        VarintWriter varintWriter = (VarintWriter) this.payload;
        // A value below prefix fits in the single prefix byte; for example, with prefix 31 the
        // value 10 is written as one byte 10.
        if (value < prefix) {
            varintWriter.writeByte(value);
            return;
        }
        // The prefix byte itself marks that more bytes follow, and the remainder after subtracting
        // prefix is written low 7 bits first. For example, value 1337 with prefix 31 writes 31,
        // leaving 1306; 1306 & 0x7f is 26, written as 154 with the high bit set; 1306 >>> 7 is 10,
        // written last as 10.
        varintWriter.writeByte(prefix);
        int rest;
        // The unsigned shift moves to the next 7-bit group. Every group written in the loop has
        // the high bit set to say another byte follows.
        for (rest = value - prefix; rest >= 128; rest >>>= 7) {
            varintWriter.writeByte(0x80 | rest & 0x7f);
        }
        // The last group is below 128, so its high bit is clear and it ends the number.
        varintWriter.writeByte(rest);
    }

    /**
     * For kind 7 the close is acted on only if expectState accepts OPENING or OPENED. The loader
     * is destroyed, the close is reported for the placement, the controller is cleared, and the
     * listener learns through slot.flag whether onAdClicked saw a click during this showing.
     */
    @Override
    public void onClose(boolean clicked) {
        switch (this.kind) {
            case 7: {
                InterstitialLoader loader = (InterstitialLoader) this.payload;
                if (loader.expectState(EnumSet.of(LoadState.OPENING, LoadState.OPENED), "closed")) {
                    loader.destroy();
                    AdSlot slot = loader.slot;
                    AdAnalytics analytics = AdAnalytics.getInstance();
                    InterstitialController controller = (InterstitialController) slot.second;
                    analytics.reportClose(controller.placementId);
                    controller.clear();
                    controller.listener.onClose(slot.flag);
                }
                return;
            }
            // Every kind other than 7 treats the payload as an Activity and finishes it, whatever
            // clicked is.
            default:
                ((Activity) this.payload).finish();
                return;
        }
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) this.payload, bundle);
    }

    /**
     * Each click branch checks for the UI thread through Logger.check before touching the shared
     * state.
     */
    @Override
    public void onAdClicked() {
        switch (this.kind) {
            case 6: {
                Triple triple = (Triple) this.payload;
                BannerController controller = (BannerController) triple.third;
                Logger.check("Not on UI thread when expected to!", AdContextProvider.isUiThread());
                // Clicks on a mediated banner count only while its state is 3, the value
                // onLoadResult sets after a successful load, so clicks before a load completes, or
                // after a failure, are neither logged nor reported.
                if (((MediationState) triple.first).state == 3) {
                    Log.println(Log.DEBUG, "AppBrain", "Mediated banner from "
                            + StringBuilderUtils.describe(((NetworkConfig) triple.second).getNetworkName())
                            + " clicked");
                    AdAnalytics.getInstance().reportClick(controller.placementId);
                    ((BannerHost) controller.container.host).listener.onClick();
                }
                return;
            }
            case 7: {
                InterstitialLoader loader = (InterstitialLoader) this.payload;
                // A click that arrives while the loader is still OPENING first moves it to OPENED,
                // so it passes the check below even if the opened callback has not come yet.
                if (loader.state == LoadState.OPENING) {
                    loader.state = LoadState.OPENED;
                }
                if (loader.expectState(EnumSet.of(LoadState.OPENED), "clicked")) {
                    AdSlot slot = loader.slot;
                    // Setting the slot flag here is what onClose later passes to the listener, and
                    // what onLoaded checks to reject selecting another interstitial once one has
                    // been shown.
                    slot.flag = true;
                    AdAnalytics analytics = AdAnalytics.getInstance();
                    InterstitialController controller = (InterstitialController) slot.second;
                    analytics.reportClick(controller.placementId);
                    controller.listener.onAdClicked();
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * For kind 7 the open is acted on only if expectState accepts OPENING; the loader then moves
     * to OPENED, an impression is reported with the network id from slot.first, and the listener
     * is told the ad opened.
     */
    @Override
    public void onOpened() {
        switch (this.kind) {
            case 7: {
                InterstitialLoader loader = (InterstitialLoader) this.payload;
                if (loader.expectState(EnumSet.of(LoadState.OPENING), "opened")) {
                    loader.state = LoadState.OPENED;
                    AdSlot slot = loader.slot;
                    AdAnalytics analytics = AdAnalytics.getInstance();
                    InterstitialController controller = (InterstitialController) slot.second;
                    analytics.reportImpression(controller.placementId, ((NetworkConfig) slot.first).networkId);
                    controller.listener.onOpened();
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * For kind 7 a load is accepted in LOADING and also in LOADING_TIMEOUT, so a load that
     * finishes after its timeout still counts. The loader becomes LOADED, a candidate is chosen
     * unless an interstitial has already been shown, and the load is reported for every accepted
     * call.
     */
    @Override
    public void onLoaded() {
        switch (this.kind) {
            case 7: {
                InterstitialLoader loader = (InterstitialLoader) this.payload;
                if (loader.expectState(EnumSet.of(LoadState.LOADING, LoadState.LOADING_TIMEOUT), "loaded")) {
                    loader.state = LoadState.LOADED;
                    AdSlot slot = loader.slot;
                    InterstitialController controller = (InterstitialController) slot.second;
                    AdSlot pending = controller.pendingSlot;
                    // Recorded before reselecting, so the listener below hears onLoaded only the
                    // first time a selection is made, even when later loads change the choice.
                    boolean hadSelection = pending.second != null;
                    // The flag is set by a click on the shown interstitial; once it is set, later
                    // loads are logged as arriving too late and no candidate is chosen.
                    if (pending.flag) {
                        Logger.warn("Interstitial already shown");
                    } else {
                        // Keep the first loaded candidate and discard every one after it.
                        ArrayList candidates = (ArrayList) pending.first;
                        int size = candidates.size();
                        InterstitialLoader selected = null;
                        int i = 0;
                        while (i < size) {
                            InterstitialLoader candidate = (InterstitialLoader) candidates.get(i);
                            i++;
                            if (selected != null) {
                                candidate.destroy();
                                continue;
                            }
                            // Candidates before the chosen one that are not yet loaded are neither
                            // chosen nor destroyed. For example, with A loading, B loaded and C
                            // loaded, B is chosen, C is destroyed and A is left as it is.
                            if (candidate.state == LoadState.LOADED) {
                                selected = candidate;
                            }
                        }
                        // Overwrites any earlier choice and may set null when no candidate is
                        // LOADED.
                        pending.second = selected;
                    }
                    AdAnalytics.getInstance().reportLoad(controller.placementId, ((NetworkConfig) slot.first).networkId);
                    if (!hadSelection) {
                        controller.listener.onLoaded();
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Both branches return the insets they received unchanged, so sibling and child handling is
     * not cut short here; each only records the new insets and redraws when they differ from the
     * last ones stored.
     */
    @Override
    public InsetsData onApplyWindowInsets(View view, InsetsData insets) {
        switch (this.kind) {
            case 5: {
                AppBarLayout appBarLayout = (AppBarLayout) this.payload;
                InsetsData applied;
                // An AppBarLayout that does not fit system windows records null, so switching
                // fitsSystemWindows also counts as a change below.
                if (appBarLayout.getFitsSystemWindows()) {
                    applied = insets;
                } else {
                    applied = null;
                }
                if (!Objects.equals(appBarLayout.lastInsets, applied)) {
                    appBarLayout.lastInsets = applied;
                    // The bar draws only when it has a status bar foreground and a top inset
                    // greater than zero; otherwise setWillNotDraw lets the view skip onDraw.
                    appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return insets;
            }
            // Every kind other than 5 treats the payload as a CoordinatorLayout.
            default: {
                InsetsImpl impl = insets.impl;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.payload;
                // Objects.equals also handles a null lastInsets, so the first call always counts
                // as a change.
                if (!Objects.equals(coordinatorLayout.lastInsets, insets)) {
                    coordinatorLayout.lastInsets = insets;
                    boolean drawStatusBar = insets.getSystemWindowInsetTop() > 0;
                    coordinatorLayout.drawStatusBarBackground = drawStatusBar;
                    // Drawing is skipped only when there is neither a status bar background to
                    // paint, meaning a top inset above zero, nor a background drawable.
                    coordinatorLayout.setWillNotDraw(!drawStatusBar && coordinatorLayout.getBackground() == null);
                    if (!impl.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = coordinatorLayout.getChildAt(i);
                            if (child.getFitsSystemWindows()
                                    && ((ChildLayoutParams) child.getLayoutParams()).behavior != null
                                    && impl.isConsumed()) {
                                break;
                            }
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                return insets;
            }
        }
    }

    /**
     * Closing a submenu also closes its root menu, found through the parent menu; then the
     * presenter's own callback, if set, is told about the original menu and flag.
     */
    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((MenuPresenterBase) this.payload).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * Acts only while the mediation state is 1 or 2, so a second result, or one that arrives after
     * another outcome, is ignored. Success moves the state to 3 and failure to 4, which keeps each
     * attempt from being counted twice.
     */
    @Override
    public void onLoadResult(boolean success) {
        if (success) {
            Triple triple = (Triple) this.payload;
            NetworkConfig network = (NetworkConfig) triple.second;
            BannerController controller = (BannerController) triple.third;
            Logger.check("Not on UI thread when expected to!", AdContextProvider.isUiThread());
            MediationState mediationState = (MediationState) triple.first;
            int current = mediationState.state;
            if (current == 1 || current == 2) {
                Log.println(Log.DEBUG, "AppBrain", "Successfully loaded mediated banner from "
                        .concat(StringBuilderUtils.describe(network.getNetworkName())));
                // State 3 is the one onAdClicked requires before it counts a click.
                mediationState.state = 3;
                // Stopping the timeout before reporting keeps the timeout path from failing a
                // banner that has already loaded.
                controller.stopTimeout();
                String placementId = controller.placementId;
                AdAnalytics analytics = AdAnalytics.getInstance();
                // Load, show and impression are reported together in this order for one successful
                // result.
                analytics.reportLoad(placementId, network.networkId);
                analytics.reportShow(placementId);
                analytics.reportImpression(placementId, network.networkId);
                // The controller adopts the winning adapter before its view is put into the
                // container.
                AdapterHolder holder = controller.adapterHolder = mediationState.adapter;
                controller.container.showView(((AppBrainBannerAdapter) holder.bannerAdapter).getView());
                // Schedules the next refresh cycle refreshInterval after this successful load.
                AdContextProvider.postDelayed(controller.refreshTask, controller.refreshInterval);
                return;
            }
        } else {
            Triple triple = (Triple) this.payload;
            BannerController controller = (BannerController) triple.third;
            Logger.check("Not on UI thread when expected to!", AdContextProvider.isUiThread());
            MediationState mediationState = (MediationState) triple.first;
            int current = mediationState.state;
            if (current == 1 || current == 2) {
                // The failed adapter is destroyed before its network is passed on as a no-fill,
                // and loading is cleared so the controller can move on to another network.
                mediationState.adapter.destroy();
                mediationState.state = 4;
                controller.loading = false;
                controller.onNetworkFailed((NetworkConfig) triple.second, AdError.NO_FILL);
                return;
            }
        }
    }

    /**
     * Builds a new PreloadController on each call, wrapping the request source held by the
     * payload's SessionParams and reusing that source's own factory and the callback from the
     * params.
     */
    @Override
    public Object createSession() {
        SessionParams params = (SessionParams) this.payload;
        AdRequestWrapper adRequestWrapper = new AdRequestWrapper(params.source);
        SessionFactory factory = params.source.factory;
        // The ad configuration comes from the registry under fixed lookup keys.
        AdConfig config = ConfigRegistry.lookup(0, "intldint", "intldsam");
        return new PreloadController(adRequestWrapper, config, factory, params.callback);
    }

    /**
     * The built ContentInfo becomes a new kind 13 delegate inside a ContentPayload; the builder
     * stays usable afterwards.
     */
    @Override
    public ContentPayload build() {
        return new ContentPayload(new TaggedDelegate(((ContentInfo.Builder) this.payload).build()));
    }

    /**
     * Kind 12 holds a platform ContentInfo.Builder made from the clip and source through
     * ContentInfoApi.
     */
    public TaggedDelegate(ClipData clip, int source) {
        this.kind = 12;
        this.payload = ContentInfoApi.newBuilder(clip, source);
    }

    public TaggedDelegate(ContentInfo payload) {
        this.kind = 13;
        // Calling getClass on the argument throws NullPointerException at once for null, so a kind
        // 13 delegate never stores a null payload.
        payload.getClass();
        this.payload = payload;
    }

    /**
     * Kind 25 keeps the content URI, its description and the link URI together.
     */
    public TaggedDelegate(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 25;
        // From API 25 the three values go into InputContentImpl; below that they are held in a
        // Triple built with tag value 6.
        if (Build.VERSION.SDK_INT >= 25) {
            this.payload = new InputContentImpl(contentUri, clipDescription, linkUri);
        } else {
            this.payload = new Triple(contentUri, clipDescription, linkUri, 6);
        }
    }
}
