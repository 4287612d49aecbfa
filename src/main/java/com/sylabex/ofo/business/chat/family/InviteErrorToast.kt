/*
 * Callback that toasts a network error's message and shows nothing when the message is null.
 */
package com.sylabex.ofo.business.chat.family

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

val inviteErrorToast: (LitNetError) -> Unit = { error ->
    error.message?.let { ToastUtils.toast(0, it, false) }
}
