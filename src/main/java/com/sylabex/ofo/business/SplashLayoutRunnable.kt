package com.sylabex.ofo.business

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.F_2
import app.web.ScrollTouchListener

/**
 * step selects the stage: 0 builds the columns, 1 navigates on, 2 tilts the layout, and any other
 * value starts the scrolling.
 */
class SplashLayoutRunnable(val splashActivity: SplashActivity, val step: Int) :
    Runnable {
    override fun run() {
        when (step) {
            0 -> if (splashActivity.isUIAvailable()) {
                splashActivity.binding.flBg.visibility = View.VISIBLE
                splashActivity.binding.scrollView.setOnTouchListener(
                    ScrollTouchListener(
                        3
                    )
                )
                splashActivity.addImageViews(splashActivity.introImagesA, splashActivity.binding.llLeft)
                splashActivity.addImageViews(splashActivity.introImagesB, splashActivity.binding.llMid)
                splashActivity.addImageViews(splashActivity.introImagesC, splashActivity.binding.llRight)
                // Steps 2 and 3 read view width and height, which stay zero until layout has run.
                F_2.a(
                    splashActivity.binding.lrConstraint,
                    SplashLayoutRunnable(splashActivity, 2)
                )
                F_2.a(
                    splashActivity.binding.llMid,
                    SplashLayoutRunnable(splashActivity, 3)
                )
            }

            1 -> splashActivity.navigateNext()
            2 -> {
                // A width of 1000 px puts the pivot at 300 px on the top edge, and the layout
                // turns 15 degrees counterclockwise around it.
                splashActivity.binding.lrConstraint.pivotX =
                    splashActivity.binding.lrConstraint.width * 0.3f
                splashActivity.binding.lrConstraint.pivotY =
                    0 * splashActivity.binding.lrConstraint.height.toFloat()
                splashActivity.binding.lrConstraint.rotation = -15f
            }

            else -> {
                val first = splashActivity.binding.llMid.getChildAt(0)
                if (first != null) {
                    // Gap between the 8 stacked items of the middle column.
                    val space =
                        (splashActivity.binding.llMid.height - first.height * 8) / 7
                    // With a column 1,600 px high and 180 px items, space is 160 / 7 = 22 (integer
                    // division) and delta is 202 × 4 = 808 px. All three columns reuse the middle
                    // column's numbers.
                    val delta = (first.height + space) * 4
                    val lAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        splashActivity.binding.llLeft, PropertyValuesHolder.ofFloat(
                            "translationY", -delta.toFloat()
                        )
                    )
                    // 1 is RESTART and -1 is INFINITE, so each column scrolls up by delta and then
                    // jumps back to the start.
                    lAnimator.repeatMode = 1
                    lAnimator.duration = 16000
                    lAnimator.repeatCount = -1
                    val cAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        splashActivity.binding.llMid, PropertyValuesHolder.ofFloat(
                            "translationY", -delta.toFloat()
                        )
                    )
                    cAnimator.repeatMode = 1
                    cAnimator.duration = 18000
                    cAnimator.repeatCount = -1
                    val rAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        splashActivity.binding.llRight, PropertyValuesHolder.ofFloat(
                            "translationY", -delta.toFloat()
                        )
                    )
                    rAnimator.repeatMode = 1
                    rAnimator.duration = 14200
                    rAnimator.repeatCount = -1
                    splashActivity.logoAnimator.playTogether(lAnimator, cAnimator, rAnimator)
                    // The linear interpolator keeps the speed constant, so no easing shows at the
                    // loop seam. The three durations make the columns move at different speeds.
                    splashActivity.logoAnimator.interpolator = LinearInterpolator()
                    splashActivity.logoAnimator.start()
                }
            }
        }
    }
}
