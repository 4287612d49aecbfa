/*
 * Action 0 only dismisses the room info dialog; any other action dismisses it and then hands
 * dialog.room to dialog.onAccept.
 */
package com.sylabex.party.dialog

import android.view.View

class PartyRoomInfoClickListener(val dialog: PartyRoomInfoDialog, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> dialog.dismiss()
            else -> {
                dialog.dismiss()
                dialog.onAccept.invoke(dialog.room)
            }
        }
    }
}
