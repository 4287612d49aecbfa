/*
 * Reacts to animation events for many unrelated targets, with the reaction picked by code a and
 * applied to target b. Each callback branches on a and casts b to the type that branch expects.
 * Codes with no branch in a callback fall to the superclass, whose methods do nothing, except in
 * onAnimationEnd, where they reach the RollingTextView branch. The platform calls onAnimationEnd
 * after onAnimationCancel when an animator is cancelled, so codes 0 and 2 see both events.
 */
package androidx.appcompat.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.party.lucky.ActionDispatchRunnable
import com.sylabex.party.lucky.LuckyBagDialog
import com.sylabex.party.lucky.OpenLuckyBagResult
import com.yy.mobile.rollingtextview.RollingTextView
import app.ui.binding.GetNewFriendBinding
import indicator.IndicatorController
import kotlin.jvm.internal.Ref
import refresh.RefreshController
import toggle.ToggleAnimation
import app.animation.Transition
import app.task.ExpiredHandler

/**
 * a is fixed at construction, so an instance always reacts the same way. b must match the type
 * that each callback's branch for a casts it to.
 */
class d_2(@JvmField val b: Any?, @JvmField val a: Int) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animator: Animator) {
        when (a) {
            0 -> {
                // Because end follows cancel, these fields are cleared twice when the animation is
                // cancelled, which changes nothing.
                val actionBarOverlayLayout = b as ActionBarOverlayLayout
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = null
                actionBarOverlayLayout.mAnimatingForFling = false
            }

            2 -> {
                // Code 2 reports cancel at once; the onAnimationEnd that follows reports only if
                // its repeat check passes.
                super.onAnimationCancel(animator)
                (b as com.example.flutter_pag_plugin.d_2).a("onAnimationCancel")
            }

            else -> {
                super.onAnimationCancel(animator)
            }
        }
    }

    /**
     * Codes 5 and 14 upward, and negative codes, reach the RollingTextView branch at the end.
     */
    override fun onAnimationEnd(animator: Animator) {
        when (a) {
            0 -> {
                val layout = b as ActionBarOverlayLayout
                layout.mCurrentActionBarTopAnimator = null
                layout.mAnimatingForFling = false
            }

            1 -> {
                // Ends the transition in b, then detaches this listener so a later run of the same
                // animator does not end it again.
                androidx.transition.TransitionAccess.end(b as Transition)
                animator.removeListener(this)
            }

            2 -> {
                super.onAnimationEnd(animator)
                // End is reported only for a finite repeat count (INFINITE is -1) and a positive
                // duration, which also keeps the division from dividing by zero. For example, with
                // duration 1000 and repeatCount 2, player.d of 3000 gives 3 > 2 and reports, while
                // 2000 gives 2 and does not.
                val repeatCount = (animator as ValueAnimator).repeatCount
                if (repeatCount >= 0 && animator.duration > 0) {
                    val player = b as com.example.flutter_pag_plugin.d_2
                    if (player.d / animator.duration > repeatCount) {
                        player.a("onAnimationEnd")
                    }
                }
            }

            3 -> {
                (b as Toolbar).visibility = View.GONE
            }

            4 -> {
                // The behaviour's running animator (its private currentAnimator) is forgotten once it ends.
                HideBottomViewOnScrollBehavior::class.java.getDeclaredField("currentAnimator")
                    .apply { isAccessible = true }.set(b as HideBottomViewOnScrollBehavior<*>, null)
            }

            6 -> {
                // The target never has the expected type here, so this case always throws.
                if (b != null) throw ClassCastException()
                throw NullPointerException()
            }

            7 -> {
                // The checkable takes targetChecked only once this animator ends, and nextAnimator
                // starts right after.
                val toggle = b as ToggleAnimation
                toggle.checkable.isChecked = toggle.targetChecked
                toggle.nextAnimator.start()
            }

            8 -> {
                val behavior = b as ExpandableTransformationBehavior
            }

            9 -> {
                val controller = b as IndicatorController
                // Progress drops back to 0, and the host view, if any, is invalidated to redraw at
                // that value. Code 10 does the same for a RefreshController.
                controller.progress = 0.0f
                val hostView = controller.hostView
                hostView?.invalidate()
            }

            10 -> {
                val controller = b as RefreshController
                controller.progress = 0.0f
                val hostView = controller.hostView
                hostView?.invalidate()
            }

            11 -> {
                (b as AnimatorSet).start()
            }

            12 -> {
                val activity = b as GetNewFriendActivity2
                val getNewFriendBinding = activity.binding as GetNewFriendBinding
                getNewFriendBinding.clBubble.visibility = View.GONE
            }

            13 -> {
                val dialog = b as LuckyBagDialog
                val binding = dialog.binding
                // A null binding means the dialog has no views to update, so the end is ignored.
                if (binding != null) {
                    binding.bagView.translationX = 0.0f
                    // openResult leads to one of three outcomes: nothing yet, a result in first,
                    // or a code in second.
                    val pair = dialog.openResult
                    if (pair == null) {
                        dialog.bagAnimator?.start()
                    } else if (pair.first != null) {
                        val result = pair.first as OpenLuckyBagResult
                        binding.coinCl.visibility = View.GONE
                        binding.giftRv.visibility = View.GONE
                        binding.keywordCl.visibility = View.GONE
                        binding.redBar.alpha = 0.0f
                        binding.redBar.visibility = View.VISIBLE
                        // The red bar fades from 0 to 1 over 55 ms after the other three views
                        // hide, and only then is the result passed on through
                        // ActionDispatchRunnable with code 0.
                        binding.redBar.animate().alpha(1.0f).setDuration(55L)
                            .withEndAction(
                                ActionDispatchRunnable(
                                    0,
                                    dialog,
                                    result
                                )
                            ).start()
                    } else {
                        // Only code -611 gets a fade; any other code in second leaves the views as
                        // they are.
                        if ((pair.second as Number).toInt() == -611) {
                            binding.coinCl.visibility = View.GONE
                            binding.giftRv.visibility = View.GONE
                            binding.keywordCl.visibility = View.GONE
                            binding.redBar.alpha = 0.0f
                            binding.redBar.visibility = View.VISIBLE

                            // A fresh flag is made for each fade and shared with the update
                            // listener; the end action receives neither the flag nor the dialog.
                            val booleanRef = Ref.BooleanRef()
                            binding.redBar.animate().alpha(1.0f).setDuration(55L)
                                .setUpdateListener(androidx.core.view.o0(2, booleanRef, dialog))
                                .withEndAction(ExpiredHandler(16)).start()
                        }
                    }
                }
            }

            else -> {
                (b as RollingTextView).g.d()
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (a) {
            2 -> {
                // Code 2 reports repeats by name; no other code reacts to repeats.
                super.onAnimationRepeat(animator)
                (b as com.example.flutter_pag_plugin.d_2).a("onAnimationRepeat")
            }

            else -> {
                super.onAnimationRepeat(animator)
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (a) {
            2 -> {
                // Code 2 reports starts by name, and code 6 throws; every other code does nothing.
                super.onAnimationStart(animator)
                (b as com.example.flutter_pag_plugin.d_2).a("onAnimationStart")
            }

            6 -> {
                // The target never has the expected type here, so this case always throws.
                if (b != null) throw ClassCastException()
                throw NullPointerException()
            }

            else -> {
                super.onAnimationStart(animator)
            }
        }
    }
}
