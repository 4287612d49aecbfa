/*
 * Handles two clicks on the user information screen, with the action fixed at construction. Saying
 * hi works only while the activity allows it: it sends a hi through the activity's find-my-one
 * model, logs an analytics event, swaps the static hi icon for a hand animation and clears
 * showSayHi, and otherwise it shows a toast. The chat action either starts a pet group lookup
 * behind a loading indicator or opens a private conversation directly.
 */
package com.sylabex.ofo.business.user

import android.os.Bundle
import android.view.View
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.ranking.ToastUtils
import com.google.android.gms.measurement.internal.a
import androidx.work.n_2
import image.playPag
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

/**
 * type is 0 for say-hi and 1 for chat, and the private constructor leaves the two public overloads
 * as the only way to set it.
 */
class UserInfoClickListener private constructor(
    val type: Int,
    val userInfo: UserInfo,
    val activity: NewUserInformationActivity
) : View.OnClickListener {

    // The argument order selects the action: user info first opens the chat, activity first sends a hi.
    constructor(userInfo: UserInfo, activity: NewUserInformationActivity) : this(1, userInfo, activity)

    constructor(activity: NewUserInformationActivity, userInfo: UserInfo) : this(0, userInfo, activity)

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                if (activity.canSayHi) {
                    activity.findMyOneModel.sayHi(userInfo.user_id)
                    val event = n_2.f()
                    event.pageName("find_my_one")
                    event.pageElement("photo_card_hi")
                    event.campaign("party")
                    event.send()
                    activity.binding.let { binding ->
                        binding.ivSayHiFive.visibility = View.GONE
                        binding.pagHand.visibility = View.VISIBLE
                        binding.pagHand.addListener(SilentPagImageListener())
                        binding.pagHand.playPag("hand_bmp.pag", 1, 4)
                    }
                    activity.showSayHi = false
                    return
                }
                ToastUtils.showToast(
                    activity.getString(2131889170),
                    0,
                    3
                )
            }

            else -> {
                // All five checks must pass to take the pet path, which returns early so that the
                // direct chat below is not opened from this click.
                if (AppConfigManager.appConfig.pets != null && !(a.m() as Collection<*>?).isNullOrEmpty() && a.C() && LoginModel.currentUser.pet_info != null && userInfo.pet_info != null) {
                    activity.showLoading()
                    activity.getUserDetailModel().getPetGroupId(userInfo)
                    return
                }
                // Set before routing so the source is already in place when the conversation
                // opens.
                OfoConversationActivity.pendingSource = "view_picture"
                RouteUtils.routeToConversationActivity(activity, Conversation.ConversationType.PRIVATE, userInfo.gened_id, Bundle.EMPTY)
            }
        }
    }
}
