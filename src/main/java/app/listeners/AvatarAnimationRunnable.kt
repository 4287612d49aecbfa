/*
 * Runnable whose private mode is fixed by the public constructor that builds it. The first
 * constructor sets mode 0 and forwards its three objects and the flag to g9.a. The second sets
 * mode 1 and shows the next avatar from the fragment's queue, refilling the queue from the list
 * once it runs dry, so repeated runs cycle through the list. When animate is false, mode 1 also
 * starts an endless vertical bob on the image.
 */
package app.listeners

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import image.loadImage
import com.inmobi.media.g9
import com.inmobi.media.h9
import com.inmobi.media.j9
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.ofo.business.match.fragments.MatchingFragment

class AvatarAnimationRunnable private constructor(
    val mode: Int,
    val target: Any,
    val animate: Boolean,
    val second: Any,
    val view: View
) : Runnable {

    constructor(target: h9, animate: Boolean, second: g9, view: j9) : this(0, target, animate, second, view)

    constructor(target: MatchingFragment, second: List<*>, view: LitCornerImageView, animate: Boolean) :
        this(1, target, animate, second, view)

    override fun run() {
        when (mode) {
            0 -> {
                val impressionCallback = target as h9
                val eventTracker = second as g9
                val callback = view as j9
                g9.a(impressionCallback, animate, eventTracker, callback)
            }
            else -> {
                val requestCallback = target as MatchingFragment
                val items = second as List<String>
                val matchingView = view as LitCornerImageView
                val shouldAnimate = animate
                val h = requestCallback.avatarQueue
                // The queue is refilled only when it is empty, so queued items are all shown
                // before the list repeats. With an empty items list the queue stays empty.
                if (h.isEmpty()) {
                    h.addAll(items)
                }
                loadImage(matchingView, h.poll())
                if (!shouldAnimate) {
                    // Keyframes 0, up 5, 0, down 5, 0 (each 5.0f first passed through s_2.h) move
                    // the view up, back, down and back once per cycle.
                    ObjectAnimator.ofFloat(
                        matchingView,
                        "translationY",
                        *floatArrayOf(
                            0.0f,
                            -kotlin.jvm.internal.s_2.h(5.0f).toFloat(),
                            0.0f,
                            kotlin.jvm.internal.s_2.h(5.0f).toFloat(),
                            0.0f
                        )
                    ).apply {
                        // A repeatCount of -1 equals ValueAnimator.INFINITE, and the animator is
                        // not kept here, so this class never stops the bob.
                        repeatCount = -1
                        interpolator = LinearInterpolator()
                        duration = 2000L
                    }.start()
                }
            }
        }
    }
}
