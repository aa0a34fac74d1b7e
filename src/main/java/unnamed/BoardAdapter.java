/*
 * Binds one grid_cell view per entry of keys, sized so that the columns share a fixed part of the
 * screen width. Tic-tac-toe, word and number-guess boards only show text. The other boards also
 * get a block box, bold black or normal blue text, and for picture themes a background set through
 * the HomeFragment listener. Taps go to the BoardListener with the cell's position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.telmerex.sudokugamecesd.sudokucesdfree.R;
import com.telmerex.www.sudokugamecesd.ui.home.HomeFragment;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The board: one info_text cell per key, showing the key, or nothing for the markers "y" and "*".
 * On a Sudoku board the given cells (their positions in fields) are drawn bold and black on their
 * block's box, the others blue; picture themes show a picture instead.
 */
public final class BoardAdapter extends RecyclerView.Adapter<BoardAdapter.CellHolder> {
    public static final class CellHolder extends RecyclerView.ViewHolder {
        public CellHolder(View itemView) {
            super(itemView);
        }
    }

    // The box of each 3x3 block, picked so that no two neighbouring blocks share one.
    public static final int[] BLOCK_BOXES = {R.drawable.box_rect5, R.drawable.box_rect2, R.drawable.box_rect1};

    public final Context context;
    /**
     * One entry per cell, in row order; its length is the item count.
     */
    public final String[] keys;
    /**
     * Positions of the given cells as decimal strings, compared with String.valueOf(position).
     */
    public final String[] fields;
    public final String gameType;
    public final int columns;
    public final int cellSize;
    public BoardListener listener;

    /**
     * solution is not read: the cells show keys. Cells share the width of the screen, or of
     * two fifths of it in landscape.
     */
    public BoardAdapter(Context context, String[] keys, String[] fields, String gameType, String wordLength,
                        ArrayList solution, int screenWidth, boolean landscape) {
        this.context = context;
        this.keys = keys;
        this.fields = fields;
        this.gameType = gameType;
        // as the fragment's grid: tic-tac-toe 3 columns, a 2x2 Sudoku 4, otherwise the length
        columns = gameType.equals("cross") ? 3 : wordLength.equals("2") ? 4 : Integer.parseInt(wordLength);
        // For example, width 1080 in portrait with 9 columns gives 972 / 9 = 108 px; in landscape
        // it gives 432 / 9 = 48 px.
        cellSize = (landscape ? screenWidth * 2 / 5 : screenWidth * 9 / 10) / columns;
    }

    @Override
    public final CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CellHolder(LayoutInflater.from(context).inflate(R.layout.grid_cell, parent, false));
    }

    @Override
    public final void onBindViewHolder(CellHolder holder, final int position) {
        TextView cell = holder.itemView.findViewById(R.id.info_text);
        // Set on every bind, because recycled views may have come from another board.
        cell.getLayoutParams().width = cellSize;
        cell.getLayoutParams().height = cellSize;
        String key = keys[position];
        boolean blank = key == null || key.equals("y") || key.equals("*");
        cell.setText(blank ? "" : key);
        switch (gameType) {
            case "cross":
            case "word":
            case "guessnum":
                break;
            default:
                // Blocks are 3x3 on a 9 board, 2 rows of 3 on a 6 board, 2x2 on a 4 board.
                int blockWidth = columns == 4 ? 2 : 3, blockHeight = columns == 9 ? 3 : 2;
                // Block row plus block column: on a 9 board, position 40 (row 4, column 4) gives 1
                // + 1 = 2, so box_rect1; on a 6 board, position 7 gives 0 + 0 = 0.
                int block = position / columns / blockHeight + position % columns / blockWidth;
                cell.setBackgroundResource(BLOCK_BOXES[block % 3]);
                // fields is searched from the start on every bind.
                boolean given = Arrays.asList(fields).contains(String.valueOf(position));
                cell.setTypeface(null, given ? Typeface.BOLD : Typeface.NORMAL);
                cell.setTextColor(given ? Color.BLACK : Color.BLUE);
                // Picture themes cast the listener to HomeFragment, so on those boards the
                // listener must be one.
                if (!blank && (gameType.equals("animals") || gameType.equals("fruits") || gameType.equals("flags"))) {
                    ((HomeFragment) listener).setThemeBackground(cell, key);
                }
                break;
        }
        // listener must be set before the cells are bound and tapped, or the click throws.
        holder.itemView.setOnClickListener(v -> listener.onCellClick(position));
    }

    @Override
    public final int getItemCount() {
        return keys.length;
    }
}
