/*
 * Shows a failed gift-config request to the user as a toast, and stays silent when the error has
 * no message.
 */
package com.sylabex.party.gift

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object ExecWithConfigOnError : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        it.message?.let {
            error -> ToastUtils.show(0, error, false)
        }
    }
}
