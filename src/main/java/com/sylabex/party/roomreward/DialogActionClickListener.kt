/*
 * Handles RewardTipDialog's buttons: a tap clears isClickable, dismisses the dialog, finishes its
 * host activity and posts a ClickableViewRunnable on the view 500 ms later.
 */
package com.sylabex.party.roomreward

import android.view.View
import com.sylabex.party.medal.ClickableViewRunnable

class DialogActionClickListener(
    private val clickedView: View,
    private val dialog: RewardTipDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (clickedView.isClickable){
                    clickedView.isClickable = false
                    // The host activity is fetched before dismissing. Both branches behave the
                    // same apart from the number given to ClickableViewRunnable.
                    val parent = dialog.requireActivity()
                    dialog.dismissAllowingStateLoss()
                    parent.finish()
                    clickedView.postDelayed(ClickableViewRunnable(clickedView, 10), 500)
                }
            }
            else -> {
                if (clickedView.isClickable){
                    clickedView.isClickable = false
                    val parent = dialog.requireActivity()
                    dialog.dismissAllowingStateLoss()
                    parent.finish()
                    clickedView.postDelayed(ClickableViewRunnable(clickedView, 13), 500)
                }
            }
        }
    }
}
