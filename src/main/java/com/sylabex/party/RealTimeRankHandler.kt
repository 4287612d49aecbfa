/*
 * Shows the room's summed rank score in abbreviated form and hides it when the sum is not
 * positive. When the chat list holds messages, it then posts a scroll on that list.
 */
package com.sylabex.party

import com.sylabex.party.entity.rankresponse.RealTimeRankResult
import com.sylabex.party.util.CountFormatter

/**
 * 实时排名处理。
 */
class RealTimeRankHandler(
    private val chatActivity: PartyChatActivity
) : (RealTimeRankResult) -> Unit {

    override fun invoke(value: RealTimeRankResult) {
        val activityBinding = this.chatActivity.binding
        val formatAbbreviationNumber = CountFormatter.format(value.rank_score_sum)
        activityBinding.tvRankSum.setText(formatAbbreviationNumber)
        val activityBinding2 = this.chatActivity.binding
        val tvRank2 = activityBinding2.tvRankSum
        // A sum of zero or below hides the label (8); any positive sum shows it (0).
        val gone = if (value.rank_score_sum > 0) 0 else 8
        tvRank2.setVisibility(gone)
        val rvChat = this.chatActivity.messageAdapter
        val chatItems = rvChat?.data
        val chatMessageCount = chatItems?.size ?: 0
        if (chatMessageCount > 0) {
            val activityBinding3 = this.chatActivity.binding
            val chatActivity = this.chatActivity
            // Posting puts the work on the view's message queue instead of running it immediately.
            activityBinding3.listView.post(PartyChatRunnable(chatActivity, chatMessageCount, 0))
        }
    }

    companion object {
        fun scrollRankListTo(activity: PartyChatActivity, count: Int) {
            rankListScrollTo(activity, count)
        }

        // 滚动到最后一条消息
        private fun rankListScrollTo(activity: PartyChatActivity, count: Int) {
            // Scrolls to the last index: with 5 messages, count 5 scrolls to position 4.
            activity.binding.listView.scrollToPosition(count - 1)
        }
    }
}
