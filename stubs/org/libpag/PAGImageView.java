// Stand-in for libpag's PAGImageView: an image view that shows nothing; play() starts and, for a finite repeat count, ends at once through the listeners.
package org.libpag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PAGImageView extends View {
    private final PAGPlayback<PAGImageView, PAGImageViewListener> playback = new PAGPlayback<>(this,
            PAGImageViewListener::onAnimationStart, PAGImageViewListener::onAnimationEnd, PAGImageViewListener::onAnimationCancel);

    public PAGImageView(Context context) {
        super(context);
    }

    public PAGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface PAGImageViewListener {
        void onAnimationStart(PAGImageView view);

        void onAnimationEnd(PAGImageView view);

        void onAnimationCancel(PAGImageView view);

        void onAnimationRepeat(PAGImageView view);

        void onAnimationUpdate(PAGImageView view);
    }

    public void addListener(PAGImageViewListener listener) {
        if (listener != null && !playback.listeners.contains(listener)) {
            playback.listeners.add(listener);
        }
    }

    public void removeListener(PAGImageViewListener listener) {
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

    /**
     * Nothing is drawn. onAnimationStart fires on the main thread and, for a finite repeat count,
     * onAnimationEnd follows at once, where libpag plays the frames. onAnimationRepeat and
     * onAnimationUpdate are never called.
     */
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
}
