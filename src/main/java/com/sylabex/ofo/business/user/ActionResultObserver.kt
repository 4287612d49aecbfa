/*
 * Handles the outcome of a friend action on the profile screen. It hides loading, broadcasts the
 * result, collapses the action bar and closes the screen. When the pair's Boolean is true and the
 * viewed user is not fake, it builds a FirebaseMsgBean from the stored profile. The remote value
 * request_pass_friend_card then picks how that bean is shown: 1 goes to the big-window path or a
 * FriendTipsDialog, 2 goes to PopupQueue, and any other value shows nothing.
 */
package com.sylabex.ofo.business.user

import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.work.n_2
import dialogs.DialogUtils
import app.eventbus.EventDispatcher
import tracker.ActivityTracker
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.PairHolder
import com.sylabex.ofo.business.home.tipsdialog.FriendTipsDialog
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.login.entity.RequestGroupInfo
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.PopupQueue
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.UserInfo as RongUserInfo

internal class ActionResultObserver(
    private val activity: NewUserInformationActivity
) : (Pair<UserInfo, Boolean>) -> Unit {

    override fun invoke(result: Pair<UserInfo, Boolean>) {
        activity.hideLoading()
        // The whole pair is posted, wrapped in PairHolder, so subscribers receive both the user
        // and the flag.
        EventDispatcher.getInstance().post(PairHolder(result))
        with(activity.binding) {
            actionLl.visibility = View.GONE
            ivActionBg.visibility = View.GONE
        }
        // finish() comes before the card logic, but the code below still reads userInfo and
        // groupId from the activity object, which stay readable after finishing.
        activity.finish()

        if (result.second) {
            val userInfo = activity.userInfo
            // The config is read as 0 when absent. For example, a value of 3 passes none of the
            // checks, so no card appears.
            if (userInfo != null && !userInfo.fake && (ConfigValues.getInt("request_pass_friend_card", 0) == 1 || ConfigValues.getInt("request_pass_friend_card", 0) == 2)) {
                // The card carries the group id with a true flag and falls back to empty strings
                // for a missing nickname or country fields.
                val friend = FirebaseMsgBean(
                    friend_user_id = userInfo.user_id,
                    friend_nickname = userInfo.nickname ?: "",
                    friend_age = userInfo.age.toString(),
                    friend_country = userInfo.country ?: "",
                    friend_country_name = userInfo.country_name ?: "",
                    friend_photo = userInfo.avatar,
                    friend_gened_id = userInfo.gened_id,
                    type = "accept_request_be_friend",
                    user_group = RequestGroupInfo(activity.groupId, true),
                    title = "You have new friends!",
                    body = "${userInfo.nickname} be your friend",
                    localPhotos = userInfo.photos,
                )
                if (ConfigValues.getInt("request_pass_friend_card", 0) == 1) {
                    // In mode 1 the app config decides between the n_2.v path and the dialog.
                    if (AppConfigManager.getAppConfig().enableBigWindowMessage) {
                        n_2.v(activity, friend)
                        // The Rong cache entry for the new friend stores the JSON of the whole
                        // result pair as its extra.
                        val rongUserInfo = RongUserInfo(
                            userInfo.gened_id,
                            userInfo.nickname,
                            Uri.parse(userInfo.avatar ?: "")
                        ).apply { extra = JsonUtils.toJson2(result) }
                        // Any exception from the cache refresh is swallowed, so the card shown
                        // above is unaffected.
                        try {
                            RongUserInfoManager.getInstance().refreshUserInfoCache(rongUserInfo)
                        } catch (e: Exception) {
                            // a failed cache refresh is ignored
                        }
                    } else {
                        // The dialog is shown on whichever activity is on top, because this screen
                        // has already been finished. With no tracked activity, nothing is shown.
                        ActivityTracker.getTopActivity()?.let {
                            val dialog = FriendTipsDialog().apply {
                                arguments = bundleOf(
                                    "data" to friend
                                )
                            }
                            DialogUtils.show(it, dialog)
                        }
                    }
                } else if (ConfigValues.getInt("request_pass_friend_card", 0) == 2) {
                    // Mode 2 hands the card to PopupQueue with a FriendRequestAcceptAction built
                    // from the same bean, instead of showing it now.
                    PopupQueue.enqueue(friend, FriendRequestAcceptAction(friend))
                }
            }
        }
    }
}
