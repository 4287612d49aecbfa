/*
 * Cleans up a gift board view when its animator set finishes. The view is removed from the board
 * and the board is asked to show its pending messages, but only while the view's tag is still this
 * animator set. Start, repeat and cancel do nothing, and both mode branches behave the same.
 */
package app.gift.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import com.sylabex.party.gift.board.BoardLayoutView

class BoardAnimationListener(val view: View, val animatorSet: AnimatorSet, val boardLayout: BoardLayoutView, val mode: Int) : Animator.AnimatorListener {

    override fun onAnimationEnd(animator: Animator) {
        when (mode) {
            0 -> {
                val viewTag = view.tag
                val viewContentObject = animatorSet
                // Identity is checked, not equality: if the view's tag now holds a different
                // AnimatorSet or any other object, this listener leaves the view on the board.
                if (viewTag === viewContentObject) {
                    boardLayout.removeView(view)
                    boardLayout.showPendingMessages()
                }
            }

            else -> {
                val viewTag = view.tag
                val viewContentObject = animatorSet
                if (viewTag === viewContentObject) {
                    boardLayout.removeView(view)
                    boardLayout.showPendingMessages()
                }
            }

        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (mode) {
            0 -> {

            }

            else -> {

            }

        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (mode) {
            0 -> {

            }

            else -> {

            }

        }
    }

    override fun onAnimationCancel(animator: Animator) {
        when (mode) {
            0 -> {

            }

            else -> {

            }

        }
    }

}
