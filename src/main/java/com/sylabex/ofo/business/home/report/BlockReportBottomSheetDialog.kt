/*
 * Shows a bottom sheet with three rows for the user passed in the fragment arguments: block,
 * cancel and report. The arguments are read in onViewCreated, so "userInfo", "reportType" and
 * "picFieldId" must be set before the sheet is shown. Without a UserInfo, the sheet dismisses
 * itself and attaches no listeners. Each row gets a ReportDialogClickListener that reads this
 * dialog's public fields when tapped, so those fields must stay set while the sheet is open.
 */
package com.sylabex.ofo.business.home.report

import app.ui.binding.TripleRowBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.sylabex.ofo.R
import com.sylabex.ofo.business.components.BaseBottomSheetDialog
import com.sylabex.ofo.business.login.entity.UserInfo

class BlockReportBottomSheetDialog : BaseBottomSheetDialog() {
    var user: UserInfo? = null
    var reportType: String? = "view_picture"
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: TripleRowBinding
    var picFieldId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated root must be a LinearLayout, because bindBlockReportSheet casts it.
        binding = inflater.inflate(R.layout.block_report_bottom_sheet, null, false).let(::bindBlockReportSheet)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getSerializable("userInfo").let {
            if (it is UserInfo) {
                user = arguments?.getSerializable("userInfo") as UserInfo
            }
        }
        reportType = arguments?.getString("reportType")
        // An absent key gives null from getString, so both a missing and an empty value fall back
        // to "view_picture".
        if (reportType.isNullOrEmpty()) reportType = "view_picture"
        if (user != null) {
            picFieldId = arguments?.getString("picFieldId")
            // Action codes: 0 opens the report screen, 1 starts blocking, and any other code only
            // dismisses the sheet.
            binding.labelThree.setOnClickListener(
                ReportDialogClickListener(
                    this,
                    0
                )
            ) //跳转report页面
            binding.labelOne.setOnClickListener(ReportDialogClickListener(this, 1))
            binding.labelTwo.setOnClickListener(ReportDialogClickListener(this, 2))
        } else {
            // dismissAllowingStateLoss does not throw if the host's state has already been saved.
            dismissAllowingStateLoss()
        }
    }
}

/** The sheet's rows: block (labelOne), cancel (labelTwo) and report (labelThree). */
private fun bindBlockReportSheet(view: View): TripleRowBinding = TripleRowBinding(
    view as LinearLayout,
    view.findViewById(R.id.blockReportBlock),
    view.findViewById(R.id.blockReportCancel),
    view.findViewById(R.id.blockReportReport),
    0
)
