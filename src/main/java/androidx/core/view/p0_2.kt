package androidx.core.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * The end of the lucky bag's reveal (com.sylabex.party.lucky.LuckyBagRevealRunnable mode 1):
 * [revealed] slid out of [source] under a growing clip inside [parent]; once the slide ends the
 * clip and the slide offset are dropped, so the revealed view shows whole at its own place.
 */
class p0_2(
    @JvmField val revealed: View,
    @JvmField val source: View,
    @JvmField val parent: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        revealed.clipBounds = null
        revealed.translationY = 0f
        parent.invalidate()
    }
}
