/*
 * Opens the block and report bottom sheet for a viewed picture, with `type` selecting the owning
 * fragment. Type 0 casts the owner to `HomeFragment` and any other type to
 * `CategoryFilterFragment`. Both branches pass the user, the report type "view_picture" and the
 * picture field id, and return early when the fragment has no context.
 */
package com.sylabex.ofo.business.home

import androidx.core.os.bundleOf

import com.sylabex.compat.BaseFragment2
import com.sylabex.ofo.business.home.adapter.UserSelectListener
import com.sylabex.ofo.business.home.category.CategoryFilterFragment
import com.sylabex.ofo.business.home.report.BlockReportBottomSheetDialog
import com.sylabex.ofo.business.login.entity.UserInfo

import adapters.AdapterCallback
import dialogs.DialogUtils

/**
 * 操作回调
 */
class PictureReportListener(val owner: BaseFragment2, val type: Int) : UserSelectListener, AdapterCallback {
    override fun onUserSelected(user: UserInfo, picFieldId: String) {
        when (type) {
            0-> {
                // A null context means the fragment is not attached, so no dialog is shown.
                val context = (owner as HomeFragment).getContext() ?: return@onUserSelected
                val reportDialog = BlockReportBottomSheetDialog()
                reportDialog.setArguments(bundleOf(kotlin.Pair("userInfo", user), kotlin.Pair("reportType", "view_picture"), kotlin.Pair("picFieldId", picFieldId)))
                DialogUtils.showFragmentDialog(reportDialog, context)
            }
            else -> {
                val context = (owner as CategoryFilterFragment).getContext() ?: return@onUserSelected
                val reportDialog = BlockReportBottomSheetDialog()
                // Only the category branch adds `finish` set to false to the dialog arguments.
                reportDialog.setArguments(
                    bundleOf(
                        kotlin.Pair("userInfo", user), kotlin.Pair(
                            "reportType",
                            "view_picture"
                        ), kotlin.Pair("picFieldId", picFieldId), kotlin.Pair("finish", false)
                    )
                )
                DialogUtils.showFragmentDialog(reportDialog, context)
            }
        }
    }
}
