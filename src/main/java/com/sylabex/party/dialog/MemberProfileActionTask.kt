/*
 * Runs one of three actions on a MemberProfileDialog, chosen by the action code. Code 0 dismisses
 * it. Code 1 opens a TextInputDialog carrying the dialog's userInfo as "mentionUser". Any other
 * code resizes the bottom sheet to its content and expands it; MemberProfileLayoutListener posts
 * it with code 2.
 */
package com.sylabex.party.dialog

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.sylabex.party.input.TextInputDialog
import router.ViewFinder
import app.chat.touch.TouchListenerHolder

class MemberProfileActionTask(private val dialog: MemberProfileDialog, private val action: Int) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> {
                dialog.dismissAllowingStateLoss()
            }
            1 -> {
                val bundle = Bundle()
                bundle.putSerializable("mentionUser", dialog.userInfo)
                val inputDialog = TextInputDialog()
                inputDialog.arguments = bundle
                ViewFinder.show(dialog.requireContext(), inputDialog)
            }
            else -> {
                // If the dialog is not a TouchListenerHolder, or the sheet view is missing,
                // nothing happens.
                val parent = dialog.dialog as? TouchListenerHolder
                val layoutParams = parent?.findViewById<View>(2131362715)
                if (layoutParams != null) {
                    val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(layoutParams)
                    // Mode 0 is UNSPECIFIED, so the root reports its full wanted height. Using
                    // that height as both container height and peek height shows all content when
                    // expanded.
                    dialog.binding.root.measure(
                        View.MeasureSpec.makeMeasureSpec(0, 0),
                        View.MeasureSpec.makeMeasureSpec(0, 0)
                    )
                    val height: Int = dialog.binding.root.measuredHeight
                    layoutParams.layoutParams.height = height
                    behavior.peekHeight = height
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
