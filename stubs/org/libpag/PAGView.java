// Stand-in for libpag's PAGView: a view that shows nothing; play() starts and, for a finite repeat count, ends at once through the listeners.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGView extends View {
    private final PAGPlayback<PAGView, PAGViewListener> playback = new PAGPlayback<>(this,
            PAGViewListener::onAnimationStart, PAGViewListener::onAnimationEnd, PAGViewListener::onAnimationCancel);

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);

        void onAnimationUpdate(PAGView view);
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null && !playback.listeners.contains(listener)) {
            playback.listeners.add(listener);
        }
    }

    public void removeListener(PAGViewListener listener) {
        playback.listeners.remove(listener);
    }

    public void setComposition(PAGFile composition) {
        playback.composition = composition;
    }

    public PAGFile getComposition() {
        return playback.composition;
    }

    public void setRepeatCount(int repeatCount) {
        playback.repeatCount = repeatCount;
    }

    public void setScaleMode(int scaleMode) {
        playback.scaleMode = scaleMode;
    }

    public int getScaleMode() {
        return playback.scaleMode;
    }

    public void play() {
        playback.play();
    }

    public void pause() {
        playback.pause();
    }

    public void stop() {
        playback.stop();
    }

    public boolean isPlaying() {
        return playback.playing;
    }

    /** Loads the file at path into view, then hands it to listener (the work of a path load run off the caller). */
    public static void a(PAGView view, String path, PAGFile.LoadListener listener) {
        PAGFile file = PAGFile.Load(path);
        view.setComposition(file);
        if (listener != null) {
            listener.onLoad(file);
        }
    }
}
