/*
 * Routes a tap on a CP ranking row to navigation for one of the pair's two users. onClick picks
 * senderInfo or receiverInfo by index and calls the host adapter only while host.isNavigating is
 * false; otherwise the tap is ignored.
 */
package com.sylabex.party.ranking

import android.content.Context
import android.view.View
import com.sylabex.party.ranking.entity.CpRankEntry

/**
 * CP 排行榜单条点击监听器
 */
class CpRankClickListener(
    private val host: RankingAdapter,
    private val context: Context?,
    private val entry: CpRankEntry,
    private val index: Int
) : View.OnClickListener {
    /**
     * A null context throws NullPointerException at the !! once a branch calls navigateToCp.
     */
    override fun onClick(view: View) {
        // Indexes 0, 2, 4, 6 and 8 open the sender and 1, 3, 5 and 7 the receiver; else sends any
        // other value, say 10 or -1, to the receiver.
        when (index) {
            0 -> {
                if (!host.isNavigating) host.navigateToCp(entry.senderInfo, context!!)
            }
            1 -> {
                if (!host.isNavigating) host.navigateToCp(entry.receiverInfo, context!!)
            }
            2 -> {
                if (!host.isNavigating) host.navigateToCp(entry.senderInfo, context!!)
            }
            3 -> {
                if (!host.isNavigating) host.navigateToCp(entry.receiverInfo, context!!)
            }
            4 -> {
                if (!host.isNavigating) host.navigateToCp(entry.senderInfo, context!!)
            }
            5 -> {
                if (!host.isNavigating) host.navigateToCp(entry.receiverInfo, context!!)
            }
            6 -> {
                if (!host.isNavigating) host.navigateToCp(entry.senderInfo, context!!)
            }
            7 -> {
                if (!host.isNavigating) host.navigateToCp(entry.receiverInfo, context!!)
            }
            8 -> {
                if (!host.isNavigating) host.navigateToCp(entry.senderInfo, context!!)
            }
            else -> {
                if (!host.isNavigating) host.navigateToCp(entry.receiverInfo, context!!)
            }
        }
    }
}
