/*
 * Handles both buttons of the announcement edit dialog, chosen by actionType. 0 closes the dialog.
 * Any other value checks the edited rule text. When the text is non-blank and differs from
 * partyRule, it shows loading, tracks an announcement_save event tagged with the dialog's source,
 * and asks the view model to save the room with the trimmed text.
 */
package com.sylabex.party.dialog

import android.text.TextUtils
import android.view.View
import com.applovin.exoplayer2.e.i.A_2
import com.sylabex.ofo.business.analyse.GAEvent
import app.util.ToastAndJsonUtils

class AnnouncementSaveClickListener(private val dialog: AnnouncementEditDialog, private val actionType: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> dialog.dismissAllowingStateLoss()
            else -> {
                val d = dialog
                // Blank or whitespace-only text gets a toast and the dialog stays open.
                if (TextUtils.isEmpty((d.binding.countView as android.widget.EditText).text.toString().trim())) {
                    ToastAndJsonUtils.showToast(d.context, "room rule can not be empty")
                } else if (TextUtils.equals((d.binding.countView as android.widget.EditText).text.toString(), d.partyRule)) {
                    d.dismissAllowingStateLoss()
                } else {
                    dialog.showLoading()
                    val analyticsCounter = GAEvent.analyticsCounter
                    val event = A_2.g("party_room", "announcement_save", "party")
                    event.putString("source", dialog.source)
                    event.track()
                    val model = d.viewModel
                    // Only the rule is new here; the room's id, name and customLabel are passed
                    // back unchanged.
                    model.updatePartyStatic(
                        d.partySession.room.id,
                        d.partySession.room.name,
                        (d.binding.countView as android.widget.EditText).text.toString().trim(),
                        d.partySession.room.customLabel
                    )
                }
            }
        }
    }

}
