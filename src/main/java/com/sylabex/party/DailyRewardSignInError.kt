/*
 * Shows a network error's message as a toast, and shows nothing when the message is null.
 */
package com.sylabex.party

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

internal object DailyRewardSignInError : (LitNetError) -> Unit {

    override fun invoke(it: LitNetError) {
        it.message?.let { ToastUtils.showToast(it) }
    }

}
