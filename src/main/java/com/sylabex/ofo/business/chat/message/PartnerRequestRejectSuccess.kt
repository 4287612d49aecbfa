/*
 * Handles a successful reject call by showing a fixed English toast and ignoring the result.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.party.ranking.ToastUtils

object PartnerRequestRejectSuccess : (Any) -> Unit {
    override fun invoke(it: Any) {
        // 拒绝成功
        ToastUtils.showToast(0, "You have rejected the invitation.", false)
    }
}
