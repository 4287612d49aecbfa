/*
 * Handles taps on the kick-member confirmation dialog, with mode choosing the path. Mode 0 logs a
 * cancel click and closes the dialog. Any other mode shows loading, sends a kick request for the
 * current party through the dialog's view model, and logs a confirm click.
 */
package com.sylabex.party.actions

import android.view.View
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.PartyModel
import analytics.Analytics

class KickMemberDialogClickListener(
    val dialog: KickMemberDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val event = GAEvent("click")
                event.putString("page_name", "comfirm_page")
                event.putString("page_element", "ban")
                Analytics.logWithParams(event, "type", "cancel", "campaign", "party")
                dialog.dismiss()
            }

            else -> {
                // Without a current session there is no party id to send, so the dialog closes and
                // the tap ends before loading shows or any event is logged.
                val value = PartyModel.getInstance().currentSession ?: let {
                    dialog.dismiss()
                    return
                }
                dialog.showLoading()
                val hashMap = HashMap<String, Any>()
                hashMap["party_id"] = value.room.id
                // dialog.userInfo must be set before a confirm tap, or the non-null assertion
                // throws.
                hashMap["user_id"] = dialog.userInfo!!.virtual_uid
                // The second option's selected state (the footerView frame) is sent as 1 for a
                // permanent kick, else 0.
                hashMap["is_forever"] =
                    if ((dialog.binding.footerView as android.view.View).isSelected) 1 else 0
                dialog.viewModel.kickMember(hashMap)
                val event = GAEvent("click")
                event.putString("page_name", "comfirm_page")
                event.putString("page_element", "ban")
                Analytics.logWithParams(event, "type", "confirm", "campaign", "party")
            }
        }
    }
}
