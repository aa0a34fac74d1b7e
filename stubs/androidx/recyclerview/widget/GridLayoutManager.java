// Stands in for androidx.recyclerview.widget.GridLayoutManager: the column count of a RecyclerView grid.
package androidx.recyclerview.widget;

public class GridLayoutManager {
    public final int spanCount;

    public GridLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }
}
