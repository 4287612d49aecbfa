/*
 * Accepts a friend request from the all-requests list: depending on a remote config flag it either
 * calls the view model's receive directly or requests a result and shows a loading dialog, then
 * logs an accept click event and removes the user from the Rong IM blacklist.
 */
package com.sylabex.ofo.business.home.request

import analytics.Analytics
import com.sylabex.config.RemoteConfig
import com.sylabex.ofo.business.login.entity.UserInfo
import ui.friends.ClickCallback
import io.rong.imlib.RongIMClient

class AcceptRequestListener(private val fragment: AllRequestFragment): ClickCallback {
    override fun onClick(item: UserInfo, type: String) {

        // A flag value of 0, which is also the fallback passed to getInt, takes the direct receive
        // path; any other value takes the result path.
        if(RemoteConfig.getInt("request_pass_friend_card", 0) == 0){
            fragment.viewModel.receive(item,"friend_request",true)
        }else{
            fragment.viewModel.receiveGetResult(item)
            fragment.showLoadingDialog()
        }

        Analytics.createEvent("click", "page_name", "friend_request", "page_element", "accept").apply {
            putString("other_user_id", item.user_id)
            putString("type", type)
            putString("tag", item.special_tag)
            putString("tab", "all")
            putString("campaign", "social")
        }.track()
        RongIMClient.getInstance().removeFromBlacklist(item.gened_id, null)
    }
}
