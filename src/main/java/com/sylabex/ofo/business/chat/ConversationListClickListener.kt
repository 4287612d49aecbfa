/*
 * Handles two kinds of clicks on the conversation list, chosen by caseId. Case 0 moves a
 * MainActivity to its home tab and tracks a find-friend click. Any other case opens a rewarded ad
 * unless today's quota is used up, hides the header's earn indicator and marks the fragment as
 * awaiting the earn result.
 */
package com.sylabex.ofo.business.chat

import app.ad.AdConfigHolder
import analytics.Analytics
import android.content.Intent
import android.view.View
import com.facebook.appevents.cloudbridge.d_2
import com.valdator.app.ad.bean.AdConf
import com.valdator.app.ad.ui.RewardedAdActivityV2
import com.sylabex.ofo.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.ranking.ToastUtils
import app.thread.TimeUtils

class ConversationListClickListener(private val fragment: OfoConversationListTabFragment,private val caseId:Int):View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseId) {
            0->{
                val activity = fragment.activity
                if (activity is MainActivity) {
                    activity.binding.naviTabView.setTabByPageName("home")
                    val event = GAEvent("click")
                    event.put("page_name", "chat_list_friend")
                    Analytics.track(event, "page_element", "find_friend", "campaign", "im")
                }
            }
            else->{
                val activity = fragment.activity
                if (activity != null) {
                    // A missing config does not block the ad: the limit toast is shown only when a
                    // config is loaded and its times_left is zero or below.
                    val conf = AdConfigHolder.getInstance().adConf as AdConf?
                    if (conf != null && conf.times_left <= 0) {
                        ToastUtils.showToast(fragment.getString(R.string.over_limit_today), 0, 3)
                    } else {
                        val intent = Intent(activity, RewardedAdActivityV2::class.java)
                        // The result goes to the activity's onActivityResult under request code
                        // 10000, not to this fragment.
                        activity.startActivityForResult(intent, 10000)
                        // partyHeaderView is dereferenced with !!, so this branch needs the header
                        // to exist.
                        val earnView = fragment.partyHeaderView!!.findViewById<View>(R.id.diamond_earn)
                        earnView.visibility = View.GONE
                        d_2.F(
                            TimeUtils.currentTime(),
                            "show_earn_diamond_time"
                        )
                        fragment.awaitingEarnEvent = true
                    }
                }
            }
        }
    }
}
