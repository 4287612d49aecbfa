/*
 * Receives the result of invite link generation and hands the link or error text to the caller's
 * callbacks first. It then logs an invite under the "invite_new_users" campaign with an empty
 * channel. A success uses the logged-in user's id as referrerId, while a failure logs "error"
 * instead, so failed attempts are still counted.
 */
package com.sylabex.party.share

import android.util.Log
import app.context.AppHelper
import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.ShareInviteHelper
import com.sylabex.ofo.business.login.LoginModel

class ShareLinkListener(private val onSuccess: (String)->Unit, private val onError: (String?)->Unit) : LinkGenerator.ResponseListener {
    override fun onResponse(link: String) {
        Log.d("ShareUtils", "Share invite link: $link")
        onSuccess.invoke(link)
        // The current user is read when the response arrives, not when the listener was created.
        val currentUserId = LoginModel.currentUser.user_id
        val inviteParams: MutableMap<String, String> = LinkedHashMap()
        inviteParams["referrerId"] = currentUserId
        inviteParams["campaign"] = "invite_new_users"
        ShareInviteHelper.logInvite(AppHelper.getApplication(), "", inviteParams)
    }

    override fun onResponseError(s: String?) {
        Log.d("ShareUtils", "onResponseError: $s")
        onError.invoke(s)
        val inviteParams: MutableMap<String, String> = LinkedHashMap()
        inviteParams["referrerId"] = "error"
        inviteParams["campaign"] = "invite_new_users"
        ShareInviteHelper.logInvite(AppHelper.getApplication(), "", inviteParams)
    }
}
