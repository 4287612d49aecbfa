/*
 * Routes a click on a RequestAdapter row to one of the owner's callbacks chosen by actionType: 0
 * goes to clickListener, 1 to mediumTypeface and any other value to regularTypeface, each cast to
 * ClickCallback and given the row's user.
 */
package com.sylabex.ofo.business.home.adapter

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import dialogs.DialogUtils
import ui.friends.ClickCallback

class ItemActionClickListener(
    val owner: RequestAdapter, val item: UserInfo, val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> DialogUtils.notifyClick(owner.clickListener as ClickCallback, item)
            1 -> DialogUtils.notifyClick(owner.mediumTypeface as ClickCallback, item)
            else -> DialogUtils.notifyClick(owner.regularTypeface as ClickCallback, item)
        }
    }
}
