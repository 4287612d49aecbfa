/*
 * Stores the show_aptitude flag from an other-setting result on the current user and persists it;
 * as a stateless object, it can be shared across screens.
 */
package com.sylabex.ofo.business.profile.fragment

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.OtherSettingResult

internal object ShowAptitudeSaver : (OtherSettingResult) -> Unit {
    override fun invoke(otherSettingResult: OtherSettingResult) {
        LoginModel.run {
            currentUser.show_aptitude = otherSettingResult.show_aptitude
            updateUserInfo(currentUser)
        }
    }
}
