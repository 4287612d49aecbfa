/*
 * On click, option 0, 1 or 2 calls kickMic with "10min", "24h" or "5s"; any other index dismisses
 * the dialog.
 */
package com.sylabex.ofo.business.chat.family

import android.view.View

class FamilyDialogClickListener(val dialog: KickMicDialog, val options: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (options) {
            0 -> dialog.kickMic("10min")
            1 -> dialog.kickMic("24h")
            2 -> dialog.kickMic("5s")
            else -> dialog.dismissAllowingStateLoss()
        }
    }
}
