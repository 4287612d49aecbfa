/*
 * Handles taps inside the send-suit confirmation dialog, choosing the action from the index fixed
 * at construction. Index 0 or 1 closes the dialog, and any other index checks the coin balance and
 * sends the gift through the dialog's view model. The listener reads the dialog's gift, user and
 * partySession, so it must only run after onViewCreated has assigned them. The outcome arrives
 * through the dialog's LiveData observers.
 */
package com.sylabex.party.gift.suit

import android.view.View
import com.sylabex.bill.PaymentDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.R
import app.util.ToastAndJsonUtils
import ui.ViewUtils
import java.util.HashMap

class ActionClickListener(val context: PartySendSuitConfirmDialog, val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                context.dismissAllowingStateLoss()
            }
            1 -> {
                context.dismissAllowingStateLoss()
            }
            else -> {
                val gift = context.gift
                // The check is strictly greater, so price 100 with 100 coins sends, while 99 coins
                // shows the toast and opens the payment dialog instead.
                if (gift.price > PaymentManager.accountInfo.coins) {
                    ToastAndJsonUtils.showToastById(context.context, R.string.no_enough_coin)
                    ViewUtils.showInCenter(context.requireContext(), PaymentDialog().apply { this.source = "send_gift" })
                    // Returning here skips showLoading, so no loading indicator is left waiting
                    // for a result.
                    return
                }
                val extras = HashMap<String, Any?>()
                extras["gift_price"] = gift.price
                extras["gift_id"] = gift.id
                extras["party_id"] = context.partySession.room.id
                // The receiver list always holds exactly one entry, the dialog user's virtual_uid.
                extras["receivers"] = arrayOf(context.user.virtual_uid).asList()
                extras["is_from_bag"] = "0"
                extras["is_all_mic"] = "0"
                extras["gift_num"] = 1
                extras["combo"] = "0"
                extras["gift_type"] = "gift"
                extras["tab"] = "outfit"
                // The dialog's observers call hideLoading when either a success or an error event
                // arrives.
                context.showLoading()
                // The unchecked cast treats the nullable-valued map as HashMap<String, Any>
                // without checking any entry.
                @Suppress("UNCHECKED_CAST")
                context.viewModel.sendGift(gift.price, gift, null, null, "party", extras as HashMap<String, Any>)
            }
        }
    }
}
