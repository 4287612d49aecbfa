/*
 * Handles a follow response on the user information activity the same way a dislike is handled:
 * drop the shown user, display the next one from tags, log the view, and reload once the list runs
 * low.
 */
package com.sylabex.ofo.business.user

import analytics.Analytics
import android.view.View
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.util.EnvironmentUtils

class FollowResultHandler(private val activity: UserInformationActivity) : (FollowResult?) -> Unit {
    override fun invoke(dislikeResult: FollowResult?) {
        activity.hideLoading() //隐藏加载框
        // A non-null empty id makes the next ListResultHandler call append pages without moving
        // the opened user to the front.
        activity.requestUserId = ""
        //删除选中的数据源信息
        if (activity.tags.isNotEmpty()) {
            activity.tags.removeAt(0)
        }
        //判断数据源是否为空，若不为空，进行用户信息显示
        if (activity.tags.isNotEmpty()) {
            activity.isNext = true
            activity.userInfo = activity.tags[0]
            activity.bindUserInfo(activity.userInfo!!)
            // The arrow and home-view request apply only to someone other than the logged-in user
            // whose gened_id is not whitelisted.
            if (activity.userInfo!!.user_id != LoginModel.currentUser.user_id && !EnvironmentUtils.isWhitelisted(
                    activity.userInfo!!.gened_id
                )
            ) {
                activity.binding.ivArrow.visibility = View.VISIBLE
                activity.userDetailViewModel.viewHome(activity.userInfo!!.user_id)
            }
            Analytics.event( "view_picture",
                "action",
                "enter",
                "source",
                "next_view_picture" )
                .putString(
                    "other_user_id",
                    activity.userInfo!!.user_id
                )
                .track()
        }
        //当数据源剩余数量不超过2个时，加载数据
        if (activity.tags.size <= 2) {
            activity.reloadList()
        }
    }


}
