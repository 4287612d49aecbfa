/*
 * Shows the same fixed long toast, whatever result it receives.
 */
package com.sylabex.ofo.business.more

import com.sylabex.party.ranking.ToastUtils

object LogSuccessAlt : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        ToastUtils.showLongToast("succ", 0, 3)
    }
}
