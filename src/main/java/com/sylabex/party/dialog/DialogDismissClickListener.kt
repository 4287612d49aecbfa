/*
 * Dismisses one of two dialog types on tap, chosen by action: 0 casts the dialog to
 * GiftGrabWinnersDialog and any other value to OnMicRewardDialog, so a mismatched pair throws
 * ClassCastException.
 */
package com.sylabex.party.dialog

import android.view.View
import android.widget.ImageView
import com.sylabex.compat.BaseDialogFragment
import com.sylabex.party.couple.ClickableEnabler

class DialogDismissClickListener(view: ImageView, val dialog: BaseDialogFragment, action: Int) : View.OnClickListener {
    val view: View = view
    val action = action
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Clearing isClickable before dismissing turns repeat taps into no-ops until the
                // flag is set back; a ClickableEnabler is posted to run 500 ms later.
                if (view.isClickable) {
                    view.isClickable = false
                    (dialog as GiftGrabWinnersDialog).dismiss()
                    view.postDelayed(ClickableEnabler(view, 7), 500)
                }
            }

            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    (dialog as OnMicRewardDialog).dismissAllowingStateLoss()
                    view.postDelayed(ClickableEnabler(view, 10), 500)
                }
            }


        }
    }
}
