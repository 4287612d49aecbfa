/*
 * Copies only the certified success count from a returned UserInfo onto LoginModel's current user,
 * then stores that user through updateUserInfo.
 */
package com.sylabex.ofo.business.login.viewmodels

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo

object CertifiedTimesUpdater : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        val user = LoginModel.currentUser
        user.certified_success_times = userInfo.certified_success_times
        LoginModel.updateUserInfo(user)
    }
}
