/*
 * Shows a failed request's message as an error toast, and shows nothing when the message is null.
 */
package com.sylabex.party.dialog.animation

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object BuyPayEmojiAnimError : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        it.message?.let { message -> ToastUtils.toastError(message) }
    }
}
