/*
 * Copies only the frame from the given UserInfo onto the current user, saves it, then posts an
 * update.
 */
package com.sylabex.party.message.handler

import eventbus.EventDispatcher
import events.UserInfoUpdateEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo

internal object SyncFrameAction : (UserInfo)->Unit{
    override fun invoke(it: UserInfo) {
        val user = LoginModel.getCurrentUser()
        user.virtual_user_info.frame = it.virtual_user_info.frame
        LoginModel.updateUserInfo(user)
        // The event carries the user as re-read after saving.
        EventDispatcher.getDefault().post(UserInfoUpdateEvent(LoginModel.getCurrentUser()))
    }

}
