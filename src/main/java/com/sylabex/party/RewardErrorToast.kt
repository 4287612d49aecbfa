/*
 * Shows a failed network call's message as a toast, and does nothing when the message is null.
 */
package com.sylabex.party

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object RewardErrorToast: (LitNetError) -> Unit {
    override fun invoke(err: LitNetError) {
        err.message?.let {
            ToastUtils.showToast(it)
        }
    }

}
