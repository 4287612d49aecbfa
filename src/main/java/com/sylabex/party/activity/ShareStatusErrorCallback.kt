/*
 * Shows a network error's message as a toast, or nothing when the message is null.
 */
package com.sylabex.party.activity

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

val shareStatusError: (LitNetError) -> Unit = {
    it.message?.let { msg -> ToastUtils.showToast(msg) }
}
