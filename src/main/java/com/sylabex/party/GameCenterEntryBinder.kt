/*
 * Shows the game-center entry icon when the banner list has entries, logs an impression event and
 * installs a click listener carrying that list; an empty list hides the icon.
 */
package com.sylabex.party

import android.view.View
import androidx.work.n_2
import com.sylabex.party.entity.PartyActivitiesBannerInfo

/**
 * 游戏中心入口绑定。
 */
class GameCenterEntryBinder(
    private val chatActivity: PartyChatActivity
) : (PartyActivitiesBannerInfo) -> Unit {

    override fun invoke(info: PartyActivitiesBannerInfo) {
        if (info.res.isNotEmpty()) {
            val res = info.res
            val activity = chatActivity
            val chatBinding = activity.binding
            chatBinding.gameCenterEntryIv.setVisibility(View.VISIBLE)
            // An impression is tracked on every call with a non-empty list, so repeated results
            // log repeated impressions.
            val imprEvent = n_2.m()
            imprEvent.setPageName("game_entrance")
            imprEvent.setPageElement("game_entrance")
            imprEvent.track()
            val chatBinding2 = activity.binding
            val originalListener = chatBinding2.gameCenterEntryIv
            // The listener is replaced on each call, so it holds the most recent banner list.
            originalListener.setOnClickListener(
                PartyClickListener(originalListener, activity, res, 2)
            )
        } else {
            val chatBinding3 = chatActivity.binding
            chatBinding3.gameCenterEntryIv.setVisibility(View.GONE)
        }
    }
}
