/*
 * Fades views and a RecyclerView fast scroller from one listener class, whose constructor picks a
 * mode. Mode 0 puts a view on a hardware layer during the animation and restores its alpha and
 * layer at the end. Mode 1 hides the view once the animation ends. Mode 2 updates a fast-scroller
 * decoration when its animation ends. The needsLayerReset field means something different in each
 * mode: in mode 0 it records that onAnimationStart added a layer, and in mode 2 it records a
 * cancel so that the next end call is skipped.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.FastScrollerHandle
import androidx.recyclerview.widget.RecyclerView

/**
 * 淡入淡出动画监听器
 */
class FadeAnimatorListener private constructor(
    private val mode: Int,
    private val target: Any,
    private var needsLayerReset: Boolean,
) : AnimatorListenerAdapter() {

    /**
     * 淡入时开启 HARDWARE 模式
     */
    constructor(target: View) : this(0, target, false)

    /**
     * 动画被取消时标记，结束时不改变显示/隐藏状态 (target: RecyclerView's fast scroller)
     */
    constructor(target: RecyclerView.ItemDecoration) : this(2, target, false)

    /**
     * 淡出结束时隐藏 view
     */
    constructor(target: View, needsLayerReset: Boolean) : this(1, target, needsLayerReset)

    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            0 -> {
                with(target as View) {
                    // A layer is added only when the view draws overlapping content and has no
                    // layer yet, so this listener resets only a layer it added itself.
                    if (ViewCompat.hasOverlappingRendering(this) && layerType == View.LAYER_TYPE_NONE) {
                        needsLayerReset = true
                        setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    }
                }
            }

            else -> super.onAnimationStart(animation)
        }
    }


    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                with(target as View) {
                    // Transition alpha goes back to 1 whether the animation finished or was
                    // cancelled, because Android calls onAnimationEnd after a cancel too.
                    ViewAlphaUtils.impl.setTransitionAlpha(this, 1F)
                    if (needsLayerReset) {
                        setLayerType(View.LAYER_TYPE_NONE, null)
                    }
                }
            }

            1 -> {
                (target as View).apply {
                    visibility = View.GONE
                }
            }

            else -> {
                // In this mode needsLayerReset marks a cancel. The end call that follows a cancel
                // only clears the flag and leaves the animation and scroll-bar states untouched.
                if (needsLayerReset) {
                    needsLayerReset = false
                } else {
                    FastScrollerHandle(target as RecyclerView.ItemDecoration).apply {
                        // An animated value of exactly 0f puts the scroller into state 0. Any
                        // other value, such as 1f, sets state 2 and requests a redraw.
                        if (showHideAnimator.animatedValue as Float == 0f) {
                            animationState = 0
                            setState(0)
                        } else {
                            animationState = 2
                            requestRedraw()
                        }
                    }
                }
            }
        }
    }


    override fun onAnimationCancel(animator: Animator) {
        when (mode) {
            2 -> {
                needsLayerReset = true
            }

            else -> super.onAnimationCancel(animator)
        }
    }
}
