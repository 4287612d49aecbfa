/*
 * Handles taps in LikeBoxRecordDialog: tag 0 closes the dialog, and any other tag opens
 * LikeBoxConfirmDialog if the dialog still has a context. Both branches ignore taps while the view
 * is unclickable and post ClickableRunnable to run after 500 ms.
 */
package com.sylabex.party.likebox

import android.view.View
import android.widget.ImageView

class LikeBoxRecordClickListener(private val view: ImageView, private val dialog: LikeBoxRecordDialog, private val tag: Int) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when (tag) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    dialog.dismissAllowingStateLoss()
                    view.postDelayed(
                        ClickableRunnable(view, 11),
                        500L
                    )
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    val context = dialog.context
                    // A detached dialog has no context. The confirm dialog is then skipped, but
                    // the runnable is still posted.
                    if (context != null) {
                        LikeBoxConfirmDialog.show(context)
                    }
                    view.postDelayed(
                        ClickableRunnable(view, 12),
                        500L
                    )
                }
            }
        }
    }
}
