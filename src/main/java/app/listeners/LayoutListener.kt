package app.listeners

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetDialog as TouchListenerHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.inmobi.media.gb
import com.sylabex.R
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.chat.family.FamilyDialogRunnable
import com.sylabex.ofo.business.chat.family.FamilyMemberProfileDialog
import com.sylabex.party.roomreward.RoomRewardDialog

class LayoutListener(
    val target: Any,
    val mode: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * This runs on every global layout pass, so each branch repeats its work on each layout, not
     * only once.
     */
    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                gb.b(target as gb)
            }
            1 -> {
                val memberDialog = target as FamilyMemberProfileDialog
                // Posting defers the dialog work until after the current layout pass.
                memberDialog.binding.rootLayout.post(
                    FamilyDialogRunnable(memberDialog, 2)
                )
            }
            else -> {
                // If the dialog is not a TouchListenerHolder, or it has no bottom sheet view,
                // nothing is changed.
                val rewardDialog = target as RoomRewardDialog
                (rewardDialog.dialog as? TouchListenerHolder)
                    ?.findViewById<View>(R.id.design_bottom_sheet)
                    ?.let { sheetView ->
                        val behavior = BottomSheetBehavior.from(sheetView)
                        // The sheet height is the screen height minus dpToPx(190). For example, if
                        // dpToPx returns 570 on a 2400 px screen, the height is 1830.
                        val targetHeight = rewardDialog.resources.displayMetrics.heightPixels - DensityUtils.dpToPx(rewardDialog, 190.0f)
                        val layoutParams = sheetView.layoutParams
                        // Once the sheet has its height, a layout pass leaves it alone (a new
                        // request on every pass would lay the window out without end).
                        if (layoutParams.height == targetHeight) return
                        layoutParams.height = targetHeight
                        // The same height goes to both the layout params and the behavior's peek
                        // height. requestLayout then applies the new params.
                        behavior.peekHeight = targetHeight
                        sheetView.requestLayout()
                    }
            }
        }
    }
}
