/*
 * Global-layout callback that resizes a KeyboardAdjuster's target layout to the part of the window
 * left visible when the keyboard covers it. On each layout pass it measures the visible display
 * frame and compares it with the adjuster's cached lastVisibleHeight. Only when that value changes
 * does it write a new height into targetLayout, request layout and update the cache. In fullscreen
 * it measures against the adjuster's view. Otherwise it uses the root view and adds the decor
 * frame's top offset.
 */
package com.sylabex.compat;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import keyboard.KeyboardAdjuster;

public final class KeyboardHeightListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardAdjuster adjuster;
    /**
     * Used only to decide fullscreen. The non-fullscreen measurement reads the adjuster's own
     * activity field.
     */
    public final Activity activity;

    public KeyboardHeightListener(KeyboardAdjuster keyboardAdjuster, Activity activity) {
        this.adjuster = keyboardAdjuster;
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        boolean isFullscreen = KeyboardAdjuster.isFullscreen(this.activity);
        KeyboardAdjuster keyboardAdjuster = this.adjuster;
        keyboardAdjuster.getClass();
        int visibleHeight;
        if (isFullscreen) {
            Rect frame = new Rect();
            ((View) keyboardAdjuster.view).getWindowVisibleDisplayFrame(frame);
            visibleHeight = frame.bottom - frame.top;
        } else {
            Rect decorFrame = new Rect();
            Activity activity = (Activity) keyboardAdjuster.activity;
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(decorFrame);
            int top = decorFrame.top;
            Rect frame = new Rect();
            ((View) keyboardAdjuster.view).getWindowVisibleDisplayFrame(frame);
            visibleHeight = frame.bottom - frame.top + top;
        }
        int lastHeight = keyboardAdjuster.lastVisibleHeight;
        // Skipping unchanged heights stops a loop. The requestLayout below triggers another layout
        // pass, which then finds the cached value and returns without doing anything.
        if (visibleHeight != lastHeight) {
            int bottom = isFullscreen
                    ? ((View) keyboardAdjuster.view).getHeight()
                    : ((View) keyboardAdjuster.view).getRootView().getHeight();
            int keyboardHeight = bottom - visibleHeight;
            // A covered area larger than a quarter of the height counts as an open keyboard.
            if (keyboardHeight > bottom / 4) {
                if (isFullscreen) {
                    ((FrameLayout.LayoutParams) keyboardAdjuster.targetLayout).height = (bottom - keyboardHeight) + keyboardAdjuster.extraOffset;
                }
                else {
                    ((FrameLayout.LayoutParams) keyboardAdjuster.targetLayout).height = bottom - keyboardHeight;
                }
            }
            else if (isFullscreen) {
                ((FrameLayout.LayoutParams) keyboardAdjuster.targetLayout).height = visibleHeight + keyboardAdjuster.extraOffset;
            }
            else {
                ((FrameLayout.LayoutParams) keyboardAdjuster.targetLayout).height = bottom;
            }
            ((View) keyboardAdjuster.view).requestLayout();
            keyboardAdjuster.lastVisibleHeight = visibleHeight;
        }
    }
}
