// Stands in for androidx.recyclerview.widget.RecyclerView: a grid of one view per adapter item, no recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView owner;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        // Rebuilds the items of the view this adapter is attached to.
        public final void notifyDataSetChanged() {
            // Rebuilds every view at once, while RecyclerView defers the rebinding to its next
            // layout pass.
            if (owner != null) owner.populate();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private int spanCount = 1;
    private int cellWidth, cellHeight;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setLayoutManager(GridLayoutManager layout) {
        spanCount = layout.spanCount;
        requestLayout();
    }

    public final void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.owner = null;
        this.adapter = adapter;
        if (adapter != null) adapter.owner = this;
        populate();
    }

    public final Adapter getAdapter() {
        return adapter;
    }

    // The holder of the item at position.
    public final ViewHolder findViewHolderForAdapterPosition(int position) {
        // Throws for a position outside the list, while RecyclerView returns null when no holder
        // is found.
        return holders.get(position);
    }

    @SuppressWarnings("unchecked")
    private void populate() {
        removeAllViews();
        holders.clear();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Every item gets a holder of view type 0, created and bound at once, while
            // RecyclerView asks the adapter for view types and binds only the items it lays out.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    // Every cell takes the size of the largest item, spanCount cells a row, the rows centred.
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        cellWidth = 0;
        cellHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthSpec, heightSpec);
            cellWidth = Math.max(cellWidth, child.getMeasuredWidth());
            cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
        }
        int rows = (getChildCount() + spanCount - 1) / spanCount;
        setMeasuredDimension(resolveSize(spanCount * cellWidth, widthSpec), resolveSize(rows * cellHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int start = (r - l - spanCount * cellWidth) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            int left = start + i % spanCount * cellWidth, top = i / spanCount * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
