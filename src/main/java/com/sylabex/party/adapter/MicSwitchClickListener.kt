/*
 * Handles a tap on a member row's mic control. When the member is not already on the mic, it stops
 * with a toast if any blocked user id is already found at the adapter's micIndex. Otherwise it
 * asks the adapter's session to invite the member onto that slot. The session, context, blocked
 * ids, selfUser and micIndex all come from the shared PartyMemberAdapter, so they must be set
 * before any click arrives.
 */
package com.sylabex.party.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ReplaceMicInfo
import app.util.ToastAndJsonUtils

class MicSwitchClickListener(
    @JvmField val adapter: PartyMemberAdapter,
    private val alreadyOnMic: Boolean,
    private val userInfo: UserInfo,
    @JvmField val holder: BaseViewHolder
) : View.OnClickListener {


    override fun onClick(v: View) {
        adapter.apply {

            // Without a session the click does nothing at all.
            val manager = partyManager ?: return

            if (alreadyOnMic) {

            } else {


                for (userId in blockedUserIds) {
                    // One match among the blocked ids is enough to abort the whole invite.
                    if (manager.containsId(micIndex, userId)) {
                        ToastAndJsonUtils.showToast(context, context.getString(R.string.party_sorry_too_many_co_host))
                        return
                    }
                }

                // This is the same -1 lookup the adapter uses to pick the plus icon, so an
                // already-listed member gets no second invite.
                if (!adapter.partyManager?.containsId(-1, userInfo.virtual_uid!!)!!) {
                    val info = ReplaceMicInfo()
                    info.userInfo = selfUser
                    info.index = micIndex
                    adapter.partyManager?.inviteOnMic(
                        context,
                        userInfo.virtual_uid!!,
                        info,
                        UploadCompleteListener(this@MicSwitchClickListener)
                    )
                }
            }
        }
    }


}
