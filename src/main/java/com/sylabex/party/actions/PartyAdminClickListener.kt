/*
 * Handles the two host-side rows of PartyAdminDialog. Action 0 opens the /party/admin/permission
 * route, any other code shows PartyRoomModeBottomDialogV2, and the popup is closed in both cases.
 */
package com.sylabex.party.actions

import android.view.View
import com.sylabex.party.dialog.PartyRoomModeBottomDialogV2
import util.Router
import util.showDialog

class PartyAdminClickListener(val popup: PartyAdminDialog, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                Router.build("/party/admin/permission").A(null)
                popup.dismiss()
            }
            else -> {
                popup.context.showDialog(PartyRoomModeBottomDialogV2())
                popup.dismiss()
            }
        }
    }
}
