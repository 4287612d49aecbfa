/*
 * Callback that takes a box-rain countdown result and passes its res field to the activity's
 * function container through updatePartyBox, changing nothing else.
 */
package com.sylabex.party

import com.sylabex.party.mysterybox.CountDownBoxRainRes

/**
 * 盲盒雨处理。
 */
class BoxRainHandler(
    private val chatActivity: PartyChatActivity
) : (CountDownBoxRainRes) -> Unit {

    override fun invoke(value: CountDownBoxRainRes) {
        val activityBinding = this.chatActivity.binding
        val funcContainer = activityBinding.funcContainer
        val countDownBoxRainRes = value
        funcContainer.updatePartyBox(countDownBoxRainRes.res)
    }
}
