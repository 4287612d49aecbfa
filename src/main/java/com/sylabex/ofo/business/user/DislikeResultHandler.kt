package com.sylabex.ofo.business.user

import analytics.Analytics
import android.view.View
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.DislikeResult
import com.sylabex.ofo.util.EnvironmentUtils

class DislikeResultHandler(private val activity: UserInformationActivity) :
    (DislikeResult?) -> Unit {
    /**
     * The head of userList is the user just acted on; it is dropped and the next one is shown.
     */
    override fun invoke(dislikeResult: DislikeResult?) {
        activity.hideLoading()
        activity.searchId = ""
        if (activity.userList.isNotEmpty()) {
            activity.userList.removeAt(0)
        }
        if (activity.userList.isNotEmpty()) {
            activity.isNextShown = true
            activity.userInfo = activity.userList[0]
            activity.bindUser(activity.userInfo!!)
            // viewHome is only reported for other users whose gened_id is not whitelisted.
            if (activity.userInfo!!.user_id != LoginModel.currentUser.user_id && !EnvironmentUtils.isWhitelisted(
                    activity.userInfo!!.gened_id
                )
            ) {
                activity.binding.ivArrow.visibility = View.VISIBLE
                activity.userDetailModel().viewHome(activity.userInfo!!.user_id)
            }
            Analytics.event(
                "view_picture",
                "action",
                "enter",
                "source",
                "next_view_picture"
            ).putString(
                "other_user_id",
                activity.userInfo!!.user_id
            )
                .track()

        }
        // Refill early, e.g. 3 users queued, one removed, 2 left, so more are fetched.
        if (activity.userList.size <= 2) {
            activity.fetchMore()
        }
    }
}
