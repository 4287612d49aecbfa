package com.sylabex.party

import android.view.View
import com.sylabex.party.ranking.PartyRankingNavigator

/**
 * Clicks on the party home header's icons. Kind 0 is the ranking icon: it opens the room board on
 * today's period (the page's own, no room).
 */
class IconClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> PartyRankingNavigator.openRanking(v.context, null, "party_list", 0)
            else -> Unit
        }
    }
}
