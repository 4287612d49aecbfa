/*
 * Handles a tap on a partner request's accept or decline button: clickType 0 sends the accept
 * call, and any other value sends the decline call. The constructor's v is the button itself;
 * onClick ignores its own view argument and works on this.v.
 */
package com.sylabex.ofo.business.chat.message

import android.view.View
import android.widget.TextView
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyModel
import kotlinx.coroutines.GlobalScope

class PartnerRequestClickListener(
    private val v: TextView,
    private val message: PartnerRequestMessage,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // Disabling the button before the request stops repeated taps from sending the
                // request twice.
                if (!this.v.isClickable) return
                this.v.isClickable = false
                // recordId!! throws if the message has no record id. party_id and family_id are
                // added only when the matching session exists, so both, one or neither may be
                // sent.
                val params = mutableMapOf<String, String>("request_id" to message.recordId!!)
                PartyModel.getInstance().currentSession?.let {
                    params["party_id"] = it.room.id
                }
                FamilyVoiceHelper.getInstance().session?.let {
                    params["family_id"] = it.room.familyId
                }
                // The request is launched on GlobalScope, so it is not cancelled when the view
                // goes away.
                RequestHelper.request(
                    GlobalScope,
                    PartnerRequestAcceptCall(params)::invoke,
                    PartnerRequestAcceptSuccess,
                    PartnerRequestAcceptError
                )
                com.google.android.gms.measurement.internal.a.s(this.v, 27, 500L)
            }
            else -> {
                if (!this.v.isClickable) return
                this.v.isClickable = false
                val params = mutableMapOf<String, String>("request_id" to message.recordId!!)
                PartyModel.getInstance().currentSession?.let {
                    params["party_id"] = it.room.id
                }
                FamilyVoiceHelper.getInstance().session?.let {
                    params["family_id"] = it.room.familyId
                }
                RequestHelper.request(
                    GlobalScope,
                    PartnerRequestRejectCall(params)::invoke,
                    PartnerRequestRejectSuccess,
                    PartnerRequestRejectError
                )
                com.google.android.gms.measurement.internal.a.s(this.v, 28, 500L)
            }
        }
    }
}
