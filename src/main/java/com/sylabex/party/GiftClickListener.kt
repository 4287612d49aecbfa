/*
 * Opens a detail view for a received gift when it is clicked. Gifts flagged is_colorful_gift are
 * passed to b_2.i with the view's context, and all other gifts get a GiftDetailDialog shown
 * through DialogHelper.
 */
package com.sylabex.party

import android.view.View
import com.sylabex.party.entity.ReceivedGiftItem
import ui.DialogHelper
import com.sylabex.party.dialog.GiftDetailDialog

class GiftClickListener(val itemData: ReceivedGiftItem, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Both values of kind lead to the same handling.
        when (kind) {
            0 -> {
                // A click on an item without gift_info does nothing.
                val gift = itemData.gift_info ?: return
                if (gift.is_colorful_gift) {
                    com.google.gson.internal.b_2.i(view.context, gift, true)
                } else {
                    DialogHelper.show(view.context, GiftDetailDialog.newInstance(gift))
                }
            }
            else -> {
                val gift = itemData.gift_info ?: return
                if (gift.is_colorful_gift) {
                    com.google.gson.internal.b_2.i(view.context, gift, true)
                } else {
                    DialogHelper.show(view.context, GiftDetailDialog.newInstance(gift))
                }
            }
        }
    }

}
