/*
 * Handles two chat-list buttons by action code. Action 0 starts FriendListActivity, and any other
 * value starts FeedbackActivity with the configured feedback URL in the "url" extra. Each branch
 * starts its screen first and then sends a "click" event tagged with page_name chat_list and
 * campaign im; the two events differ only in page_element.
 */
package com.sylabex.ofo.business.chat

import android.content.Intent
import android.view.View
import analytics.Analytics as EventHelper
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.more.FeedbackActivity
import com.sylabex.ofo.business.timeline.FriendListActivity

class ChatListClickListener(val fragment: ChatListFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                fragment.startActivity(Intent(fragment.requireContext(), FriendListActivity::class.java))
                GAEvent("click").run {
                    putString("page_name", "chat_list")
                    EventHelper.putAndTrack(this, "page_element", "contact", "campaign", "im")
                }
            }
            else -> {
                // The URL is read from AppConfigManager on each click, not when the listener is
                // built.
                val url = AppConfigManager.getAppConfig().feedback_url
                val intent = Intent(fragment.requireContext(), FeedbackActivity::class.java)
                intent.putExtra("url", url)
                fragment.startActivity(intent)
                EventHelper.buildEvent(
                    "click",
                    "page_name", "chat_list",
                    "page_element", "feedback"
                ).run {
                    putString("campaign", "im")
                    track()
                }
            }
        }
    }

}
