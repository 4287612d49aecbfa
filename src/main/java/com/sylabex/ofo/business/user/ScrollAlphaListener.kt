/*
 * One scroll listener shared by four profile screens. caseIndex picks how target is cast: 0
 * NewUserInformationActivity, 1 NewUserInformationDialogFragment, 2 UserInformationActivity,
 * anything else UserInformationDialogFragment; a mismatched pair throws ClassCastException. Every
 * case derives two alphas from vertical offsets stored on the target minus scrollY, so those
 * offsets must be set before scrolling starts. The first alpha ramps linearly and is clamped to
 * 0..1; the second keeps the negated ratio only while that ratio is negative, otherwise 0. A view
 * whose alpha is at or below 0 is set to GONE.
 */
package com.sylabex.ofo.business.user

import android.graphics.Color
import android.view.View
import kotlin.jvm.internal.s_2

/**
 * Fades the profile toolbars in and out while the content scrolls.
 */
class ScrollAlphaListener(
    private val target: Any,
    private val caseIndex: Int,
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (caseIndex) {
            0 -> {
                val activity = target as NewUserInformationActivity
                val distance = activity.actionBarTopOffset - activity.photoTopOffset - scrollY
                // With A = s_2.h(114f) and B = s_2.h(126f), the ratio is 0 while distance is at
                // most A and reaches 1 at A + B; distance = A + B / 2 gives 0.5.
                var pagerAlpha = (distance - s_2.h(114f)).toFloat() / s_2.h(126f)
                if (pagerAlpha < 0) {
                    pagerAlpha = 0f
                } else if (pagerAlpha > 1f) {
                    pagerAlpha = 1f
                }
                activity.binding.fakeToolBar.alpha = pagerAlpha
                activity.binding.fakeToolBar.visibility = if (pagerAlpha <= 0f) View.GONE else View.VISIBLE
                // topBg shows only once the fake toolbar is fully opaque.
                activity.binding.topBg.visibility = if (pagerAlpha < 1f) View.GONE else View.VISIBLE

                val move = activity.bottomBarTopOffset - activity.photoTopOffset - scrollY
                val range = s_2.h(110f) + (activity.bottomBarTopOffset - activity.actionBarTopOffset)
                val moveRange = s_2.h(110f) - (activity.bottomBarTopOffset - activity.actionBarTopOffset)
                // Only a negative ratio survives, flipped to positive. For example, if moveRange
                // is positive and move sits moveRange / 2 below range, alpha becomes 0.5; any move
                // above range gives 0.
                var alpha = (move - range).toFloat() / moveRange.toFloat()
                if (alpha < 0f) {
                    alpha = -alpha
                } else if (alpha > 0f) {
                    alpha = 0f
                }

                // A second clamp caps the flipped value at 1.
                if (alpha > 1f) {
                    alpha = 1f
                } else if (alpha < 0f) {
                    alpha = 0f
                }

                activity.binding.whiteToolBar.alpha = alpha
                activity.binding.whiteToolBar.visibility = if (alpha <= 0f) View.GONE else View.VISIBLE

                if (alpha > 0f) {
                    // Two hex digits of alpha in front of white, as #AARRGGBB
                    val hexAlpha = Integer.toHexString((alpha * 255).toInt()).padStart(2, '0')
                    // Example: alpha 0.5 gives (0.5 * 255).toInt() = 127, hex 7f, colour
                    // #7fffffff; if parsing throws, the status bar falls back to opaque white.
                    try {
                        activity.window.statusBarColor = Color.parseColor("#" + hexAlpha + "ffffff")
                    } catch (ignored: Exception) {
                        activity.window.statusBarColor = Color.WHITE
                    }
                } else {
                    // A fully hidden white toolbar leaves the status bar transparent.
                    activity.window.statusBarColor = Color.TRANSPARENT
                }
            }
            1 -> {
                val fragment = target as NewUserInformationDialogFragment
                // Same formulas as case 0, with lastWidth, lastHeight and lastMargin taking the
                // roles of the action bar, photo and bottom bar offsets. Here the second alpha
                // drives the toolBar and statusBar views rather than the window colour.
                val a = fragment.lastWidth - fragment.lastHeight - scrollY
                var f = (a - s_2.h(114f)).toFloat() / s_2.h(126f)
                if (f < 0f) {
                    f = 0f
                } else if (f > 1f) {
                    f = 1f
                }
                fragment.binding.fakeToolBar.alpha = f
                fragment.binding.fakeToolBar.visibility = if (f <= 0f) View.GONE else View.VISIBLE
                fragment.binding.topBg.visibility = if (f < 1f) View.GONE else View.VISIBLE

                val b = fragment.lastMargin - fragment.lastHeight - scrollY
                val c = s_2.h(110f) + (fragment.lastMargin - fragment.lastWidth)
                val d = s_2.h(110f) - (fragment.lastMargin - fragment.lastWidth)
                var minAlpha = (b - c).toFloat() / d
                if (minAlpha < 0) {
                    minAlpha = -minAlpha
                } else if (minAlpha > 0) {
                    minAlpha = 0f
                }

                if (minAlpha > 1f) {
                    minAlpha = 1f
                } else if (minAlpha < 0f) {
                    minAlpha = 0f
                }

                fragment.binding.toolBar.alpha = minAlpha
                fragment.binding.toolBar.visibility = if (minAlpha <= 0f) View.GONE else View.VISIBLE
                fragment.binding.statusBar.alpha = minAlpha
                fragment.binding.statusBar.visibility = if (minAlpha <= 0f) View.GONE else View.VISIBLE
            }
            2 -> {
                val activity = target as UserInformationActivity
                val a = activity.headerY - activity.likeButtonY - scrollY
                val b = (a - s_2.h(114f)).toFloat() / s_2.h(126f)
                val c = if (b < 0) 0f else if (b > 1f) 1f else b
                activity.binding.fakeToolBar.alpha = c
                activity.binding.fakeToolBar.visibility = if (c <= 0f) View.GONE else View.VISIBLE
                // No upper clamp follows the sign step here, and this case makes no topBg or
                // status bar changes.
                val d = activity.genderY - activity.likeButtonY - scrollY
                val e = s_2.h(110f) + (activity.genderY - activity.headerY)
                val f = s_2.h(110f) - (activity.genderY - activity.headerY)
                var g = (d - e).toFloat() / f
                if (g < 0) g = -g else if (g > 0) g = 0f
                activity.binding.whiteToolBar.alpha = g
                activity.binding.whiteToolBar.visibility = if (g <= 0f) View.GONE else View.VISIBLE
            }
            else -> {
                val fragment = target as UserInformationDialogFragment
                // detailShown turns true on any positive scroll offset and false only when scrollY
                // is back at 0.
                fragment.detailShown = scrollY > 0
                val a = fragment.lastWidth - fragment.lastHeight - scrollY
                var f = (a - s_2.h(114f)).toFloat() / s_2.h(126f)
                if (f < 0f) {
                    f = 0f
                } else if (f > 1f) {
                    f = 1f
                }
                fragment.binding.mediaFrame.alpha = f
                fragment.binding.mediaFrame.visibility = if (f <= 0f) View.GONE else View.VISIBLE

                val b = fragment.lastMargin - fragment.lastHeight - scrollY
                val c = s_2.h(110f) + (fragment.lastMargin - fragment.lastWidth)
                val d = s_2.h(110f) - (fragment.lastMargin - fragment.lastWidth)
                // Same sign step as the other cases, with no cap at 1 before the value reaches
                // overlayFrame.
                var minAlpha = (b - c).toFloat() / d
                if (minAlpha < 0) {
                    minAlpha = -minAlpha
                } else if (minAlpha > 0) {
                    minAlpha = 0f
                }

                fragment.binding.overlayFrame.alpha = minAlpha
                fragment.binding.overlayFrame.visibility = if (minAlpha <= 0f) View.GONE else View.VISIBLE
            }
        }
    }
}
