/*
 * Sends the request that invites followers into the current party room, identified by its room id
 * under "party_id". When the response holds a positive invite_all_time, that value is stored on
 * the session's room and a confirmation toast is shown. When the request fails, the error message
 * is shown as a toast.
 */
package com.sylabex.party.dialog.recall

import android.app.Application
import android.content.Context
import app.context.AppHelper
import com.sylabex.OfoApp
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyApi
import com.sylabex.party.PartyModel
import com.sylabex.party.ranking.ToastUtils
import kotlinx.coroutines.GlobalScope

class RecallRequester {

    companion object {

        @JvmStatic
        fun sendRecall(context: Context) {
            // Without a current session, the call returns before any loading dialog appears.
            val partySession = PartyModel.getInstance().currentSession ?: return
            val map = HashMap<String, Any>()
            map["party_id"] = partySession.room.id
            val showLoadingDialog = AppHelper.showLoadingDialog(context)
            RequestHelper.request(GlobalScope, {
                RequestHelper.api.create(PartyApi::class.java).inviteFollowers(map)
            }, { result ->
                showLoadingDialog.dismissAllowingStateLoss()
                // A response without invite_all_time leaves the room unchanged and shows nothing.
                // A value of zero or below is ignored in the same way.
                val integer = result["invite_all_time"] ?: return@request
                if (integer > 0) {
                    partySession.room.invite_all_time = integer.toLong()
                    val application: Application = OfoApp.instance
                    ToastUtils.showToast(AppHelper.getAppContext().getString(2131886982), 0, 3)
                }
            }, {
                showLoadingDialog.dismissAllowingStateLoss()
                val message = it.message
                if (message != null) {
                    ToastUtils.showToast(message, 0, 3)
                }
            })
        }
    }
}
