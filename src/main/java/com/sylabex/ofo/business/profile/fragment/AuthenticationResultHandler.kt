/*
 * Applies a certification result to the logged-in user and the profile edit screen. The certify
 * value is stored on LoginModel.currentUser and persisted, then the certification row, avatar
 * arrow and label are locked or unlocked to match.
 */
package com.sylabex.ofo.business.profile.fragment

import androidx.core.view.isVisible
import app.context.AppHelper
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.home.authentication.bean.AuthenticationResultBean
import com.sylabex.ofo.business.login.LoginModel

internal class AuthenticationResultHandler(
    private val fragment: ProfileEditFragment,
) : (AuthenticationResultBean) -> Unit {
    override fun invoke(it: AuthenticationResultBean) {
        LoginModel.run {
            currentUser.certified = it.certify
            LoginModel.updateUserInfo(currentUser)
        }
        // A null certified value counts as not certified, so the row stays enabled.
        val isCertified = LoginModel.currentUser.certified == true
        fragment.binding.run {
            if (isCertified) {
                authenticationLl.isEnabled = false
                avatarRight.isEnabled = false
                followText.isEnabled = false
                followText.text = AppHelper.appContext().getString(R.string.certified) + "   "
                authenticationMore.isVisible = false
            } else {
                authenticationLl.isEnabled = true
                avatarRight.isEnabled = true
                followText.isEnabled = true
                followText.text = AppHelper.appContext().getString(R.string.authentication)
                authenticationMore.isVisible = true
            }
            // This is set after both branches, so a disabled config hides the row even when the
            // user is certified.
            authenticationLl.isVisible = AppConfigManager.getAppConfig().enable_authentication
        }
    }
}
