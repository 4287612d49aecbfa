/*
 * Error callback for rejecting a partner request: toasts the error message, skipping errors
 * without one.
 */
package com.sylabex.party.partner

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object PartnerRejectError :
	Function1<LitNetError, Unit> {
	override fun invoke(error: LitNetError) {
		error.message?.let { ToastUtils.show(0, it, false) }
	}
}
