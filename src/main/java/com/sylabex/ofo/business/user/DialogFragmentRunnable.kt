package com.sylabex.ofo.business.user

import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import app.animation.TransitionBuilder
import app.animation.TransitionManagerUtils
import databinding.DialogUserInformation2Binding
import transition.DialogUtils

/**
 * Action 0 dismisses the dialog. Any other value expands the header to the pager's size and slides
 * the bottom panel back in.
 */
class DialogFragmentRunnable(private val fragment: NewUserInformationDialogFragment, private val action: Int) : Runnable {
    override fun run() {
        if (this.action == 0) {
            dismissAndLightStatusBar(fragment)
            return
        }
        val dialogFragment: NewUserInformationDialogFragment = fragment
        val binding: DialogUserInformation2Binding = dialogFragment.binding
        // The transition begins before the layout params change, so the resize and margin reset
        // are animated over 100 ms.
        TransitionManagerUtils.beginDelayedTransition(binding.rootFrame, TransitionBuilder().apply {
            setDuration(100L)
            setInterpolator(DecelerateInterpolator())
            DialogUtils.addTransitionListener(this, CreateTransitionListener(OpenTransition(dialogFragment)))
        })
        val layoutParams: ViewGroup.LayoutParams = binding.headerRelative.getLayoutParams()
        layoutParams.width = binding.pager.getWidth()
        val layoutParams2: ViewGroup.LayoutParams = binding.headerRelative.getLayoutParams()
        layoutParams2.height = binding.pager.getHeight()
        val layoutParams3: ViewGroup.LayoutParams = binding.headerRelative.getLayoutParams()
        (layoutParams3 as MarginLayoutParams).marginStart = 0
        val layoutParams4: ViewGroup.LayoutParams = binding.headerRelative.getLayoutParams()
        (layoutParams4 as MarginLayoutParams).topMargin = 0
        val headerRelative = binding.headerRelative
        // The params were changed in place, so setting them again is what triggers the new layout.
        headerRelative.setLayoutParams(headerRelative.getLayoutParams())
        // The slide runs for the same 100 ms as the header transition. It is kept on the fragment
        // as startAnimator.
        dialogFragment.startAnimator = binding.bottomPanel.animate().translationY(0.0f).setDuration(100).setInterpolator(DecelerateInterpolator())
        val startAnimator: ViewPropertyAnimator? = fragment.startAnimator
        if (startAnimator != null) {
            startAnimator.start()
        }
    }
}
