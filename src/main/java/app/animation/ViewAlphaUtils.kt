package app.animation

import android.os.Build
import android.view.View

/** Sets a view's transition alpha (the alpha transitions animate, on top of the view's own). */
object ViewAlphaUtils {
    @JvmField
    val impl = Impl()

    class Impl {
        fun setTransitionAlpha(view: View, alpha: Float) {
            if (Build.VERSION.SDK_INT >= 29) {
                view.transitionAlpha = alpha
            } else {
                view.alpha = alpha
            }
        }
    }
}
