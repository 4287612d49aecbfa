/*
 * Opens the user information screen for the applicant named in a friend request message and passes
 * profile extras built from that message. leaveMessage is a shared Ref, so its element is read
 * when onAction runs, not when the task is built.
 */
package com.sylabex.ofo.business.home.request

import android.content.Intent
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.util.ActionCallback
import app.context.AppHelper
import kotlin.jvm.internal.Ref
import app.helper.AppHelper as ActivityStarter

class OpenUserProfileTask(val message: FirebaseMsgBean, val leaveMessage : Ref.ObjectRef<String>) : ActionCallback {

    override fun onAction() {
        val intent = Intent()
        intent.putExtra("id", message.applicant_user_id)
        intent.putExtra("source", "friend_request_outside")
        intent.putExtra("request", true)
        intent.putExtra("action", "click_avatar")
        intent.putExtra("is_superlike", message.is_superlike)
        intent.putExtra("leave_message", leaveMessage.element)
        intent.putExtra("tab_type", "outside_true")
        intent.flags = 268435456
        ActivityStarter.startUserInformation(AppHelper.getApplication(), intent)
    }

}
