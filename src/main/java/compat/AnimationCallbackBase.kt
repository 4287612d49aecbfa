package compat

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

/**
 * An animated drawable's callback whose end arrives at [onAnimationEnd2] with the drawable that
 * ended (an end without a drawable is not handed on).
 */
abstract class AnimationCallbackBase : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        if (drawable != null) onAnimationEnd2(drawable)
    }

    abstract fun onAnimationEnd2(drawable: Drawable)
}
