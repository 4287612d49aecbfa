// Stand-in for the animated-image (APNG / animated WebP) decoder library's drawable, which isn't
// served here: an animation played a set number of loops that tells its callbacks when it starts
// and ends. Drawing its frames is left to a subclass; no decoder hands Glide such drawables here.
package decoder;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class AnimatedImage extends Drawable implements Animatable2 {
    private final List<AnimationCallback> callbacks = new ArrayList<>();
    private int loopCount;
    private boolean started;

    /** How many times the animation plays (0: without end). */
    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public boolean isRunning() {
        return started;
    }

    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;
        for (AnimationCallback callback : new ArrayList<>(callbacks)) {
            callback.onAnimationStart(this);
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        for (AnimationCallback callback : new ArrayList<>(callbacks)) {
            callback.onAnimationEnd(this);
        }
    }

    @Override
    public void registerAnimationCallback(AnimationCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public boolean unregisterAnimationCallback(AnimationCallback callback) {
        return callbacks.remove(callback);
    }

    @Override
    public void clearAnimationCallbacks() {
        callbacks.clear();
    }
}
