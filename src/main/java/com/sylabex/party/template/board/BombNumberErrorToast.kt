/*
 * Shows a network error's message as a text toast; errors with a null message show nothing.
 */
package com.sylabex.party.template.board

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object BombNumberErrorToast : (LitNetError) -> Unit {
    override fun invoke(error: LitNetError) {
        error.message?.let { msg ->
            ToastUtils.showTextToast(msg, 0, 3)
        }
    }
}
