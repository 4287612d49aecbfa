/*
 * Callback that ignores its result and toasts a fixed invitation-sent message.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.party.ranking.ToastUtils

val invitationSentCallback: (Any) -> Unit = {
    ToastUtils.toast(0, "invitation has been sent", false)
}
