/*
 * Handles taps on the block sheet's rows by action code. Code 0 opens ReportActivity for the
 * sheet's user, 1 records a block click and asks for confirmation, and any other code closes the
 * sheet. Both actions read the sheet's user with !!, so it must be non-null.
 */
package com.sylabex.ofo.business.home.report

import android.content.Intent
import android.view.View
import app.context.AppHelper
import com.sylabex.ofo.R
import com.sylabex.ofo.business.analyse.GAEvent
import java.io.Serializable

class ReportDialogClickListener(val dialog: BlockReportBottomSheetDialog, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> openInfomation()
            1 -> openBlock()
            else -> dialog.dismissAllowingStateLoss()
        }
    }

    private fun openInfomation() {
        val it = Intent(dialog.context, ReportActivity::class.java)
        // The medal lists are cleared on the sheet's own UserInfo object, not a copy, before it is
        // serialized into the Intent.
        dialog.user!!.medalList = null
        dialog.user!!.gainedMedalList = null
        it.putExtra("userInfo", dialog.user as Serializable)
        it.putExtra("reportType", dialog.reportType)
        it.putExtra("reportPicFieldId", dialog.picFieldId ?: "")
        dialog.startActivity(it)
        dialog.dismissAllowingStateLoss()
    }

    private fun openBlock() {
        // 确定弹框
        val event = GAEvent("click")
        event.putString("page_name", "")
        event.putString("page_element", "block")
        event.putString("other_user_id", dialog.user!!.user_id)
        event.putString("campaign", "common")
        event.track()
        dialog.dismissAllowingStateLoss()
        val context = dialog.requireContext()
        // The sheet is passed as target and this context as payload, which is what action 0 in
        // ConfirmDialogCallback casts them to.
        AppHelper.showCancelableDialog(
            context,
            dialog.getString(R.string.block_tips3, dialog.user!!.nickname),
            "",
            dialog.getString(R.string.cancel),
            dialog.getString(R.string.ok),
            true,
            ConfirmDialogCallback(0, dialog, context)
        )
    }
}
