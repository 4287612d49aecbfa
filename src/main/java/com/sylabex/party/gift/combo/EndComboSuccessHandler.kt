/*
 * Handles success of the end-combo request. It logs, then takes comboLevel off the locally held
 * coin balance and raises the current gift's combo by one. Next it posts a GiftProgressEvent sized
 * by the request parameters. Last, it marks the request as finished and calls tickCombo.
 */
package com.sylabex.party.gift.combo

import android.text.TextUtils
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.util.LogUtils
import eventbus.EventHub
import events.GiftProgressEvent

object EndComboSuccessHandler : (Any) -> kotlin.Unit  {
    override fun invoke(it: Any) {
        val builder = StringBuilder()
        val message = "endComboService, success"
        if (!TextUtils.isEmpty(message)) {
            builder.append(message)
        }
        val log = builder.toString()
        if (!TextUtils.isEmpty("PartyGiftComboController") && !TextUtils.isEmpty(log)) {
            LogUtils.log(3, 2, "PartyGiftComboController", log)
        }
        // The balance is updated here without another request. For example, 500 coins with
        // comboLevel 20 become 480.
        PaymentManager.updateCoins(PaymentManager.accountInfo.coins - PartyGiftComboController.comboLevel)
        PartyGiftComboController.currentGift?.let { gift ->
            gift.combo += 1
            val params = PartyGiftComboController.comboParams
            // A missing or non-Int gift_num, or a non-list receivers value, counts as 0. For
            // example, gift_num 3 with two receivers posts 6, and either value missing posts 0.
            val giftNum = (params.get("gift_num") as? Int) ?: 0
            val receiverCount = (params.get("receivers") as? List<*>)?.size ?: 0
            EventHub.getInstance().post(GiftProgressEvent(giftNum * receiverCount, gift))
        }
        // tickCombo runs with comboActive already false.
        PartyGiftComboController.comboActive = false
        PartyGiftComboController.tickCombo()
    } }
