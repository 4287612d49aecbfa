package com.sylabex.party.partner

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.ofo.network.request
import com.sylabex.party.PartyModel

/**
 * mode 0 accepts the invite, mode 1 rejects it, and any other value just closes the dialog.
 */
class PartnerRequestClickListener(private val view: View, private val dialog: PartnerRequestDialog, private val mode: Int) : View.OnClickListener {

    override fun onClick(clickView: View?) {
        when (mode) {
            0 -> {
                // While isClickable is false, repeat taps return here. A ClickableViewRunner is
                // posted for the view 500 ms after the tap.
                if (!view.isClickable) {
                    return
                }
                view.isClickable = false
                GAEvent.clickEvent().pageName("partner_invite_dialog").property("source", dialog.source).pageElement("agree").post()
                // request_id is always sent. party_id and family_id are added only while a party
                // or family voice session exists.
                val params = mutableMapOf("request_id" to dialog.requestModel.requestId).also {
                    PartyModel.getInstance().currentSession?.let { session ->
                        it["party_id"] = session.room.id
                    }

                    FamilyVoiceHelper.instance.session?.let { session ->
                        it["family_id"] = session.room.familyId
                    }
                }
                // On success this refreshes requests, dismisses the dialog, then refreshes
                // partners. The failure handler is empty, so the dialog stays open on failure.
                request(dialog.lifecycleScope, { partnerAccept(params) }, {
                    SnsPrefs.refreshPartnerRequests()
                    dialog.dismiss()
                    SnsPrefs.refreshMyPartnersNow()
                }, {
                })
                // This is posted right away, not after the request finishes.
                view.postDelayed(ClickableViewRunner(view, 3), 500L)
            }
            1 -> {
                if (!view.isClickable) {
                    return
                }
                view.isClickable = false
                GAEvent.clickEvent().pageName("partner_invite_dialog").property("source", dialog.source).pageElement("refuse").post()
                val params = mutableMapOf("request_id" to dialog.requestModel.requestId).also {
                    PartyModel.getInstance().currentSession?.let { session ->
                        it["party_id"] = session.room.id
                    }

                    FamilyVoiceHelper.instance.session?.let { session ->
                        it["family_id"] = session.room.familyId
                    }
                }
                // Unlike accept, this does not refresh the partner list.
                request(dialog.lifecycleScope, { partnerReject(params) }, {
                    SnsPrefs.refreshPartnerRequests()
                    dialog.dismiss()
                }, {
                })
                view.postDelayed(ClickableViewRunner(view, 4), 500L)
            }
            else -> {
                if (!view.isClickable) {
                    return
                }
                view.isClickable = false
                GAEvent.clickEvent().pageName("partner_invite_dialog").property("source", dialog.source).pageElement("close").post()
                dialog.dismiss()
                view.postDelayed(ClickableViewRunner(view, 2), 500L)
            }
        }
    }
}
