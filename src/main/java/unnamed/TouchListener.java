/*
 * Forwards every touch on the view it is set on to the GestureDetector stored in delegate.payload.
 * The detector's answer tells the view whether the event was consumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hands each touch to the gesture detector that the delegate (kind 22) holds.
 */
public final class TouchListener implements View.OnTouchListener {
    public final TaggedDelegate delegate;

    // kind: only 0 is used
    public TouchListener(int kind, TaggedDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return ((GestureDetector) delegate.payload).onTouchEvent(event);
    }
}
