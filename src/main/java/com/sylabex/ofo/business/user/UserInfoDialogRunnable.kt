/*
 * Runs one of three layout steps on a UserInformationDialogFragment as a Runnable, chosen by the
 * kind value. Kind 0 hands the dialog to CloseTransitionCallback.dispatchClose. Kind 1 sizes the
 * header panel to the pager and stores the on-screen vertical positions of three views in the
 * dialog's lastWidth, lastHeight and lastMargin fields. Any other kind sets the header panel to
 * the pager's size with zero margins and slides the bottom panel to translation 0, both over 100
 * ms, then runs OpenLayoutSetup when the transition ends.
 */
package com.sylabex.ofo.business.user

import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import app.animation.TransitionBuilder
import app.animation.TransitionManagerUtils
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

class UserInfoDialogRunnable(private var dialog: UserInformationDialogFragment,private var kind: Int) : Runnable {
    /**
     * Starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    override fun run() {
        when(kind){
            0->{
                CloseTransitionCallback.dispatchClose(dialog)
            }
            1->{
                dialog.binding.headerPanel.layoutParams.width = dialog.binding!!.pager.width
                dialog.binding.headerPanel.layoutParams.height = dialog.binding!!.pager!!.height
                // Changing the fields of layoutParams does not by itself request a new layout;
                // assigning the object back through setLayoutParams does.
                dialog.binding.headerPanel.layoutParams = dialog.binding.headerPanel.layoutParams
                val pos = intArrayOf(0, 0)
                dialog.binding.shareText.getLocationOnScreen(pos)
                // getLocationOnScreen fills the array as [x, y], so index 1 is the view's top edge
                // on screen.
                dialog.lastWidth = pos[1]
                val pos2 = intArrayOf(0, 0)
                dialog.binding.statsPanel.getLocationOnScreen(pos2)
                dialog.lastHeight = pos2[1]
                val pos3 = intArrayOf(0, 0)
                dialog.binding.durationText.getLocationOnScreen(pos3)
                dialog.lastMargin = pos3[1]

            }
            else->{
                val openListener = OpenLayoutSetup(dialog)
                val transition = TransitionBuilder().setDuration(100).setInterpolator(
                    DecelerateInterpolator()
                )
                transition.addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionEnd(transition: Transition) = openListener.invoke()
                })
                // The new size and margins are set only after the transition has been begun on the
                // root view.
                TransitionManagerUtils.beginDelayedTransition(
                    dialog.binding.rootView,
                    transition
                )
                dialog.binding.headerPanel.layoutParams.width = dialog.binding.pager!!.width
                dialog.binding.headerPanel.layoutParams.height = dialog.binding.pager!!.height
                (dialog.binding.headerPanel.layoutParams as (ViewGroup.MarginLayoutParams)).marginStart = 0
                (dialog.binding.headerPanel.layoutParams as (ViewGroup.MarginLayoutParams)).topMargin = 0
                dialog.binding.headerPanel.layoutParams = dialog.binding.headerPanel.layoutParams
                dialog.toolbarAnimator = dialog.binding.bottomPanel.animate().translationY(0.0f).setDuration(100L)
                    .setInterpolator(
                        DecelerateInterpolator()
                    )
                dialog.toolbarAnimator?.start()
            }
        }
    }

}
