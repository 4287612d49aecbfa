/*
 * Handles a failed create-party theme request by toasting the error's message; a null message
 * shows nothing.
 */
package com.sylabex.party

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object PartyHomeFragmentStartCreateError : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        val message = error.message
        if (message != null) {
            ToastUtils.showToast(0, message, false)
        }
    }
}
