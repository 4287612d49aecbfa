/*
 * Handles taps in the start counter dialog. Type 0 builds a request from the current room id, a
 * time choice taken from the selected option and switch "1", then passes it to
 * viewModel.switchCounter. Any other type opens the info sheet.
 */
package com.sylabex.party.charmcount

import android.view.View
import com.sylabex.party.PartyModel
import java.util.HashMap
import utils.ViewUtils

class StartCharismaCounterClickListener(val dialog: StartCharismaCounterDialog, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val viewModel = dialog.viewModel
                // With no session or room, the id becomes empty and the request is still sent.
                val id = PartyModel.getInstance().session?.room?.id ?: ""
                // Map the selected time limit option to the value sent with the request
                val timeChoice = when (dialog.timeLimitAdapter.selectedPosition) {
                    0 -> 0
                    1 -> 300
                    else -> 900
                }
                val map = HashMap<String, Any?>()
                map["party_id"] = id
                map["time_choice"] = timeChoice
                map["switch"] = "1"
                viewModel.switchCounter(map)
            }

            else -> {
                ViewUtils.showDialog(dialog.context, CharismaCounterInfoView())
            }
        }
    }
}
