/*
 * Sends a share request for one contact when its share button is tapped. The isClickable flag is
 * cleared before the request launches, and a ClickableResetTask is posted 500 ms later.
 */
package com.sylabex.party.activity

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.ofo.business.chat.message.ClickableResetTask
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper
import kotlinx.coroutines.GlobalScope

class ShareContactClickListener(
    private val view: View,
    private val dialog: ActivityShareContactDialog,
    private val info: UserInfo,
    private val adapter: ShareContactAdapter,
    private val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The constructor's view is checked, not the tapped one. While it is not clickable,
        // repeated quick taps launch no further requests.
        if (view.isClickable) {
            view.isClickable = false
            // Request, success and error are the package's share-status pieces.
            RequestHelper.launch(
                GlobalScope,
                { dialog.requestShareStatus(info) },
                adapter.shareStatusSuccess(info, dialog, holder),
                shareStatusError
            )
            view.postDelayed(ClickableResetTask(view, 13), 500L)
        }
    }
}
