/*
 * Runs one of two dialog steps, chosen by action. Action 0 dismisses the dialog with state loss
 * allowed and, when the host activity is a ProfileActivity, turns on its light status bar. Any
 * other action stretches animImageLayout to the view pager's current width and height with zero
 * start and top margins inside a 100 ms delayed transition. It also slides infoLayout back to
 * translationY 0 over the same 100 ms, and OpenLayoutAction runs only once that transition ends.
 */
package com.sylabex.ofo.business.user

import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import app.animation.TransitionBuilder
import app.animation.TransitionManagerUtils
import databinding.DialogNewUserInformationBinding
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

class DialogFragmentRunnable(private val fragment: NewUserInformationDialogFragment, private val action: Int) : Runnable {
    override fun run() {
        if (this.action == 0) {
            fragment.dismissAllowingStateLoss()
            (fragment.activity as? com.sylabex.ofo.business.profile.ProfileActivity)?.setLightStatusBar(true)
            return
        }
        val dialogFragment: NewUserInformationDialogFragment = fragment
        val binding: DialogNewUserInformationBinding = dialogFragment.binding
        // Begun before the layout params change, so the size and margin updates below are what the
        // transition animates.
        TransitionManagerUtils.beginDelayedTransition(binding.container as ViewGroup, TransitionBuilder().apply {
            setDuration(100L)
            setInterpolator(DecelerateInterpolator())
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) = OpenLayoutAction(dialogFragment).invoke()
            })
        })
        val layoutParams: ViewGroup.LayoutParams = binding.animImageLayout.getLayoutParams()
        // All four getLayoutParams calls return the same params object, so each edit lands on one
        // instance; the MarginLayoutParams casts throw ClassCastException if the parent's params
        // are not margin params.
        layoutParams.width = binding.viewPager.getWidth()
        val layoutParams2: ViewGroup.LayoutParams = binding.animImageLayout.getLayoutParams()
        layoutParams2.height = binding.viewPager.getHeight()
        val layoutParams3: ViewGroup.LayoutParams = binding.animImageLayout.getLayoutParams()
        (layoutParams3 as MarginLayoutParams).marginStart = 0
        val layoutParams4: ViewGroup.LayoutParams = binding.animImageLayout.getLayoutParams()
        (layoutParams4 as MarginLayoutParams).topMargin = 0
        val headerRelative = binding.animImageLayout
        // Setting the same params object again requests a new layout, so the edits above take
        // effect.
        headerRelative.setLayoutParams(headerRelative.getLayoutParams())
        // The animator is stored on the fragment first, then read back from that field and
        // started.
        dialogFragment.startAnimator = binding.infoLayout.animate().translationY(0.0f).setDuration(100).setInterpolator(DecelerateInterpolator())
        val startAnimator: ViewPropertyAnimator? = fragment.startAnimator
        if (startAnimator != null) {
            startAnimator.start()
        }
    }
}
