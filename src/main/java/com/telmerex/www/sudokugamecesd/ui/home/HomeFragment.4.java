package com.telmerex.www.sudokugamecesd.ui.home;

import android.view.SurfaceHolder;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import unnamed.ContextDrawables;
import unnamed.DrawableHelper;
import unnamed.HostActivity;
import unnamed.BaseFragment;
import unnamed.BoardListener;

/**
 * Fragment that also takes board, surface and seek-bar callbacks. configureGrid keeps the visible
 * symbol slots and the number picker range in step with the grid size and gameType.
 */
public class HomeFragment extends BaseFragment implements
        BoardListener,
        SurfaceHolder.Callback,
        SeekBar.OnSeekBarChangeListener {

  /**
   * Used as the context for every drawable lookup in configureGrid, so it must be set before that
   * method runs.
   */
  public HostActivity activity;
  /**
   * Read by configureGrid to pick the symbol set. The values it handles are "flags", "animals",
   * "fruits", "letters", "number" and, for size "10" only, "cross".
   */
  public String gameType;
  /**
   * Root view searched for the symbol slots txt_0 to txt_9 and for the number picker.
   */
  public SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Scratch reference reused for each slot lookup. After configureGrid returns it points at the
   * last view touched, not at any fixed slot.
   */
  public TextView countView;
  public RecyclerView recyclerView;
  public CheckBox checkBox;

  // Sets up the symbol views and the number picker for the given grid size and the current game type.
  public final void configureGrid(String grid_size) {
    // Every lookup goes through swipeRefreshLayout, so it must already hold the inflated layout
    // with these ids. findViewById returns null for an id that is not in the tree, and the next
    // call on that result throws.
    NumberPicker numberPicker = (NumberPicker) swipeRefreshLayout.findViewById(R.id.numpick);
    // Clears any labels left by an earlier "letters" setup before the range changes. Once an array
    // is set, NumberPicker shows displayedValues[value - minValue], so without this reset a later
    // image or "number" setup would still show letters. An old array shorter than the new range
    // would also be indexed past its end, for example a 4-entry array under a 1..9 range at value
    // 5.
    numberPicker.setDisplayedValues(null);
    // The String switch compares with equals(), so grid_size must match exactly. "9" matches, but
    // " 9" or "09" miss every case and leave all views as they were, apart from the picker labels
    // cleared above. A null grid_size throws NullPointerException here, and so does a null
    // gameType once a nested switch is reached.
    switch (grid_size) {
      case "2":
        // Size "2" shows slots 3 and 4 and hides 5 to 9. Slots 1 and 2 are never hidden by this
        // method, so they stay visible for every grid size.
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
        countView.setVisibility(android.view.View.GONE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
        countView.setVisibility(android.view.View.GONE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_7);
        countView.setVisibility(android.view.View.GONE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_8);
        countView.setVisibility(android.view.View.GONE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_9);
        countView.setVisibility(android.view.View.GONE);
        // Slot visibility is set before the game type is looked at. An unrecognised gameType still
        // gets the right number of visible slots, but keeps the symbols and picker range from the
        // previous call.
        switch (gameType) {
          case "flags":
            // Image sets call clearTextViews() before assigning pictures, and set no text of their
            // own on any slot.
            clearTextViews();
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.australia));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.canada));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.brazil));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.beliguim));
            // The range matches the four visible slots. The value is reset to 1 so that every grid
            // change starts on the first symbol instead of a value carried over from the previous
            // grid.
            numberPicker.setMaxValue(4);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;

          case "animals":
            clearTextViews();
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.cheetah));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.cowh));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.dogh));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.frogh));
            numberPicker.setMaxValue(4);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          case "fruits":
            clearTextViews();
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.watermelon));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.cherry));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.orange));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.plum));
            numberPicker.setMaxValue(4);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          // The "letters" branches give each slot a capital letter on a white box, and the slot
          // count follows the grid size (A to D here).
          case "letters":
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("A");
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.box_white));
            countView.setText("B");
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setText("C");
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setText("D");
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(4);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            // Four labels for the range 1..4, so value v shows the entry at index v - 1 (value 3
            // shows "c").
            numberPicker.setDisplayedValues(new String[]{"a", "b", "c", "d"});
            break;
          // The "number" branches do not call clearTextViews(). Each visible slot has its digit
          // text written over directly.
          case "number":
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("1");
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setText("2");
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.box_white));
            countView.setText("3");
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setText("4");
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(4);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
        }
        break;
      // Size "6" shows slots 3 to 6 and hides 7 to 9, so together with slots 1 and 2 six symbols
      // are visible.
      case "6":
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_7);
        countView.setVisibility(android.view.View.GONE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_8);
        countView.setVisibility(android.view.View.GONE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_9);
        countView.setVisibility(android.view.View.GONE);
        switch (gameType) {
          case "flags":
            clearTextViews();
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            // ContextDrawables and DrawableHelper are both called with the same (activity,
            // drawable id) pair. Which one is used varies by branch, not by symbol.
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.australia));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.canada));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.brazil));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.beliguim));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.italy));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.uk));
            // The picker range 1..6 matches the six visible slots, and the value is reset to the
            // first symbol.
            numberPicker.setMaxValue(6);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;

          case "animals":
            clearTextViews();
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.cheetah));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.cowh));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.dogh));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.frogh));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.horseh));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.lionh));
            numberPicker.setMaxValue(6);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          case "fruits":
            clearTextViews();
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.watermelon));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.cherry));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.orange));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.plum));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.peach));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.kiwi));
            numberPicker.setMaxValue(6);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          case "letters":
            clearTextViews();
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("A");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setText("B");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setText("C");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setText("D");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setText("E");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setText("F");
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(6);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            // Six labels for the range 1..6, so value 6 shows "f".
            numberPicker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f"});
            break;
          case "number":
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("1");
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setText("2");
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setText("3");
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setText("4");
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setText("5");
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setText("6");
            countView.setBackground(
                    DrawableHelper.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(6);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
        }
        break;
      // Size "9" makes slots 3 to 9 visible, so all nine symbol slots show.
      case "9":
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_7);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_8);
        countView.setVisibility(android.view.View.VISIBLE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_9);
        countView.setVisibility(android.view.View.VISIBLE);
        switch (gameType) {
          case "flags":
            clearTextViews();
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.australia));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.canada));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.brazil));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.beliguim));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.italy));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.uk));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_7);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.germany));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_8);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.japn));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_9);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.usa));
            // The picker range 1..9 matches the nine visible slots, and the value is reset to the
            // first symbol.
            numberPicker.setMaxValue(9);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;

          case "animals":
            clearTextViews();
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cheetah));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cowh));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.dogh));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.frogh));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.horseh));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.lionh));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_7);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.monh));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_8);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.snakeh));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_9);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.tigerh));
            numberPicker.setMaxValue(9);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          case "fruits":
            clearTextViews();
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.watermelon));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cherry));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.orange));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.plum));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.peach));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.kiwi));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_7);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.apple));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_8);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.pineapple));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_9);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.banana));
            numberPicker.setMaxValue(9);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          case "letters":
            clearTextViews();
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("A");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setText("B");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setText("C");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setText("D");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setText("E");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setText("F");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_7);
            countView.setText("G");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_8);
            countView.setText("H");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_9);
            countView.setText("I");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(9);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            // Labels are set after the range so the array length equals max - min + 1 = 9. Value 1
            // shows "a" and value 9 shows "i", in lower case while the tiles show capitals. Only
            // the label changes, so getValue() still returns 1..9.
            numberPicker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f", "g", "h", "i"});
            break;
          case "number":
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("1");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setText("2");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setText("3");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setText("4");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setText("5");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setText("6");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_7);
            countView.setText("7");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_8);
            countView.setText("8");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_9);
            countView.setText("9");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(9);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
        }
        break;
      // Size "10" hides slots 3 to 9, leaving only slots 1 and 2. Every game type below sets the
      // picker to 1..2 to match.
      case "10":
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
        countView.setVisibility(android.view.View.GONE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
        countView.setVisibility(android.view.View.GONE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
        countView.setVisibility(android.view.View.GONE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
        countView.setVisibility(android.view.View.GONE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_7);
        countView.setVisibility(android.view.View.GONE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_8);
        countView.setVisibility(android.view.View.GONE);
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_9);
        countView.setVisibility(android.view.View.GONE);

        switch (gameType) {
          case "fruits":
            clearTextViews();
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.watermelon));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cherry));
            numberPicker.setMaxValue(2);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          case "flags":
            clearTextViews();
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.australia));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.canada));
            numberPicker.setMaxValue(2);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;

          case "animals":
            clearTextViews();
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cheetah));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.cowh));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            numberPicker.setMaxValue(2);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;

          case "letters":
            clearTextViews();
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("A");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setText("B");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(2);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            numberPicker.setDisplayedValues(new String[]{"a", "b", "c", "d", "e", "f"});
            break;
          case "number":
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(2);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;
          // "cross" assigns no images or text to any slot. It only runs clearTextViews() and sets
          // the picker range.
          case "cross":
            clearTextViews();
            numberPicker.setMaxValue(2);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;

        }
        break;
      // Size "11" sets all ten slots, including txt_0, to visible white boxes with digits before
      // looking at gameType, so every game type gets the same slots. This is the only case that
      // touches txt_0. In the other sizes it keeps whatever visibility it had before.
      case "11":
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("1");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("2");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("3");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("4");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("5");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("6");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_7);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("7");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_8);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("8");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_9);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("9");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));
        countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_0);
        countView.setVisibility(android.view.View.VISIBLE);
        countView.setText("0");
        countView.setBackground(
                ContextDrawables.getDrawable(activity, R.drawable.box_white));

        // Only "number" sets the picker range for size "11". Any other game type leaves the range
        // from the last call, with its labels already cleared at the top.
        switch (gameType) {
          case "number":
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_1);
            countView.setText("1");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_2);
            countView.setText("2");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_3);
            countView.setText("3");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_4);
            countView.setText("4");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_5);
            countView.setText("5");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_6);
            countView.setText("6");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_7);
            countView.setText("7");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_8);
            countView.setText("8");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            countView = (TextView) swipeRefreshLayout.findViewById(R.id.txt_9);
            countView.setText("9");
            countView.setBackground(
                    ContextDrawables.getDrawable(activity, R.drawable.box_white));
            numberPicker.setMaxValue(9);
            numberPicker.setMinValue(1);
            numberPicker.setValue(1);
            break;

        }

        break;
    }


  }

}
