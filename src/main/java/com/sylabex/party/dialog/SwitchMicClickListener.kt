/*
 * Handles a tap from MicManageDialog. It logs a "mic_setting" analytics event and, while a party
 * session exists, opens PartySwitchMicDialog with this listener's index. It then dismisses the
 * managing dialog in every case.
 */
package com.sylabex.party.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.work.AppDispatcher
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.PartyModel
import ui.UiUtils

class SwitchMicClickListener(private val dialog: MicManageDialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val event: GAEvent = AppDispatcher.newEvent()
        event.setPageName("party_room")
        event.setPageElement("mic_setting")
        event.putString("type", "on_mic_invitation")
        event.setCampaign("party")
        event.send()
        // Throws if the dialog is detached, even when there is no session.
        val context: Context = dialog.context!!
        if (PartyModel.getInstance().currentSession != null) {
            val fragment = PartySwitchMicDialog()
            val arguments = Bundle()
            arguments.putInt("index", index)
            fragment.arguments = arguments
            UiUtils.showDialog(context, fragment)
        }
        this.dialog.dismiss()
    }
}
