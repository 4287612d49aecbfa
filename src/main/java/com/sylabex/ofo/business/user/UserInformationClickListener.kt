/*
 * Click handler for the user information screen, built in one of two modes that only the secondary
 * constructors choose. Mode 0 sends a say-hi through the find-my-one model when canSayHi allows,
 * logs an analytics event, swaps the hi icon for a hand animation and clears showSayHi; otherwise
 * it shows a toast. Mode 1 either asks for a pet group id, finishes the screen, or opens a private
 * chat.
 */
package com.sylabex.ofo.business.user

import android.os.Bundle
import android.view.View
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.findmyone.FindMyOneModel
import com.sylabex.party.ranking.ToastUtils
import image.playPag
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

class UserInformationClickListener private constructor(
    private val mode: Int,
    private val userInfo: UserInfo,
    private val activity: UserInformationActivity
) : View.OnClickListener {
    /**
     * Argument order alone picks the mode: (userInfo, activity) gives mode 1, and (activity,
     * userInfo) gives mode 0.
     */
    constructor(userInfo: UserInfo, activity: UserInformationActivity) : this(1, userInfo, activity)
    constructor(activity: UserInformationActivity, userInfo: UserInfo) : this(0, userInfo, activity)

    override fun onClick(v: View?) {
        if (this.mode == 0) {
            if (activity.canSayHi) {
                val activeViewModel: FindMyOneModel = activity.findMyOneViewModel
                activeViewModel.sayHi(userInfo.user_id)
                val event: GAEvent = androidx.work.n_2.f()
                event.pageName("find_my_one")
                event.pageElement("photo_card_hi")
                event.campaign("party")
                event.track()
                // The static icon is hidden and the listener attached before playPag starts the
                // animation.
                activity.binding.ivSayHiFive.setVisibility(View.GONE)
                activity.binding.pagHand.setVisibility(View.VISIBLE)
                activity.binding.pagHand.addListener(NoOpPagImageListener())
                activity.binding.pagHand.playPag("hand_bmp.pag", 1, 4)
                activity.showSayHi = false
            } else {
                ToastUtils.showToast(activity.getString(R.string.party_20033), 0, 3)
            }
        } else {
            // This branch needs pet_info on both the logged-in user and the viewed user. It only
            // shows loading and requests the group id; no routing happens here.
            if (AppConfigManager.getConfig().pets != null
                && !(com.google.android.gms.measurement.internal.a.m() as Collection<*>?).isNullOrEmpty()
                && com.google.android.gms.measurement.internal.a.C()
                && LoginModel.userInfo.pet_info != null && userInfo.pet_info != null
            ) {
                activity.showLoading()
                activity.userDetailViewModel.getPetGroupId(userInfo)
            } else if (activity.fromChat && !activity.isNext) {
                activity.finish()
            } else {
                // Routed with this activity as context and the viewed user's gened_id.
                OfoConversationActivity.pendingSource = "view_picture"
                RouteUtils.routeToConversationActivity(activity, Conversation.ConversationType.PRIVATE, userInfo.gened_id, Bundle.EMPTY)
            }
        }
    }
}
