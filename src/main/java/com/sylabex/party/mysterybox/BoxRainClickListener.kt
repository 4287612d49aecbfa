/*
 * Handles two kinds of click chosen by kind: kind 0 opens one falling box in a BoxRainView, and
 * any other kind closes a PartyBoxRainDialog. target and data hold different types for each kind,
 * so a mismatched pair fails at the casts.
 */
package com.sylabex.party.mysterybox

import android.view.View
import com.sylabex.party.gift.PartyGiftLauncher
import kotlin.jvm.internal.Ref

class BoxRainClickListener(
    val kind: Int,
    val target: Any,
    val data: Any
) : View.OnClickListener {
    override fun onClick(resultClickListener: View) {
        when (kind) {
            0 -> {
                val view = this.target as BoxRainView
                val drop = this.data as BoxRainView.RainDrop
                val clickCount = view.clickCount + 1
                view.clickCount = clickCount
                // Only the first opened box notifies the listener
                if (clickCount == 1) {
                    view.onFirstClickedListener?.onCount(clickCount)
                }
                view.clicked = true
                drop.image.setImageResource(view.openRes)
            }
            else -> {
                // The flag is a shared mutable holder, so its value is read when the click
                // happens, not when the listener was built.
                val claimAllSelected = this.target as Ref.BooleanRef
                val dialog = this.data as PartyBoxRainDialog
                if (claimAllSelected.element) {
                    PartyGiftLauncher.show(resultClickListener.context, null)
                }
                // The dialog is dismissed whether or not the gift screen was opened.
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
