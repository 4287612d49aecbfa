/*
 * Shows a network error's message as a toast; when the message is null, nothing is shown.
 */
package com.sylabex.party.actions

import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.ranking.ToastUtils

object BlockSoundEffectsErrorToast : (LitNetError) -> Unit {
	override fun invoke(it: LitNetError) {
		it.message?.let { mess ->
			ToastUtils.showToast(mess)
		}
	}
}
