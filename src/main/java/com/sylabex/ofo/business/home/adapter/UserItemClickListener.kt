/*
 * Forwards a clicked user to one of three adapter fields chosen by position: 0 uses
 * mediumTypeface, 1 uses clickListener and any other value uses regularTypeface, each cast to
 * ClickCallback.
 */
package com.sylabex.ofo.business.home.adapter

import android.view.View
import dialogs.DialogUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import ui.friends.ClickCallback

class UserItemClickListener(private val adapter: RequestAdapter, private val item: UserInfo, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (position) {
            0 -> DialogUtils.notifyClick(adapter.mediumTypeface as ClickCallback, item)
            1 -> DialogUtils.notifyClick(adapter.clickListener as ClickCallback, item)
            else -> DialogUtils.notifyClick(adapter.regularTypeface as ClickCallback, item)
        }
    }
}
