/*
 * After a quit succeeds, closes the screen, clears the current user's family, passes that user to
 * updateUserInfo and posts LeaveFamilyEvent.
 */
package com.sylabex.family

import events.LeaveFamilyEvent
import org.greenrobot.eventbus.EventBus
import com.sylabex.ofo.business.login.LoginModel

fun handleQuitSuccess(activity: EditFamilyActivity) {
    activity.finish()

    val user =
        LoginModel.currentUser
    user.family = null

    LoginModel.updateUserInfo(
        userInfo = user
    )

    EventBus.getDefault().post(
        LeaveFamilyEvent()
    )
}
