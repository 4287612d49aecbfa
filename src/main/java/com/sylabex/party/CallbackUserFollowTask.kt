/*
 * Adapts a follow result to ResultCallback2: on success it passes "success" to the optional
 * callback, then sends the kick-member party message with the user and follow flag, and it ignores
 * failures.
 */
package com.sylabex.party

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.manager.PartyMessageSender

class CallbackUserFollowTask(
    val user: UserInfo,
    val callback: ((String) -> Unit)?,
    val follow: Boolean
) : ResultCallback2 {
    override fun onSuccess2() {
        callback?.invoke("success")
        PartyMessageSender.sendKickMember(user, follow)
    }

    override fun onFailure(errorCode: Int, errorMessage: String) {
    }
}
