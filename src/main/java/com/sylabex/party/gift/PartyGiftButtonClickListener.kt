/*
 * Handles a tap on the gift send dialog's buttons: type 0 confirms through the dialog's send
 * component, when there is one, before dismissing; any other type only dismisses.
 */
package com.sylabex.party.gift

import android.view.View

class PartyGiftButtonClickListener(
    val dialog: GiftSendFragment,
    val clickType: Int,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (clickType) {
            0 -> {
                GiftSendFragment.DEFAULT_TYPE
                val sendGiftComponent = dialog.sendGiftComponent
                sendGiftComponent?.onConfirm()
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                GiftSendFragment.DEFAULT_TYPE
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
