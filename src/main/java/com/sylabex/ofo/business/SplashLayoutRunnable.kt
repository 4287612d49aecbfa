/*
 * Builds the splash screen's layout in steps, each run as a separate Runnable against the same
 * SplashActivity. Step 0 shows the background, fills the three image columns and registers
 * one-shot pre-draw listeners that later run steps 2 and 3, once the views have been measured.
 * Step 1 moves on to the next screen. Step 2 tilts the title layout, and step 3, which also covers
 * any other step number, starts endless upward scrolling of the three columns through the
 * activity's shared logoAnimator.
 */
package com.sylabex.ofo.business

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.core.view.OneShotPreDrawListener
import app.web.ScrollTouchListener

class SplashLayoutRunnable(val splashActivity: SplashActivity, val step: Int) :
    Runnable {
    override fun run() {
        // activity_splash's views as LayoutVariantBinding holds them.
        val b = splashActivity.binding
        val flBg = b.frameLayout
        val scrollView = b.footerView
        val llLeft = b.iconView as LinearLayout
        val llMid = b.infoView as LinearLayout
        val llRight = b.extraView as LinearLayout
        val lrConstraint = b.titleView
        when (step) {
            // Only step 0 checks isUIAvailable; steps 2 and 3 are scheduled from inside this
            // check, so they run only after it passed.
            0 -> if (splashActivity.isUIAvailable()) {
                flBg.visibility = View.VISIBLE
                scrollView.setOnTouchListener(
                    ScrollTouchListener(
                        3
                    )
                )
                splashActivity.addImageViews(splashActivity.introImagesA, llLeft)
                splashActivity.addImageViews(splashActivity.introImagesB, llMid)
                splashActivity.addImageViews(splashActivity.introImagesC, llRight)
                // Pre-draw listeners fire after layout, so steps 2 and 3 read measured sizes, and
                // llMid already holds the images added above.
                OneShotPreDrawListener.add(
                    lrConstraint,
                    SplashLayoutRunnable(splashActivity, 2)
                )
                OneShotPreDrawListener.add(
                    llMid,
                    SplashLayoutRunnable(splashActivity, 3)
                )
            }

            1 -> splashActivity.navigateNext()
            2 -> {
                // The pivot sits at 30% of the width on the top edge, and the layout is rotated 15
                // degrees anticlockwise around it.
                lrConstraint.pivotX =
                    lrConstraint.width * 0.3f
                lrConstraint.pivotY =
                    0 * lrConstraint.height.toFloat()
                lrConstraint.rotation = -15f
            }

            else -> {
                // All spacing comes from the middle column's first child; with no child, nothing
                // animates.
                val first = llMid.getChildAt(0)
                if (first != null) {
                    // Gap between the 8 stacked items of the middle column.
                    val space =
                        (llMid.height - first.height * 8) / 7
                    // Example: a column 1000 px high with 100 px items gives space (1000 - 800) /
                    // 7 = 28 by integer division and delta (100 + 28) * 4 = 512, the height of
                    // four items with their gaps.
                    val delta = (first.height + space) * 4
                    val lAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        llLeft, PropertyValuesHolder.ofFloat(
                            "translationY", -delta.toFloat()
                        )
                    )
                    // repeatMode 1 is RESTART and repeatCount -1 is infinite, so each column jumps
                    // back after moving up by delta and repeats forever.
                    lAnimator.repeatMode = 1
                    // All three columns move the same distance, but over 16, 18 and 14.2 seconds,
                    // so they scroll at different speeds.
                    lAnimator.duration = 16000
                    lAnimator.repeatCount = -1
                    val cAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        llMid, PropertyValuesHolder.ofFloat(
                            "translationY", -delta.toFloat()
                        )
                    )
                    cAnimator.repeatMode = 1
                    cAnimator.duration = 18000
                    cAnimator.repeatCount = -1
                    val rAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        llRight, PropertyValuesHolder.ofFloat(
                            "translationY", -delta.toFloat()
                        )
                    )
                    rAnimator.repeatMode = 1
                    rAnimator.duration = 14200
                    rAnimator.repeatCount = -1
                    splashActivity.logoAnimator.playTogether(lAnimator, cAnimator, rAnimator)
                    // A linear interpolator keeps each column's speed constant across the whole
                    // loop.
                    splashActivity.logoAnimator.interpolator = LinearInterpolator()
                    splashActivity.logoAnimator.start()
                }
            }
        }
    }
}
