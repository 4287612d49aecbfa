/*
 * Opens the family detail screen for a detail that carries a family, doing nothing otherwise, and
 * starts from the current activity or, if none, the app context.
 */
package com.sylabex.ofo.business.chat.message

import com.sylabex.family.FamilyDetail
import com.sylabex.ofo.util.LiveDataUtils
import app.context.AppHelper

object FamilyCardOpener : (FamilyDetail) -> Unit {

	override fun invoke(detail: FamilyDetail) {
		val family = detail.family ?: return
		val activity = LiveDataUtils.currentActivity ?: AppHelper.getAppContext()
		com.sylabex.family.FamilyDetailActivity.openFamilyDetail(activity, family, "family_card")
	}

}
