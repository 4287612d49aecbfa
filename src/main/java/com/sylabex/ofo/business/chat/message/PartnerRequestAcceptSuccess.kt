/*
 * Handles a successful accept call by showing a fixed English toast, ignoring the returned value.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.party.ranking.ToastUtils

object PartnerRequestAcceptSuccess : (Any) -> Unit {
    override fun invoke(it: Any) {
        // 接受成功
        ToastUtils.showToast(
            0,
            "You have accepted the invitation.",
            false
        )
    }
}
