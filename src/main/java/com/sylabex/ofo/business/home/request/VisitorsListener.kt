/*
 * Handles the three row actions of the visitors list for VisitorsNewFragment. Approving opens the
 * visitor's profile from the application context with source "visitors". Rejecting either asks the
 * fragment's user view model for a pet group id or opens a private chat. Removing shows a loading
 * dialog and calls followUser on the home view model. The chat path sets the shared
 * OfoConversationActivity.pendingSource before routing.
 */
package com.sylabex.ofo.business.home.request

import android.content.Intent
import android.os.Bundle
import com.sylabex.bill.VisitorListNewBean
import com.sylabex.config.ConfigManager
import com.sylabex.config.PetSetting
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.home.adapter.VisitorActionListener
import com.sylabex.ofo.business.home.viewmodels.OfoHomeModel
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.timeline.viewmodels.UserViewModel
import app.context.AppHelper
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import app.helper.AppHelper as ActivityLauncher

class VisitorsListener(val fragment: VisitorsNewFragment) : VisitorActionListener {

    override fun onVisitorApproved(item: VisitorListNewBean) {
        val intent = Intent()
        intent.putExtra("id", item.user_id)
        intent.putExtra("source", "visitors")
        intent.setFlags(268435456)
        ActivityLauncher.startUserInformation(AppHelper.getApplication(), intent)
    }

    override fun onVisitorRejected(item: VisitorListNewBean) {
        val pets: PetSetting? = ConfigManager.getAppConfig().pets
        val fragment = this.fragment
        // The pet branch needs all five conditions: a pets config, a non-empty collection from
        // a.m(), a.C() returning true, a pet_info on the current user, and a pet_info on the
        // visitor. If any one fails, control falls through to the chat below.
        if (pets != null) {
            val collection = com.google.android.gms.measurement.internal.a.m() as Collection<*>?
            if (collection != null && !collection.isEmpty() && com.google.android.gms.measurement.internal.a.C()
                && LoginModel.currentUser.pet_info != null) {
                val user_info = item.user_info
                if ((user_info?.pet_info) != null) {
                    fragment.showLoadingDialog()
                    val userViewModel = fragment.userViewModel
                    val user_info1 = item.user_info!!
                    userViewModel.getPetGroupId(user_info1)
                    return
                }
            }
        }
        // pendingSource is set before routing so it is already in place when the conversation
        // opens. The target id is gened_id, which is null when user_info is null.
        OfoConversationActivity.pendingSource = "visitors"
        val context = fragment.requireContext()
        val conversationType = Conversation.ConversationType.PRIVATE
        val user_info = item.user_info
        RouteUtils.routeToConversationActivity(context, conversationType, user_info?.gened_id, Bundle.EMPTY)
    }

    override fun onVisitorRemoved(item: VisitorListNewBean) {
        val user_info = item.user_info
        // A visitor without user_info is skipped, with no dialog and no request.
        if (user_info != null) {
            val fragment = this.fragment
            fragment.showLoadingDialog()
            (fragment.homeViewModel as OfoHomeModel).followUser(0, user_info, "visitors", "visitor", 1)
        }
    }
}
