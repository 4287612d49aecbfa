/*
 * Ignores the result and shows a fixed toast confirming an invitation was sent.
 */
package com.sylabex.party

import com.sylabex.party.ranking.ToastUtils

object InvitationSent : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        ToastUtils.showToast(0, "invitation has been sent", false)
    }
}
