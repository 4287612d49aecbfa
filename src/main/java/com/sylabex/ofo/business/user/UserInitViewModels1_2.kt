/*
 * Handles a loaded profile for the user-information screen. A non-null UserInfo is tracked as a
 * view_picture event, bound to the views and stored as activity.userInfo. A null result either
 * closes the screen or is ignored, depending on whether a profile is already shown.
 */
package com.sylabex.ofo.business.user

import android.view.View
import com.sylabex.R
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.party.ranking.ToastUtils

internal class UserInitViewModels1_2(private val activity: UserInformationActivity) :
    (UserInfo?) -> Unit {

    override fun invoke(h: UserInfo?) {
        if (h != null) {
            GAEvent("view_picture").apply {
                putString("action", activity.action)
                putString("source", activity.source)
                putString("other_user_id", h.user_id)
                putString("other_gened_id", h.gened_id)
            }.track()
        }
        // A null result with nothing shown yet leaves no profile to display, so an error toast is
        // shown and the screen closes.
        if (h == null && activity.userInfo == null) {
            ToastUtils.showToast(activity.getString(R.string.server_error_invalid_user), 0, 3)
            activity.finish()
            return
        }

        // A null result while a profile is already shown keeps the current one unchanged.
        if (h == null && activity.userInfo != null) {
            return
        }

        val user = h ?: return

        activity.bindUserInfo(user)
        activity.userInfo = user
        // These steps run only for another user who is not whitelisted: the arrow is shown and the
        // home view is requested. For a forbidden user, flBan is passed to DensityUtils.show and
        // flUserDetail to DensityUtils.hide.
        if (user.user_id != LoginModel.currentUser.user_id &&
            !EnvironmentUtils.isWhitelisted(user.gened_id)) {
            activity.binding.ivArrow.visibility = View.VISIBLE
            activity.userDetailViewModel.viewHome(user.user_id)

            if (user.is_forbidden) {
                DensityUtils.show(activity.binding.flBan)
                DensityUtils.hide(activity.binding.flUserDetail)
            }
        }
    }
}
