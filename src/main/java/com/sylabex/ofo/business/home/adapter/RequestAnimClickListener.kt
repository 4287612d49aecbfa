/*
 * Runs the accept or decline animation of a request card, then reports the choice. actionType 0
 * takes the decline path with direction "right", and any other value takes the accept path with
 * "left". The card tilts while the unchosen button fades, the remaining button slides to the
 * centre, then the card flies off and fades, with the stages chained through LoopAnimatorListener
 * and the final report made through AnimationEndCallback. The static UserCardAdapter.animating
 * flag blocks a second click while one animation is running.
 */
package com.sylabex.ofo.business.home.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.login.entity.UserInfo

class RequestAnimClickListener(
    private val adapter: UserCardAdapter,
    private val holder: BaseViewHolder,
    private val declineButton: FrameLayout,
    private val receiveButton: LinearLayout,
    private val item: UserInfo,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                com.facebook.appevents.cloudbridge.d_2.b(adapter.recyclerView, holder.itemView)
                // Decline tilts the card with "right"; at the end the card drops back to its
                // elevation and the decline is reported.
                holder.itemView.handleButtonClick("right", DeclineRequestAction(holder, adapter, item))
            }
            else -> {
                com.facebook.appevents.cloudbridge.d_2.b(adapter.recyclerView, holder.itemView)
                holder.itemView.handleButtonClick("left", ReceiveRequestAction(holder, adapter, item))
            }
        }
    }

    private fun View.handleButtonClick(direction: String, listener: () -> Unit) {
        // Ignores clicks while any card is animating; this method sets the flag but does not clear
        // it.
        if (UserCardAdapter.animating) return
        UserCardAdapter.animating = true
        val duration = 200L
        if (direction == "right") {
            // With the pivot at the top-right corner the card tilts clockwise by smallSpacing
            // degrees; with it at the top-left the same tilt goes counter-clockwise.
            pivotX = width * 1.0f
        } else {
            pivotX = 0.0f
        }
        pivotY = 0.0f
        val animRegion = if (direction == "right") {
            ObjectAnimator.ofFloat(
                this,
                "rotation",
                adapter.smallSpacing.toFloat()
            )
        } else {
            ObjectAnimator.ofFloat(
                this,
                "rotation",
                -adapter.smallSpacing.toFloat()
            )
        }
        animRegion.duration = duration
        // Decline hides the accept button by fading it and shrinking it to zero, while accept only
        // fades the decline button. Both run for 100 ms alongside the 200 ms tilt.
        val animAlpha = if (direction == "right") {
            ObjectAnimator.ofPropertyValuesHolder(
                receiveButton,
                PropertyValuesHolder.ofFloat("alpha", 0.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.0f),
                PropertyValuesHolder.ofFloat("scaleX", 0.0f)
            )
        } else {
            ObjectAnimator.ofPropertyValuesHolder(
                declineButton,
                PropertyValuesHolder.ofFloat("alpha", 0.0f)
            )
        }
        animAlpha.duration = 100
        val animSet = AnimatorSet().apply {
            playTogether(animRegion, animAlpha)
            start()
        }

        // Moves the remaining button to the middle once the other one has faded out
        val animMove = if (direction == "right") {
            // Offset that centres the button in the card: card width 600, button width 100 and
            // left 50 give (600 - 100) / 2 - 50 = 200 px to the right. The accept case mirrors
            // this, so left 450 gives -200.
            ObjectAnimator.ofFloat(
                declineButton,
                "translationX",
                (((this.width - declineButton.width) / 2) - declineButton.left).toFloat()
            )
        } else {
            ObjectAnimator.ofFloat(
                receiveButton,
                "translationX",
                -((receiveButton.left - ((this.width - receiveButton.width) / 2)).toFloat())
            )
        }
        animMove.duration = 100
        animAlpha.addListener(LoopAnimatorListener(animMove, if (direction == "right") 0 else 2))

        // The window position is read before the card moves and is used to push it just past a
        // screen edge.
        val array = IntArray(2)
        this.getLocationInWindow(array)
        // Decline exits left by the card width plus its window x, so width 600 at x 40 moves -640
        // and its right edge reaches x 0. Accept exits right by screen width minus x, so 1080 - 40
        // = 1040. The card also rises by largeSpacing and fades out.
        val animOut = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(
                "translationX",
                if (direction == "right") {
                    -(this.width + array[0]).toFloat()
                } else {
                    (DensityUtils.screenWidth(adapter.context) - array[0]).toFloat()
                }
            ),
            PropertyValuesHolder.ofFloat("translationY", -(adapter.largeSpacing.toFloat())),
            PropertyValuesHolder.ofFloat("alpha", 0.0f)
        )
        animOut.duration = 150
        // The exit is chained after the tilt set, and the callback passed in by onClick is
        // attached to the exit's end.
        animSet.addListener(LoopAnimatorListener(animOut, if (direction == "right") 1 else 3))
        animOut.addListener(AnimationEndCallback(listener, if (direction == "right") 0 else 1))
    }
}
