/*
 * Turns the three visitor-list actions into screens or view-model calls. Approval opens a user
 * profile, rejection opens either a pet-group lookup or a private chat, and removal calls
 * followUser.
 */
package com.sylabex.ofo.business.home.request

import android.content.Intent
import android.os.Bundle
import appcontext.AppContextHolder as ContextHolder
import com.sylabex.bill.VisitorListNewBean
import com.sylabex.config.AppConfigManager
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.home.adapter.VisitorActionListener
import com.sylabex.ofo.business.login.LoginModel
import app.helper.AppHelper
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation

class VisitorActionHandler(
    val fragment: VisitorsFragment
) : VisitorActionListener {

    override fun onVisitorApproved(item: VisitorListNewBean) {
        // NEW_TASK lets the start go through even when the holder's context is not an activity.
        val data = Intent().apply {
            putExtra("id", item.user_id)
            putExtra("source", "visitors")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        AppHelper.startUserInformation(ContextHolder.getContext(), data)
    }

    override fun onVisitorRejected(item: VisitorListNewBean) {
        // Only when every condition holds does the pet path run; it shows loading and returns
        // without opening a chat.
        if (AppConfigManager.getAppConfig().pets != null &&
            !(com.google.android.gms.measurement.internal.a.m() as Collection<*>?).isNullOrEmpty() &&
            com.google.android.gms.measurement.internal.a.C() &&
            LoginModel.currentUser.pet_info != null &&
            item.user_info?.pet_info != null
        ) {
            fragment.showLoading()
            // The non-null pet_info check above implies user_info is non-null, so !! does not
            // throw here.
            fragment.userViewModel.value.getPetGroupId(item.user_info!!)
            return
        }
        // Normal 1:1 chat: tag the source for OfoConversationActivity
        OfoConversationActivity.pendingSource = "visitors"
        RouteUtils.routeToConversationActivity(
            fragment.requireContext(),
            Conversation.ConversationType.PRIVATE,
            item.user_info?.gened_id,
            Bundle.EMPTY
        )
    }

    override fun onVisitorRemoved(item: VisitorListNewBean) {
        // Nothing happens, not even loading, when the visitor has no user_info.
        item.user_info?.let { user ->
            fragment.showLoading()
            fragment.ofoHomeModel.value.followUser(0, user, "visitors", "visitor", 1)
        }
    }
}
