/*
 * Error callback that shows a LitNetError's message as a toast, and an error with a null message
 * shows nothing.
 */
package com.sylabex.family

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object KickMemberOnError : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        it.message?.let { message -> ToastUtils.showToast(0, message, false) }
    }
}
