package androidx.swiperefreshlayout.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

/**
 * Ends a combo ripple: when its animation is over the ripple view is taken out of the layout it
 * was added to, so each combo tap leaves no view behind. target is the combo view that started it.
 */
class ComboRippleRemover(@JvmField val target: Any?, @JvmField val ripple: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        (ripple.parent as? ViewGroup)?.removeView(ripple)
    }
}
