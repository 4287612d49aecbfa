/*
 * Click handler for the room level detail dialog. actionType 0 closes it; any other value opens
 * the "/browser" route on the room level rules URL from app config.
 */
package com.sylabex.party.dialog

import android.view.View
import com.sylabex.config.AppConfigManager
import router.AppRouter

class RoomLevelDetailClickListener(private val dialog: PartyRoomLevelDetailDialog, private val actionType: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> dialog.dismissAllowingStateLoss()
            else -> {
                // The dialog is not dismissed here, so it stays open behind the browser.
                AppRouter.build("/browser")
                    .putExtra("url", AppConfigManager.getAppConfig().room_level_rules_url)
                    .start(dialog.context)
            }
        }
    }

}
