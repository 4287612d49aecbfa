/*
 * Handles taps in the like box list and its result dialogs, and the tag decides both the action
 * and the type that data is cast to. Tag 0 opens the party room of a LikeBoxListItem, and tags 1,
 * 2 and any other tag dismiss a congratulation, purchase success or confirm dialog. Each branch
 * ignores taps while the view is unclickable and posts a runnable to run 500 ms later.
 */
package com.sylabex.party.likebox

import android.view.View
import android.widget.TextView
import com.sylabex.party.couple.ClickableEnabler
import router.AppRouter

class LikeBoxItemClickListener(private val view: TextView, private val data: Any, private val tag: Int) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when (tag) {
            0 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    // The cast throws ClassCastException if the caller pairs tag 0 with anything
                    // but a LikeBoxListItem. The other branches follow the same rule for their
                    // dialog types.
                    val item = data as LikeBoxListItem
                    AppRouter.build("/party/room")
                        .u("id", item.partyId)
                        .A(null)
                    view.postDelayed(
                        ClickableEnabler(view, 24),
                        500L
                    )
                }
            }
            1 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    val dialog = data as LikeBoxCongratulationDialog
                    dialog.dismissAllowingStateLoss()
                    view.postDelayed(
                        ClickableEnabler(view, 26),
                        500L
                    )
                }
            }
            2 -> {
                if (view.isClickable) {
                    view.isClickable = false
                    val dialog = data as LikeBoxPurchaseSuccessDialog
                    dialog.dismissAllowingStateLoss()
                    view.postDelayed(
                        ClickableRunnable(view, 10),
                        500L
                    )
                }
            }
            else -> {
                if (view.isClickable) {
                    view.isClickable = false
                    val dialog = data as LikeBoxConfirmDialog
                    dialog.dismissAllowingStateLoss()
                    view.postDelayed(
                        ClickableRunnable(view, 13),
                        500L
                    )
                }
            }
        }
    }
}
