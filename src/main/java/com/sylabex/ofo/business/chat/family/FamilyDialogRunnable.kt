/*
 * Runs one delayed step on a FamilyMemberProfileDialog, chosen by action. Action 0 dismisses the
 * dialog, and 1 opens a TextInputDialog that is handed the dialog's userInfo as "mentionUser". Any
 * other value sizes the bottom sheet to its content and expands it. FamilyMemberClickListener
 * posts action 1 on a view 600 ms before dismissing the owner.
 */
package com.sylabex.ofo.business.chat.family

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sylabex.party.input.TextInputDialog
import router.ViewFinder
import com.google.android.material.bottomsheet.BottomSheetDialog as TouchListenerHolder

/**
 * 弹窗相关的延时任务
 * @param action 操作tag
 */
class FamilyDialogRunnable(
    val owner: FamilyMemberProfileDialog,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> { //关闭弹窗
                owner.dismissAllowingStateLoss()
            }
            1 -> {
                val dialog = TextInputDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable("mentionUser", owner.userInfo)
                    }
                }
                ViewFinder.showDialog(owner.requireContext(), dialog)
            }
            else -> {// 按内容高度展开底部弹窗
                val c = owner.dialog as? TouchListenerHolder
                // If the owner's dialog is not a BottomSheetDialog, or has no design_bottom_sheet
                // view, the runnable returns without changing anything.
                val bottomSheetView: View = c?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
                val bsb = BottomSheetBehavior.from(bottomSheetView)
                // UNSPECIFIED in both dimensions lets the root layout report its full natural
                // height, unlimited by the screen or the sheet.
                owner.binding.rootLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val h: Int = owner.binding.rootLayout.measuredHeight
                // The layout height and peekHeight get the same value, then the state is set to
                // expanded. For content measuring 900 px, the sheet is 900 px tall and shows
                // everything at once.
                bottomSheetView.layoutParams.height = h
                bsb.peekHeight = h
                bsb.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

}
