// Stands in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout: a frame that refreshes when pulled down while its child can't scroll up.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnChildScrollUpCallback {
        boolean canChildScrollUp(SwipeRefreshLayout parent, View child);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnChildScrollUpCallback scrollUpCallback;
    private boolean refreshing;
    private float startY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public final void setOnChildScrollUpCallback(OnChildScrollUpCallback callback) {
        scrollUpCallback = callback;
    }

    // The refresh indicator is drawn in the first colour.
    public final void setColorSchemeResources(int... colorResIds) {
        // Keeps only the first colour, while SwipeRefreshLayout's spinner cycles through all of
        // them.
        paint.setColor(getContext().getColor(colorResIds[0]));
    }

    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    // A downward move past the touch slop, not refreshing, with a child that can't scroll up.
    private boolean isPull(MotionEvent ev) {
        View child = getChildAt(0);
        boolean canScrollUp = scrollUpCallback != null ? scrollUpCallback.canChildScrollUp(this, child)
                : child != null && child.canScrollVertically(-1);
        return !refreshing && ev.getY() - startY > touchSlop && !canScrollUp;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) startY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && isPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) startY = ev.getY();
        // Refreshes on release after any pull past the touch slop, while SwipeRefreshLayout needs
        // a longer drag and follows it with a moving spinner.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && isPull(ev)) {
            setRefreshing(true);
            if (refreshListener != null) refreshListener.onRefresh();
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float radius = 12 * getResources().getDisplayMetrics().density;
        // A still circle, while SwipeRefreshLayout draws an animated spinner.
        if (refreshing) canvas.drawCircle(getWidth() / 2f, 2 * radius, radius, paint);
    }
}
