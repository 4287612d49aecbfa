/*
 * Handles per-item buttons on a friend request list. Action 0 declines the user through the
 * fragment's view model and logs a refuse event tagged with the tab. Any other action opens that
 * user's profile with the same kind of extras that a push-opened profile gets.
 */
package com.sylabex.ofo.business.home.request

import analytics.Analytics
import android.content.Intent
import ui.friends.ClickCallback
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.entity.UserInfo
import app.context.AppHelper
import app.helper.AppHelper as ActivityStarter

class RequestItemActionListener(val fragment: RequestFragment, val action: Int) : ClickCallback {

    override fun onClick(item: UserInfo, type: String) {
        when (action) {
            0 -> {
                fragment.viewModel.decline(item, "friend_request", false)
                GAEvent("click").apply {
                    putString("page_name", "friend_request")
                    putString("page_element", "refuse")
                    putString("other_user_id", item.user_id)
                    putString("type", "click")
                    Analytics.putParamsAndTrack(this, "tab", type, "campaign", "social")
                }
            }
            else -> {
                // The message passed to the profile is chosen in order: the superlike's
                // leave_message if it is non-empty, then the user's greeting if it is non-empty,
                // then a string resource. For example, a superlike with an empty message and the
                // greeting "hi" gives "hi".
                val superLikeLeaveMessage =
                    if (item.superlike != null) item.superlike!!.leave_message else null
                val leaveMessage = if (!superLikeLeaveMessage.isNullOrEmpty()) {
                    superLikeLeaveMessage
                } else {
                    if (!item.greeting.isNullOrEmpty()) item.greeting else AppHelper.getApplication().getString(2131886937)
                }
                val intent = Intent()
                intent.putExtra("id", item.user_id)
                intent.putExtra("source", "friend_request")
                intent.putExtra("request", true)
                // With no superlike, the ?. call puts a null is_superlike extra.
                intent.putExtra("is_superlike", item.superlike?.is_superlike)
                intent.putExtra("leave_message", leaveMessage)
                intent.putExtra("tab_type", fragment.tabType)
                intent.flags = 268435456
                ActivityStarter.startUserInformation(AppHelper.getApplication(), intent)
            }
        };
    }

}
