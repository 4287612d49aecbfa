/*
 * Success callback for accepting: shows a toast from a string resource of the given dialog, then
 * dismisses that dialog.
 */
package com.sylabex.party.partner

import com.sylabex.party.ranking.ToastUtils

class PartnerAcceptSuccess(private val dialog: PartnerRequestDialog) :
	Function1<Any, Unit> {
	override fun invoke(result: Any) {
		ToastUtils.show(0, dialog.getString(2131889145), false)
		dialog.dismiss()
	}
}
