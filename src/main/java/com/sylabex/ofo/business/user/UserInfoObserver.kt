/*
 * Applies a loaded profile to NewUserInformationActivity. Each non-null result is first logged as
 * a view_picture analytics event. A null result closes the screen only when no profile was loaded
 * before; otherwise it is ignored. A non-null result is bound and stored. For users other than the
 * logged-in one whose gened_id is not whitelisted, it also shows the decor icon and records a home
 * view. For those users, a forbidden flag swaps the detail area for the ban overlay.
 */
package com.sylabex.ofo.business.user

import android.view.View
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.party.ranking.ToastUtils

internal class UserInfoObserver(
    private val activity: NewUserInformationActivity
) : (UserInfo?) -> Unit {

    override fun invoke(userInfo: UserInfo?) {
        userInfo?.let {
            GAEvent("view_picture").apply {
                putString("action", activity.action)
                putString("source", activity.source)
                putString("other_user_id", it.user_id)
                putString("other_gened_id", it.gened_id)
            }.track()
        }
        // A null result with nothing loaded before means there is nothing to show, so the screen
        // toasts and finishes.
        if (userInfo == null && activity.userInfo == null) {
            ToastUtils.showToast(activity.getString(R.string.user_info_default), 0, 3)
            activity.finish()
            return
        }
        // A null result after an earlier profile keeps the one already on screen.
        if (userInfo == null && activity.userInfo != null) {
            return
        }

        // By this point userInfo cannot be null, so requireNotNull never throws here.
        val finalUserInfo = requireNotNull(userInfo)
        activity.bindUserInfo(finalUserInfo)
        activity.userInfo = userInfo
        if (finalUserInfo.user_id != LoginModel.currentUser.user_id &&
            !EnvironmentUtils.isWhitelisted(finalUserInfo.gened_id)
        ) {
            activity.binding.decorIcon.visibility = View.VISIBLE
            // viewHome is called with the viewed user's id, never for the logged-in user's own
            // profile.
            activity.getUserDetailModel().viewHome(finalUserInfo.user_id)
            if (finalUserInfo.is_forbidden) {
                DensityUtils.show(activity.binding.flBan)
                DensityUtils.hide(activity.binding.flUserDetail)
            }
        }
    }
}
