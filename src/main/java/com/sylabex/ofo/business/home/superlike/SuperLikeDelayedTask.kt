package com.sylabex.ofo.business.home.superlike

import android.widget.EditText

/**
 * Kind 0 (the super like was sent) and kind 1 (the request failed with code -1) close the sheet,
 * kind 2 focuses the text box, and kind 3, kind 4 or any other kind dismisses the sheet too.
 */
class SuperLikeDelayedTask(
    val owner: SuperLikeBottomSheetDialogFragment,
    val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0, 1 -> run {
                owner.dismissAllowingStateLoss()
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
