/*
 * Shows the error's message as a toast on the main thread, and shows nothing when the message is
 * null.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils
import app.thread.SchedulerHolder

object FamilyInviteErrorHandler : (LitNetError) -> Unit {

	override fun invoke(error: LitNetError) {
		SchedulerHolder.runOnMainThread {
			error.message?.let { ToastUtils.showToast(it) }
		}
	}

}
