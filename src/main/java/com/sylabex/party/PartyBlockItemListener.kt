/*
 * Asks for confirmation in a cancelable dialog when a user in the party block list is tapped. The
 * dialog text includes that user's nickname, and the confirm callback receives the activity and
 * the tapped user.
 */
package com.sylabex.party

import app.context.AppHelper
import com.sylabex.ofo.business.home.report.ConfirmDialogCallback
import com.sylabex.ofo.business.login.entity.UserInfo
import ui.friends.ClickCallback

class PartyBlockItemListener(val activity: PartyBlockListActivity) : ClickCallback {

    override fun onClick(item: UserInfo, type: String) {
        AppHelper.showCancelableDialog(
            activity,
            activity.getString(2131886291, item.nickname),
            "",
            activity.getString(2131886376),
            activity.getString(2131886351),
            true,
            ConfirmDialogCallback(2, activity, item)
        )
    }
}
