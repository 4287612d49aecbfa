/*
 * Callback that takes a coins-rain countdown result and passes its res field to the activity's
 * function container through updateRedPacket, changing nothing else.
 */
package com.sylabex.party

import com.sylabex.party.redpacket.CountDownCoinsRainRes

/**
 * 金币雨处理。
 */
class CoinsRainHandler(
    private val chatActivity: PartyChatActivity
) : (CountDownCoinsRainRes) -> Unit {

    override fun invoke(value: CountDownCoinsRainRes) {
        val activityBinding = this.chatActivity.binding
        val funcContainer = activityBinding.funcContainer
        val countDownCoinsRainRes = value
        funcContainer.updateRedPacket(countDownCoinsRainRes.res)
    }
}
