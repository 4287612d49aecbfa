/*
 * Handles two quick actions on a family member. Action 0 sends a member-update request for the
 * target, and any other action routes to the party room stored in the member's new_party. Each
 * action checks and disables the constructor's view, then posts a DelayedViewRunnable 500 ms
 * later.
 */
package com.sylabex.ofo.business.chat.family

import com.didi.drouter.router.h_2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.GlobalScope
import router.AppRouter

import android.view.View

import java.util.HashMap

class FamilyMemberQuickActionListener(
    val view: View,
    val userInfo: UserInfo,
    val actionType: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // No request is sent if the logged-in user has no family, yet the delayed
                    // runnable below is still posted. The success and error handlers are empty, so
                    // the result never reaches the UI.
                    LoginModel.userInfo.family?.run {
                        val body = HashMap<String, Any?>()
                        body["family_id"] = this.id
                        body["target_uid"] = userInfo.virtual_uid
                        RequestHelper.request(
                            GlobalScope,
                            { FamilyApiCompat.service.familyMemberUpdateInfo(body) },
                            {},
                            {},
                        )
                    }
                    view.postDelayed(DelayedViewRunnable(view, 4), 500)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    (AppRouter.build("/party/room")
                        .u("id", userInfo.new_party) as h_2)
                        .A(null)
                    view.postDelayed(DelayedViewRunnable(view, 5), 500)
                }
            }
        }
    }

}
