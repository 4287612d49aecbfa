/*
 * Handles the two buttons of the couple upgrade sheet. Type 0 builds the request parameters for
 * the selected ring, for either the family voice room or the party room. It then launches the
 * request through RequestHelper with the handlers below and tracks the click. Any other type opens
 * the coin payment dialog and tracks that. Both paths set the view unclickable and post a
 * ClickableEnabler after 500 ms, and the isClickable check ignores taps meanwhile.
 */
package com.sylabex.party.couple

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.ofo.business.chat.family.FamilyVoiceHelper
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.party.PartyModel
import app.context.AppHelper
import com.sylabex.ofo.network.IResult
import com.sylabex.ofo.network.LitNetError
import com.sylabex.party.PartyApi
import com.sylabex.party.entity.SendGiftResult

class CpGiftSendClickListener(
    val view: View,
    val dialog: CpUpgradeDialog,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> if (view.isClickable) {
                view.isClickable = false
                val binding = dialog.binding
                // The sheet's pagView must be a RecyclerView backed by a RingAdapter, or these
                // casts throw ClassCastException; the ring selected at tap time is the one sent.
                val selectedRingAdapter = ((binding.pagView as RecyclerView).adapter as RingAdapter).selectedRing
                // cpInfo must be set before the button can be tapped; a null value throws here.
                val cpInfo = dialog.cpInfo!!
                // Only a "source" argument equal to "family" picks the family path; missing
                // arguments or a missing key give "" and so the party path.
                val isFamily = (dialog.arguments?.getString("source") ?: "") == "family"
                val params = mutableMapOf<String, Any>(
                    "receivers" to cpInfo.targetUserInfo.userId
                )
                // Without a session the dialog closes, but the click is still reported below.
                run request@{
                    if (isFamily) {
                        (FamilyVoiceHelper.instance?.session ?: kotlin.run {
                            dialog.dismiss()
                            return@request
                        }).let {
                            // The family endpoint gets is_from_bag as a Boolean while the party
                            // one gets a string: a ring with bagNum 2 sends true here and "1"
                            // below, and bagNum 0 sends false or "0".
                            params.putAll(
                                mapOf(
                                    "r_id" to selectedRingAdapter.id,
                                    "source" to "family_ring",
                                    "is_from_bag" to (selectedRingAdapter.bagNum > 0),
                                    "rc_group_id" to it.room.rongId
                                )
                            )
                        }
                    } else {
                        (PartyModel.getInstance().currentSession ?: kotlin.run {
                            dialog.dismiss()
                            return@request
                        }).let {
                            // party_id falls back to "" when the room has no id; the party path
                            // always sends exactly one diamond ring and never to all mics.
                            params.putAll(
                                mapOf(
                                    "gift_id" to selectedRingAdapter.id,
                                    "party_id" to (it.room.id ?: ""),
                                    "is_all_mic" to "0",
                                    "gift_num" to 1,
                                    "gift_type" to "diamond_ring",
                                    "source" to "party",
                                    "is_from_bag" to if (selectedRingAdapter.bagNum > 0) "1" else "0"
                                )
                            )
                        }
                    }

                    // sendRing supplies the suspend call, the success handler receives the dialog
                    // and the selected ring, and any LitNetError goes to sendRingFailure.
                    RequestHelper.launch(
                        kotlin.jvm.internal.s_2.j(dialog), sendRing(isFamily, params), sendRingSuccess(dialog, selectedRingAdapter),
                        sendRingFailure
                    )
                }
                com.google.android.gms.measurement.internal.a.f("upgrade_cp_popup", "upgrade_cp").apply {
                    putInt(dialog.id, "other_user_id")
                    setCampaign("couple")
                }.track()

                // Nothing in this method sets isClickable back to true; that is left to the
                // ClickableEnabler run 500 ms later.
                view.postDelayed(ClickableEnabler(view, 2), 500L)
            }

            else -> if (view.isClickable) {
                view.isClickable = false
                // requireContext throws if the sheet is no longer attached; the payment dialog
                // opens with source "send_gift".
                AppHelper.showPaymentDialog(dialog.requireContext(), "send_gift")
                GAEvent("click").apply {
                    putString("page_name", "gift_list")
                    putString("page_element", "coins")
                    putString("campaign", "recharge")
                }.track()
                view.postDelayed(ClickableEnabler(view, 3), 500L)
            }
        }
    }
}

/** The ring request: the family's endpoint or the couple one, as CpUpgradeDialog.sendRingRequest. */
private fun sendRing(isFamily: Boolean, params: Map<String, Any>): suspend () -> IResult<SendGiftResult> = {
    if (isFamily) {
        RequestHelper.api.create(PartyApi::class.java).sendFamilyRing(params)
    } else {
        // The couple endpoint receives its own mutable copy of the parameters.
        RequestHelper.api.create(CpApi::class.java).sendRing(params.toMutableMap())
    }
}

/** A sent ring closes the sheet; one not taken from the bag costs its price in coins. */
private fun sendRingSuccess(dialog: CpUpgradeDialog, ring: Ring): (SendGiftResult) -> Unit = SendRingSuccess(dialog, ring)

/** Too few coins offers the recharge; any other refusal shows its message. */
private val sendRingFailure: (LitNetError) -> Unit = SendRingError
