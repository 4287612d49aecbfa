/*
 * Shows the error's message as a toast when a gift send fails; an error with no message shows
 * nothing.
 */
package com.sylabex.party.gift

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object SendGiftErrorCallback :
    Function1<LitNetError, Unit> {
    override fun invoke(it: LitNetError) {
        it.message?.let { it1 ->
            ToastUtils.showToast(0, it1, false)

        }
    }
}
