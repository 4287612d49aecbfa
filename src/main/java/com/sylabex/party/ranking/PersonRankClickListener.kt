/*
 * Opens a person ranking row's user page through the host, with the given tab and the user's
 * banned flag, unless host.isNavigating is true.
 */
package com.sylabex.party.ranking

import android.view.View
import com.sylabex.party.ranking.entity.PersonRankEntry

/**
 * 人物排行榜单条点击监听器
 */
class PersonRankClickListener(
    private val host: RankingAdapter,
    private val entry: PersonRankEntry,
    private val tab: String,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Index does not change the call; the context comes from the clicked view, not a stored
        // one.
        when (index) {
            0 -> {
                if (!host.isNavigating) host.navigateToUser(view.context, entry.userInfo.userId, tab, entry.userInfo.banned)
            }
            else -> {
                if (!host.isNavigating) host.navigateToUser(view.context, entry.userInfo.userId, tab, entry.userInfo.banned)
            }
        }
    }
}
