package com.sylabex.family

import events.LeaveFamilyEvent
import app.eventbus.e_2
import com.sylabex.ofo.business.login.LoginModel

fun handleQuitSuccess(activity: EditFamilyActivity) {
    activity.finish()

    val user =
        LoginModel.currentUser
    // Cleared and saved before LeaveFamilyEvent is posted, so the stored user holds no family.
    user.family = null

    LoginModel.updateUserInfo(
        userInfo = user
    )

    e_2.b().e(
        LeaveFamilyEvent()
    )
}
