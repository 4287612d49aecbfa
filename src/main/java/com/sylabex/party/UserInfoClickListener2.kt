/*
 * Acts on a tapped user by action code: 0 sends the current user's family together with the
 * target's virtual uid to the server, and any other code routes to /party/room. Both branches
 * clear isClickable and post an EnableClickRunnable 500 ms later. The family branch does so even
 * when the current user has no family and nothing is sent.
 */
package com.sylabex.party

import android.view.View
import app.util.Router2
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.ranking.ToastUtils
import java.util.HashMap

class UserInfoClickListener2(val view: View, val userInfo: UserInfo, val action: Int) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        when (action) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    LoginModel.currentUser.family?.also {  family ->
                        val request: HashMap<String, Any> = HashMap()
                        request["family_id"] = family.id
                        request["target_uid"] = userInfo.virtual_uid
                        // GlobalScope ties the request to no lifecycle, so it can finish after
                        // this view is gone; success is ignored, and a failure with a message is
                        // shown as a toast.
                        RequestHelper.request(
                            kotlinx.coroutines.GlobalScope,
                            { updateFamilyInfoRequest(request) },
                            updateFamilyInfoSuccess(),
                            updateFamilyInfoFailure()
                        )
                    }
                    view.postDelayed(EnableClickRunnable(view, 3), 500)
                }
            }

            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // The route carries the user's new_party under id, a fixed user_detail_page
                    // under fromParam and user_id under friend_uid.
                    Router2.build("/party/room")
                        .u("id", userInfo.new_party)
                        .u("fromParam", "user_detail_page")
                        .u("friend_uid", userInfo.user_id)
                        .A(null)
                    view.postDelayed(EnableClickRunnable(view, 5), 500)
                }
            }
        }
    }
}

/** The family share's answer needs no follow-up on this screen. */
private fun updateFamilyInfoSuccess(): (Any) -> Unit = { }

/** A failed family share shows its message. */
private fun updateFamilyInfoFailure(): (LitNetError) -> Unit = { error ->
    error.message?.let { ToastUtils.showToast(it, 0, 3) }
}
