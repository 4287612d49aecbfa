/*
 * On a successful ring send, closes the dialog and posts RingSentEvent on the default EventBus. It
 * subtracts the ring's price from PaymentManager's cached coin balance only when the ring's bagNum
 * is 0.
 */
package com.sylabex.party.couple

import com.sylabex.bill.PaymentManager
import com.sylabex.party.entity.SendGiftResult
import events.RingSentEvent
import org.greenrobot.eventbus.EventBus

class SendRingSuccess(
    private val dialog: CpUpgradeDialog,
    private val ring: Ring
) : Function1<SendGiftResult, Unit> {
    override fun invoke(it: SendGiftResult) {
        dialog.dismissAllowingStateLoss()
        EventBus.getDefault().post(RingSentEvent())
        val ringPrice = ring.price

        if (ring.bagNum == 0) {
            PaymentManager.updateCoins(
                PaymentManager.accountInfo.coins - ringPrice
            )
        }
    }
}
