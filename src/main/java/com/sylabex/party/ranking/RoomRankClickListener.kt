/*
 * Opens the room of a room ranking row through the host adapter, passing partyInfo.id and its
 * banned flag, unless host.isNavigating is true.
 */
package com.sylabex.party.ranking

import android.content.Context
import android.view.View
import com.sylabex.party.ranking.entity.RoomRankEntry

/**
 * 房间排行榜单条点击监听器
 */
class RoomRankClickListener(
    private val host: RankingAdapter,
    private val context: Context?,
    private val entry: RoomRankEntry,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both branches are identical; a null stored context throws at the !!.
        when (index) {
            0 -> {
                if (!host.isNavigating) host.navigateToRoom(context!!, entry.partyInfo.id, entry.partyInfo.banned)
            }
            else -> {
                if (!host.isNavigating) host.navigateToRoom(context!!, entry.partyInfo.id, entry.partyInfo.banned)
            }
        }
    }
}
