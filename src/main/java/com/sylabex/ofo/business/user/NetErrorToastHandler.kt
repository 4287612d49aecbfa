/*
 * Shows the error's message as a toast when it has one, otherwise does nothing.
 */
package com.sylabex.ofo.business.user

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object NetErrorToastHandler : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        it.message?.let { it1 ->
            ToastUtils.showToast(it1, 0, 3)
        }
    }
}
