package decoder;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;
import java.util.List;

/**
 * An animated image drawable that plays its frames a given number of loops (0: endlessly) and tells
 * its registered callbacks when playing starts and ends. Subclasses draw the frames and call
 * {@link #dispatchStart()} / {@link #dispatchEnd()}.
 */
public abstract class AnimatedImage extends Drawable implements Animatable2Compat {
    private final List<AnimationCallback> callbacks = new ArrayList<>();
    private int loopCount;

    public int getLoopCount() {
        return loopCount;
    }

    /** How many times the frames play before the animation ends; 0 plays on until stopped. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    public boolean isStarted() {
        return isRunning();
    }

    public boolean getStarted() {
        return isRunning();
    }

    @Override
    public void registerAnimationCallback(@NonNull AnimationCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void addAnimationCallback(@NonNull AnimationCallback callback) {
        registerAnimationCallback(callback);
    }

    @Override
    public boolean unregisterAnimationCallback(@NonNull AnimationCallback callback) {
        return callbacks.remove(callback);
    }

    @Override
    public void clearAnimationCallbacks() {
        callbacks.clear();
    }

    protected void dispatchStart() {
        for (AnimationCallback callback : new ArrayList<>(callbacks)) {
            callback.onAnimationStart(this);
        }
    }

    protected void dispatchEnd() {
        for (AnimationCallback callback : new ArrayList<>(callbacks)) {
            callback.onAnimationEnd(this);
        }
    }
}
