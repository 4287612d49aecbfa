/*
 * Wraps ObjectAnimator.setAutoCancel, which lets starting this animator cancel running animators
 * on the same target and properties.
 */
package ui.animation;

import android.animation.ObjectAnimator;

import androidx.annotation.NonNull;

public abstract class AnimatorUtil {
    public static void setAutoCancel(@NonNull ObjectAnimator objectAnimator, boolean cancel) {
        objectAnimator.setAutoCancel(cancel);
    }
}
