/*
 * Handles the ranking screen's buttons by action code: 0 closes the activity, and any other value
 * reports a rules click event and then opens RankingRulesActivity.
 */
package com.sylabex.party.ranking

import android.content.Intent
import android.view.View

class RankingActivityClickListener(@JvmField val activity: RankingActivity, @JvmField val action: Int) : android.view.View.OnClickListener {
	override fun onClick(view: View?) {
		when (action) {
			0 -> activity.finish()
			else -> {
				// Only RankType.ROOM is reported as "room"; every other rank type is reported as
				// "personal".
				val type = if (activity.rankType == RankType.ROOM) "room" else "personal"
				val event = androidx.work.n_2.f()
				event.setPage("ranking")
				event.setElement("rules")
				event.putParam("type", type)
				event.setCategory("party")
				event.report()
				activity.startActivity(Intent(activity, RankingRulesActivity::class.java))
			}
		}
	}
}
