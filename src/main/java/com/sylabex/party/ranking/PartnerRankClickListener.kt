/*
 * Turns a tap on a partner ranking row into opening one partner's user page through the host
 * adapter, always under the fixed tab "partner" and with that user's banned flag. onClick skips
 * the call while host.isNavigating is true.
 */
package com.sylabex.party.ranking

import android.content.Context
import android.view.View
import com.sylabex.party.ranking.entity.PartnerRankEntry

/**
 * 搭档排行榜单条点击监听器
 */
class PartnerRankClickListener(
    private val host: RankingAdapter,
    private val context: Context?,
    private val entry: PartnerRankEntry,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Index 0, 2 and 3 open senderInfo; 1, 4 and every other value, such as 5, open
        // receiverInfo. The stored context must be non-null or the !! throws.
        when (index) {
            0 -> {
                if (!host.isNavigating) host.navigateToUser(context!!, entry.senderInfo.userId, "partner", entry.senderInfo.banned)
            }
            1 -> {
                if (!host.isNavigating) host.navigateToUser(context!!, entry.receiverInfo.userId, "partner", entry.receiverInfo.banned)
            }
            2 -> {
                if (!host.isNavigating) host.navigateToUser(context!!, entry.senderInfo.userId, "partner", entry.senderInfo.banned)
            }
            3 -> {
                if (!host.isNavigating) host.navigateToUser(context!!, entry.senderInfo.userId, "partner", entry.senderInfo.banned)
            }
            4 -> {
                if (!host.isNavigating) host.navigateToUser(context!!, entry.receiverInfo.userId, "partner", entry.receiverInfo.banned)
            }
            else -> {
                if (!host.isNavigating) host.navigateToUser(context!!, entry.receiverInfo.userId, "partner", entry.receiverInfo.banned)
            }
        }
    }
}
