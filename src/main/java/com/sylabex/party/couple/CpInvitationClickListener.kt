/*
 * Handles the two buttons of the CP invitation dialog, chosen by action. Action 0 reads the
 * selected ring and the loaded cpInfo. It builds a request body whose keys depend on whether the
 * dialog's "source" argument is "family" or a party, then hands the body to dialog.sendRing and
 * tracks an analytics event. Any other action opens the payment dialog and tracks a recharge
 * click. Both branches disable the view and post a task 500 ms later.
 */
package com.sylabex.party.couple

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.bill.PaymentDialog
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.ofo.business.chat.message.ClickableResetTask
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyModel

class CpInvitationClickListener(
    private val view: View,
    private val dialog: CpInvitationDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // Requires footerLayout to be a RecyclerView backed by a RingAdapter; any
                    // other type throws ClassCastException.
                    val ring = ((dialog.binding.footerLayout as RecyclerView).adapter as RingAdapter).selectedRing
                    // The click must come after cpInfo is loaded, because !! throws on null.
                    val cpInfo = dialog.cpInfo!!
                    val targetUserInfo = cpInfo.targetUserInfo
                    // A missing argument becomes "", which takes the party path.
                    val from = dialog.arguments?.getString("source") ?: ""
                    val fromFamily = from == "family"
                    // These keys are common to both paths. letter_tag may be null here and is
                    // dropped before sending.
                    val baseMap = mutableMapOf<String, Any?>(
                        "receivers" to targetUserInfo.userId,
                        "letter_tag" to dialog.loveLetterKey
                    )
                    // Without a current room the dialog is closed and no ring is sent
                    run request@{
                        if (fromFamily) {
                            val session = FamilyVoiceHelper.instance?.session
                            if (session != null) {
                                // The family body sends is_from_bag as a Boolean, for example
                                // bagNum 2 gives true. The party body encodes the same test as the
                                // string "1" or "0".
                                val isFromBag = ring.bagNum > 0
                                val rcGroupId = session.room.rongId
                                val extraMap = mapOf(
                                    "r_id" to ring.id,
                                    "source" to "family_ring",
                                    "is_from_bag" to isFromBag,
                                    "rc_group_id" to rcGroupId,
                                )
                                baseMap.putAll(extraMap)
                            } else {
                                dialog.dismiss()
                                return@request
                            }
                        } else {
                            PartyModel.getInstance().currentSession?.let { session ->
                                val partyId = session.room.id ?: ""
                                val isFromBag = if (ring.bagNum > 0) "1" else "0"
                                // The party body always asks for one ring of type diamond_ring,
                                // not sent to all mics.
                                val extraMap = mapOf(
                                    "gift_id" to ring.id,
                                    "party_id" to partyId,
                                    "is_all_mic" to "0",
                                    "gift_num" to 1,
                                    "gift_type" to "diamond_ring",
                                    "source" to "party",
                                    "is_from_bag" to isFromBag,
                                )
                                baseMap.putAll(extraMap)
                            } ?: run {
                                dialog.dismiss()
                                return@request
                            }
                        }
                        @Suppress("UNCHECKED_CAST")
                        dialog.sendRing(ring, fromFamily, baseMap.filterValues { it != null } as Map<String, Any>)
                    }
                    // This runs even when no room was found, because return@request leaves only
                    // the run block. The event is tracked after the dialog is dismissed.
                    val event = com.google.android.gms.measurement.internal.a.f("cp_invitation_popup", "cp_invitation")
                    event.putString("other_user_id", targetUserInfo.userId)
                    event.setCampaign("couple")
                    event.track()
                    view.postDelayed(ClickableResetTask(view, 29), 500)
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // The other action opens the payment dialog with the "send_gift" entry point.
                    PaymentDialog.showPaymentDialog(dialog.requireContext(), "send_gift")
                    GAEvent("click").apply {
                        putString("page_name", "gift_list")
                        putString("page_element", "coins")
                        putString("campaign", "recharge")
                        track()
                    }
                    view.postDelayed(ClickableEnabler(view, 0), 500)
                }
            }
        }
    }
}
