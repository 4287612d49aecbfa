/*
 * After a ring send succeeds, passes the result to model.sendRingResult through k. It then lowers
 * the local coin balance by totalPrice, reports gift events and tracks a send_success event of
 * type ring_gift.
 */
package com.sylabex.party.gift

import androidx.lifecycle.k

import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.entity.SendGiftResult

class SendRingSuccessCallback(
    private val model: PartyGiftModel,
    private val totalPrice: Int
) : Function1<SendGiftResult, Unit> {
    override fun invoke(it: SendGiftResult) {
        model.sendRingResult.k(it)
        PaymentManager.updateCoins(
            PaymentManager.accountInfo.coins - totalPrice
        )
        PartyGiftModel.reportGiftEvents(model)

        GAEvent("send_gift").also {
            it.putString("action", "send_success")
            it.putString("type", "ring_gift")
        }.track()
    }
}
