package com.sylabex.party.gift

import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylabex.party.gift.combo.PartyGiftComboController
import com.sylabex.party.gift.fragments.PartyGiftChildFragment
import com.sylabex.party.input.GiftSendNumInputDialog
import ext.showDialog
import listener.ItemClickListener

/**
 * One listener serves three lists, picked by clickType: 0 is the send-target list, 1 the colorful
 * list, and any other value the send-count list.
 */
class PartyGiftItemClickListener(
    val dialog: PartyGiftDialog,
    val clickType: Int,
) : ItemClickListener {
    override fun onItemClick(ada: BaseQuickAdapter<*, *>, v: View, pos: Int) {
        when (clickType) {
            0 -> {
                val gift = dialog.selectedGift
                // The toggle runs before the count below, so the select-all switch reflects this
                // click.
                dialog.giftSendTargetAdapter.toggleSelection(pos, gift?.isRing ?: false)
                val switchButton = dialog.binding.countdownText
                val selectedUsers = dialog.giftSendTargetAdapter.selectedUsers.size
                // The switch is checked only when every listed user is selected. An empty list
                // with no selection also reads as checked.
                switchButton.isChecked = (selectedUsers == dialog.giftSendTargetAdapter.data.size)
                // Only when a gift is selected does a target change refresh the ring guide and end
                // any running combo.
                gift?.let {
                    dialog.updateRingGuide(it)
                    PartyGiftComboController.endCombo()
                }
            }

            1 -> {
                val colorfulAdapter =dialog.colorfulAdapter
                colorfulAdapter.selectedPosition = pos
                colorfulAdapter.notifyDataSetChanged()

                val gift = dialog.selectedGift
                val m = dialog.pagerAdapter?.getFragment(dialog.tabPosition)
                if (m is PartyGiftChildFragment) {
                    // This is -1 when there is no adapter or no matching gift, and then no row is
                    // redrawn.
                    val parentType = m.giftAdapter?.data?.indexOfFirst { it.id == gift?.id } ?: -1
                    if (parentType >= 0) {
                        m.giftAdapter?.notifyItemChanged(parentType)
                    }
                }

                dialog.switchPanel(
                    1,
                    gift
                )
            }

            else -> {
                val adapter = dialog.giftSendNumAdapter
                adapter.selectedPosition = pos
                adapter.notifyDataSetChanged()
                // Position 0 opens a custom number input instead of taking a preset value.
                if (adapter.selectedPosition != 0) {
                    dialog.binding.buttonRow.text =
                        adapter.data[adapter.selectedPosition].toInt().toString()
                } else {
                    val context = dialog.context
                    val inputDialog = GiftSendNumInputDialog().apply {
                        giftPanel = PartyGiftDialogHolder(dialog)
                        arguments = bundleOf("lastCustomSendNum" to dialog.pendingTabIndex)
                    }
                    context.showDialog(inputDialog)
                }
                // The count list is hidden on both paths.
                dialog.binding.rlSendNum.visibility = View.GONE
            }
        }
    }
}
