/*
 * Reacts to the bulb PAG clip's playback. When the clip starts, it sets up the fragment's rolling
 * number, gives it a starting value and schedules the roll through startRollAnimation. When the
 * clip ends, it dismisses the fragment.
 */
package com.sylabex.ofo.business.home.fragment

import android.view.animation.AccelerateInterpolator
import com.yy.mobile.rollingtextview.RollingTextView
import com.yy.mobile.rollingtextview.strategy.Direction
import com.yy.mobile.rollingtextview.strategy.a
import com.yy.mobile.rollingtextview.strategy.c_2
import org.libpag.PAGImageView

class BulbAnimationListener(
    private val fragment: BulbAnimationFragment,
    private val type: Int
) : PAGImageView.PAGImageViewListener {

    override fun onAnimationStart(view: PAGImageView) {
        // Duration, char strategy, digit order 0 to 9 and an accelerating interpolator are all set
        // before the starting text is assigned.
        fragment.binding.run {
            (avatarView as RollingTextView).animationDuration = 1570
            (avatarView as RollingTextView).charStrategy = c_2(a(Direction.SCROLL_UP))
            (avatarView as RollingTextView).addCharOrder("0123456789")
            (avatarView as RollingTextView).animationInterpolator = AccelerateInterpolator()

            // A null Bundle and a missing "end" key both give 0.
            val end = fragment.arguments?.getInt("end") ?: 0
            // Type 0 shows "100" and passes RollToZero to startRollAnimation; any other type shows
            // "0" and passes RollToEndValue with end.
            if (type == 0) {
                (avatarView as RollingTextView).setText("100", false)
                fragment.startRollAnimation(RollToZero(fragment))
            } else {
                (avatarView as RollingTextView).setText("0", false)
                fragment.startRollAnimation(RollToEndValue(fragment, end))
            }
        }
    }

    override fun onAnimationEnd(view: PAGImageView) {
        // Dismissing with state loss allowed avoids an exception when the clip ends after the
        // fragment's state has been saved.
        fragment.dismissAllowingStateLoss()
    }

    override fun onAnimationCancel(view: PAGImageView) {

    }

    override fun onAnimationRepeat(view: PAGImageView) {

    }

    override fun onAnimationUpdate(view: PAGImageView) {

    }
}
