package com.sylabex.ofo.business.home.superlike

import android.widget.EditText

/**
 * Kinds 0 and 1 delegate to the initViewModel helpers, kind 2 focuses the text box, and kind 3,
 * kind 4 or any other kind dismisses the sheet.
 */
class SuperLikeDelayedTask(
    val owner: SuperLikeBottomSheetDialogFragment,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> run {
                `SuperLikeBottomSheetDialogFragment$initViewModel$1$1`.run(owner)
            }
            1 -> run {
                `SuperLikeBottomSheetDialogFragment$initViewModel$1$2`.run(owner)
            }
            // The focusable flags must be set first, because requestFocus fails on a view that
            // cannot take focus.
            2 -> run {
                (owner.binding.iconView as EditText).setFocusable(true)
                (owner.binding.iconView as EditText).setFocusableInTouchMode(true)
                (owner.binding.iconView as EditText).requestFocus()
            }
            3 -> run {
                // Allowing state loss avoids an IllegalStateException when the state is already
                // saved.
                owner.dismissAllowingStateLoss()
            }
            4 -> run {
                owner.dismissAllowingStateLoss()
            }
            else -> run { owner.dismissAllowingStateLoss() }
        }
    }
}
