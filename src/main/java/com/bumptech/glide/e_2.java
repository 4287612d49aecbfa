package com.bumptech.glide;

import android.app.Application;
import android.view.View;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The app's helpers for the running Application, the press animation of clicked views and
 * copying text to the clipboard.
 */
public final class e_2 {
    private static final float PRESS_SCALE = 0.9f;
    private static final long PRESS_DURATION = 300L;

    private e_2() {
    }

    /** The running Application. */
    public static Application R() {
        return Utils.getApp();
    }

    /** The press animation with the usual depth and length. */
    public static void N(View view) {
        O(view, PRESS_SCALE, PRESS_DURATION);
    }

    /** The press animation to the given scale, with the usual length. */
    public static void P(View view, float scale) {
        O(view, scale, PRESS_DURATION);
    }

    /**
     * Shrinks the view to scale and lets it grow back to its size, each half taking half of
     * duration (ms). A press that comes while the last one runs starts over from the current size.
     */
    public static void O(final View view, float scale, long duration) {
        final long half = duration / 2;
        view.animate().cancel();
        view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .setDuration(half)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.animate().scaleX(1f).scaleY(1f).setDuration(half).start();
                    }
                })
                .start();
    }

    /** Puts the text on the clipboard as plain text. */
    public static void I(CharSequence text) {
        ClipboardUtils.copyText(text);
    }
}
