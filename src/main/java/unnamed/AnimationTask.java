/*
 * A TimerTask that stops the given AnimationDrawable when its Timer fires; run executes on the
 * Timer's thread.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import java.util.TimerTask;

/**
 * Stops the animation when the timer runs it.
 */
public final class AnimationTask extends TimerTask {
    public final AnimationDrawable animation;

    // kind: only 0 is used
    public AnimationTask(AnimationDrawable animation, int kind) {
        this.animation = animation;
    }

    @Override
    public final void run() {
        animation.stop();
    }
}
