/*
 * Handles the result of a friend request on the profile screen, then moves on to the next queued
 * profile. The pair's Boolean decides whether a friend-accepted notice is built from the current
 * userInfo. The config value request_pass_friend_card decides how that notice is shown: 1 shows it
 * at once, either through n_2.v or as a FriendTipsDialog, and 2 puts it in PopupQueue. After that,
 * the head of activity.tags is dropped and the next entry becomes userInfo. The list is reloaded
 * once two or fewer entries remain.
 */
package com.sylabex.ofo.business.user

import analytics.Analytics
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.work.n_2
import com.sylabex.config.AppConfigManager
import com.sylabex.config.ConfigValues
import com.sylabex.ofo.business.PairHolder
import com.sylabex.ofo.business.home.tipsdialog.FriendTipsDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import com.sylabex.ofo.business.login.entity.RequestGroupInfo
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.util.EnvironmentUtils
import com.sylabex.ofo.util.PopupQueue
import com.sylabex.ofo.util.toJson
import dialogs.DialogUtils
import io.rong.imkit.userinfo.RongUserInfoManager
import tracker.ActivityTracker
import org.greenrobot.eventbus.EventBus

internal class UserInitViewModels1_4(private val activity: UserInformationActivity) :
    (Pair<UserInfo, Boolean>) -> Unit {

    override fun invoke(data: Pair<UserInfo, Boolean>) {
        activity.hideLoading()
        // The whole pair is posted on the default EventBus before any branching, so subscribers
        // get every result, whether true or false.
        EventBus.getDefault().post(PairHolder(data))
        if (data.second) {
            val h = activity.userInfo
            // Profiles marked fake get no notice.
            if (h != null && !h.fake) {
                // Any other config value, including the default 0, skips the notice entirely.
                if (ConfigValues.getInt("request_pass_friend_card", 0) == 1
                    || ConfigValues.getInt("request_pass_friend_card", 0) == 2
                ) {
                    val friendRequestAccept = FirebaseMsgBean(
                        friend_user_id = h.user_id,
                        friend_nickname = h.nickname ?: "",
                        friend_age = h.age.toString(),
                        friend_country = h.country ?: "",
                        friend_country_name = h.country_name ?: "",
                        friend_photo = h.avatar,
                        type = "accept_request_be_friend",
                        user_group = RequestGroupInfo(
                            activity.groupId, true,
                        ),
                        title = "You have new friends!",
                        body = "${h.nickname} be your friend",
                        localPhotos = h.photos,
                        friend_gened_id = h.gened_id,
                    )
                    if (ConfigValues.getInt(
                            "request_pass_friend_card",
                            0,
                        ) == 1
                    ) {
                        // enableBigWindowMessage chooses between the n_2.v path and the dialog
                        // path. On the n_2.v path, the chat user cache is also refreshed, keyed by
                        // gened_id with the profile JSON as its extra.
                        if (AppConfigManager.getAppConfig().enableBigWindowMessage) {
                            n_2.v(activity, friendRequestAccept)
                            val rongUserInfo = io.rong.imlib.model.UserInfo(
                                h.gened_id,
                                h.nickname,
                                Uri.parse(h.avatar ?: "")
                            ).apply {
                                setExtra(h.toJson())
                            }
                            // An exception thrown by the cache refresh is caught here, so the
                            // queue handling below still runs.
                            try {
                                RongUserInfoManager.getInstance().refreshUserInfoCache(rongUserInfo)
                            } catch (e: Exception) {
                                // a failed cache refresh is ignored
                            }
                        } else {
                            val topActivity = ActivityTracker.getCurrentActivity()
                            // If there is no current activity, the dialog is skipped without
                            // notice.
                            if (topActivity != null) {
                                DialogUtils.showDialog(
                                    topActivity,
                                    FriendTipsDialog().apply {
                                        arguments = bundleOf("data" to friendRequestAccept)
                                    }
                                )
                            }
                        }

                    } else if (ConfigValues.getInt(
                            "request_pass_friend_card",
                            0,
                        ) == 2
                    ) {
                        PopupQueue.enqueue(friendRequestAccept, FriendRequestFinishAction(activity, friendRequestAccept))
                    }
                }
            }
        }

        // tags[0] is the profile that was just acted on, so it is removed before the next one is
        // taken.
        if (activity.tags.isNotEmpty()) {
            activity.tags.removeAt(0)
        }
        // source is cleared here; the event below gives next_view_picture as its own source.
        activity.source = ""
        if (activity.tags.isNotEmpty()) {
            activity.userInfo = activity.tags[0]
            // isNext stops the accost and group-chat handlers from finishing the screen when it
            // was opened from a chat.
            activity.isNext = true
            // The non-null assertions hold because userInfo was just set from a non-empty tags
            // list.
            activity.bindUserInfo(activity.userInfo!!)
            if (activity.userInfo!!.user_id != LoginModel.currentUser.user_id &&
                !EnvironmentUtils.isWhitelisted(activity.userInfo!!.gened_id)
            ) {
                activity.binding.ivArrow.visibility = View.VISIBLE
                activity.userDetailViewModel.viewHome(activity.userInfo!!.user_id)
            }
            Analytics.newEvent("view_picture", "action", "enter",
                "source", "next_view_picture")
                .apply { putString("other_user_id", activity.userInfo!!.user_id) }.track()
        }

        // For example, three entries become two after the removal, which triggers reloadList. The
        // reload also runs when tags is left empty.
        if (activity.tags.size <= 2) {
            activity.reloadList()
        }
    }

}
