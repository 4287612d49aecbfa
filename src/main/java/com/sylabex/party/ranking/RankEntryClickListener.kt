/*
 * Opens the ranked user's page through the owning adapter when a row is clicked, passing the tab
 * and the entry's banned flag; clicks are dropped while the adapter reports isNavigating.
 */
package com.sylabex.party.ranking

import android.content.Context
import android.view.View
import com.sylabex.party.ranking.entity.PersonRankEntry

class RankEntryClickListener(@JvmField val host: RankingAdapter, @JvmField val context: Context?,
															@JvmField val entry: PersonRankEntry, @JvmField val tab: String, @JvmField val action: Int) :
	android.view.View.OnClickListener {
	override fun onClick(view: View?) {
		if (!host.isNavigating) {
			host.navigateToUser(context!!, entry.userInfo.userId, tab, entry.userInfo.banned)
		}
	}
}
