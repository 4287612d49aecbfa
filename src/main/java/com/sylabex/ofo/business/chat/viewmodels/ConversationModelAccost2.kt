/*
 * Applies an accost response: publishes it to accostResult, copies both remaining-accost counts
 * onto the current user and hands that user to LoginModel.updateUserInfo, then may post a
 * limit-reached event.
 */
package com.sylabex.ofo.business.chat.viewmodels

import events.AccostLimitReachedEvent
import app.eventbus.EventHub
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.AccostResultBean

fun ConversationModel.onAccostResult(accostResult: AccostResultBean) {
    this@onAccostResult.accostResult.value = accostResult
    val user = LoginModel.currentUser
    LoginModel.updateUserInfo(user.also {
        it.remaining_accost_times = accostResult.remaining_accost_times
        it.purchased_remaining_accost_times = accostResult.purchased_remaining_accost_times
    })
    // Posts only if remaining_accost_times is 0 or below and direct_messages_new, defaulting to 0,
    // reads 0; the purchased count is not checked.
    if (accostResult.remaining_accost_times <= 0 && ConfigValues.getInt(
            "direct_messages_new",
            0
        ) == 0
    ) {
        EventHub.getDefault().post(AccostLimitReachedEvent())
    }
}
