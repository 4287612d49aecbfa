/*
 * Dispatches clicks on the gift dialog's controls by an action type given at construction. Each
 * action calls back into the owning PartyGiftDialog to recharge, send, switch panels or tabs, or
 * toggle recipients.
 */
package com.sylabex.party.gift

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.sylabex.bill.PaymentDialog
import com.sylabex.ofo.business.analyse.GAEvent
import com.sylabex.party.gift.combo.PartyGiftComboController
import shared.Helpers
import support.ViewFinder

class PartyGiftActionListener(dialog: PartyGiftDialog, i: Int) :
	View.OnClickListener {
	private val actionType: Int = i
	private val dialog: PartyGiftDialog = dialog

	override fun onClick(view: View) {
		when (actionType) {
			0 -> {
				val requireContext = this.dialog.requireContext()
				val commonBs = PaymentDialog()
				commonBs.source = "send_gift"
				ViewFinder.showDialog(requireContext, commonBs)

				val clickEvent = GAEvent("click")
				clickEvent.addParam("page_name", "gift_list")
				Helpers.addParams(clickEvent, "page_element", "coins", "campaign", "recharge")
			}

			1 -> {
				var count = 1
				try {
					// The count comes from the send-number text, so "10" sends 10 gifts.
					count = this.dialog.binding.tvSendNum.getText().toString().toInt()
				} catch (e: Exception) {
					// keeps the default count of 1 when the text is not a number
				}
				this.dialog.sendGift(count)
			}

			2 -> {
				this.dialog.switchPanel(2, this.dialog.getSelectedGift())
			}

			3 -> {
				val switchView: SwitchCompat = this.dialog.binding.switchAllMic
				// With the switch on, every selected user's id is added to the target adapter.
				// With it off, all target ids are cleared and the list is redrawn.
				if (switchView.isChecked) {
					this.dialog.giftSendTargetAdapter.addUserIds(
						ArrayList(
							this.dialog.selectedUsers.map { it.user_id }
						)
					)
				} else {
					this.dialog.giftSendTargetAdapter.selectedUserIds.clear()
					this.dialog.giftSendTargetAdapter.notifyDataSetChanged()
				}
			}

			4 -> {
				this.dialog.showBagTab()
			}

			5 -> {
				// Any running combo ends before the count panel is shown or hidden.
				PartyGiftComboController.endCombo()
				val rlSendNum: View = this.dialog.binding.rlSendNum
				// toggles the send count panel
				rlSendNum.setVisibility(
					if (this.dialog.binding.rlSendNum.getVisibility() == 0) 8 else 0
				)
				// The event is tracked only when the panel has just been opened.
				if (this.dialog.binding.rlSendNum.getVisibility() == 0) {
					val event = Helpers.createEvent("gift_panel", "gift_num", "party")
					event.addParam("tab", this.dialog.getCurrentTabName())
					event.track()
				}
			}

			else -> {
				// In panel 2, this action returns to panel 1 with the same selected gift; in any
				// other panel it closes the dialog.
				if (this.dialog.panelState == 2) {
					this.dialog.switchPanel(1, this.dialog.getSelectedGift())
				} else {
					this.dialog.dismissAllowingStateLoss()
				}
			}
		}
	}
}
