/*
 * Handles the accept tap on a friend request item. It asks the fragment's view model to receive
 * the user, logs a click event tagged with the tab type, and then removes the user's gened_id from
 * the Rong blacklist without a result callback.
 */
package com.sylabex.ofo.business.home.request

import ui.friends.ClickCallback
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imlib.RongIMClient

class RequestAcceptListener(val fragment: RequestFragment) : ClickCallback {

    override fun onClick(item: UserInfo, type: String) {
        fragment.viewModel.receive(item, "friend_request", false)
        GAEvent("click").apply {
            putString("page_name", "friend_request")
            putString("page_element", "accept")
            putString("other_user_id", item.user_id)
            putString("type", "click")
            putString("tab", type)
            putString("campaign", "social")
            track()
        }
        RongIMClient.getInstance().removeFromBlacklist(item.gened_id, null)
    }

}
