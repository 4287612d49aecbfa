/*
 * On a network error, hides the activity's loading indicator and, when the error carries a
 * message, shows that message as a toast.
 */
package com.sylabex.party

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

class PartyChatErrorObserver(private val host: PartyChatActivity) : (LitNetError) -> Unit {

    override operator fun invoke(it: LitNetError) {
        host.hideLoading();
        val message = it.message
        if (message != null) {
            ToastUtils.showToast(message, 0, 3)
        }
    }
}
