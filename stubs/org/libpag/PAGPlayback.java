// Stand-in internals for libpag's views: the shared play state; nothing is drawn, a finite play ends at once through the listeners.
package org.libpag;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class PAGPlayback<V, L> {
    interface Call<V, L> {
        void on(L listener, V view);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    final List<L> listeners = new CopyOnWriteArrayList<>();
    private final V view;
    private final Call<V, L> start;
    private final Call<V, L> end;
    private final Call<V, L> cancel;
    PAGFile composition;
    int repeatCount = 1;
    int scaleMode = PAGScaleMode.LetterBox;
    boolean playing;
    private int generation;

    PAGPlayback(V view, Call<V, L> start, Call<V, L> end, Call<V, L> cancel) {
        this.view = view;
        this.start = start;
        this.end = end;
        this.cancel = cancel;
    }

    /** Starts; a finite repeat count ends at the last frame straight after, an endless one (0 or less) plays on until stopped. */
    void play() {
        if (playing) {
            return;
        }
        playing = true;
        final int run = ++generation;
        final boolean endless = repeatCount <= 0;
        main.post(() -> {
            if (run != generation) {
                return;
            }
            for (L l : listeners) {
                start.on(l, view);
            }
            if (!endless) {
                playing = false;
                for (L l : listeners) {
                    end.on(l, view);
                }
            }
        });
    }

    void pause() {
        playing = false;
        generation++;
    }

    void stop() {
        boolean was = playing;
        pause();
        if (was) {
            for (L l : listeners) {
                cancel.on(l, view);
            }
        }
    }
}
