/*
 * Shows a failed request's message as a toast, and does nothing when the message is null.
 */
package com.sylabex.party.roomreward

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object RewardErrorToaster : (LitNetError) -> Unit {
    override fun invoke(it: LitNetError) {
        it.message?.let { it1 -> ToastUtils.showToast(it1, 0, 3) }
    }
}
