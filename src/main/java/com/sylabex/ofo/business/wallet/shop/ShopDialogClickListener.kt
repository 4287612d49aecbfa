/*
 * Handles clicks on the purchase dialog: type 0 closes it, and any other type logs a "buy" event
 * and then either opens the payment dialog or sends one purchase request. The dialog's
 * pendingRefresh flag blocks repeat requests. ShopDialogBuyAction or ShopDialogBuyError clears it
 * once the request ends.
 */
package com.sylabex.ofo.business.wallet.shop

import android.view.View
import com.sylabex.bill.PaymentDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.util.LiveDataUtils
import dialogs.showDialogFragment

class ShopDialogClickListener(private val dialog: GiftPurchaseDialog, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        
        when (type) {
            0 -> dialog.dismiss()
            else -> {
                val tabType = dialog.type
                val event = androidx.work.n_2.f()
                event.setPage("shop")
                event.putParam("tab", tabType)
                event.setAction("buy")
                event.send()
                // With no selected price, the click only logs the event.
                dialog.selectedPrice?.let { price ->
                    // Not enough coins: open the payment dialog instead of buying
                    if (price.ratio > PaymentManager.accountInfo.coins.toFloat()) {
                        LiveDataUtils.getCurrentActivity()!!.let { activity ->
                            activity.showDialogFragment(PaymentDialog().apply {
                                source = "shop"
                            })
                        }
                    } else if (!dialog.pendingRefresh) {
                        // The flag is set before the request, so a second tap while the request is
                        // still running is ignored.
                        dialog.pendingRefresh = true
                        dialog.viewModel.buyShop(
                            linkedMapOf(
                                "r_id" to dialog.gift?.id.toString(),
                                "r_type" to tabType,
                                "valid_days" to dialog.selectedPrice?.text.toString(),
                                "num" to "1"
                            ),
                            onSuccess = ShopDialogBuyAction(dialog),
                            onError = ShopDialogBuyError(dialog)
                        )
                    }
                }
            }
        }
        
    }
}
