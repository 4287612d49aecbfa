/*
 * Handles the send-suit dialog's buttons by mode. Mode 0 validates and then opens a send
 * confirmation, mode 1 closes the dialog, and any other mode opens SuitShopDialog. Mode 0 checks,
 * in order, the selected suit gift, its price, a loaded account balance, enough coins and a valid
 * target. It shows a message and stops at the first failure. Only after every check passes does it
 * show PartySendSuitConfirmDialog with the chosen user and a Gift built from the suit's animation.
 */
package com.sylabex.party.gift.suit

import android.view.View
import androidx.core.os.bundleOf
import app.util.ToastAndJsonUtils
import app.view.ViewUtils
import com.sylabex.bill.PaymentDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.party.entity.Gift
import com.sylabex.party.ranking.ToastUtils

internal class SendSuitClickListener(private val dialog: PartySendSuitDialog, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val gift = dialog.selectedSuitGift?.gift_animation
                if (gift == null) {
                    ToastUtils.showToast(dialog.getString(R.string.party_send_suit_no_gift), 0, 3)
                    return
                }
                val price = gift.price
                if (price == null) {
                    ToastUtils.showToast(dialog.getString(R.string.party_send_suit_unknown_price), 0, 3)
                    return
                }
                val balance = PaymentManager.accountInfo
                if (balance == null) {
                    ToastUtils.showToast(dialog.getString(R.string.net_error_tip), 0, 3)
                    return
                }
                // Only a strictly larger price fails, so a price equal to the coins passes. For
                // example, a price of 500 with 300 coins shows the toast and opens PaymentDialog
                // with source "send_gift" instead of sending.
                if (price > balance.coins) {
                    val context = dialog.context
                    ToastAndJsonUtils.showToastById(context, R.string.no_enough_coin)

                    val context2 = dialog.requireContext()
                    ViewUtils.showDialog(context2, PaymentDialog().apply {
                        this.source = "send_gift"
                    })
                    return
                }
                val adapter = dialog.giftSendTargetAdapter
                // An empty target list ends here silently, without a toast.
                if (adapter.data.isEmpty()) return
                val selected = when (adapter.type) {
                    1 -> {
                        adapter.selectedPosition
                    }
                    else ->
                        adapter.selectedPosition
                }
                // -1 means no target is selected, and the upper bound keeps adapter.data[selected]
                // below in range.
                if (selected == -1 || selected >= adapter.data.size) {
                    ToastUtils.showToast(dialog.getString(R.string.party_send_suit_select_player_error), 0, 3)
                    return
                }
                val context3 = dialog.requireContext()
                ViewUtils.showDialog(context3, PartySendSuitConfirmDialog().apply {
                    arguments = bundleOf(
                        Pair("user", adapter.data[selected]),
                        Pair("gift", Gift().apply {
                            this.price = gift.price
                            this.id = gift.r_id
                            thumbnail = gift.thumbnail
                            name = gift.name
                        })
                    )
                })
            }
            1 -> {
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                val context4 = dialog.requireContext()
                ViewUtils.showDialog(context4, SuitShopDialog())
            }
        }
    }
}
