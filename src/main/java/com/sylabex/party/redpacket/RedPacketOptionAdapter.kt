/*
 * Backs one of the red-packet dialog's option lists and keeps the selected row for it: diamond
 * amounts (0), countdowns (1), or targets (any other value). The diamond and countdown lists
 * depend on each other. Each one disables some of the other's rows based on that list's selection,
 * and setSelectedPosition redraws both lists so those states stay current. The diamond list also
 * sets the dialog's badge image from its own selection.
 */
package com.sylabex.party.redpacket

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Option list of [PartySendRedPacketDialog]; [value] selects which of the dialog's lists it backs. */
class RedPacketOptionAdapter(private val dialog: PartySendRedPacketDialog, private val value: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(
        when (value) {
            /**
             * The row layout resource is chosen from value. Lists other than 1 and 2 share the
             * last layout.
             */
            1 -> 2131559776
            2 -> 2131559775
            else -> 2131559774
        },
        null
    ) {
    // The first row starts as selected. The click listener and the other list's convert read this
    // value.
    private var selectedPosition = 0
    // Every list type returns the same field. The branches do not differ.
    fun getSelectedPosition(): Int {
        when (value) {
            0 -> return this.selectedPosition
            1 -> return this.selectedPosition
            else -> return this.selectedPosition
        }
    }

    // Any position is stored as given, with no range check. The diamond and countdown lists also
    // redraw their partner list, because the partner's rows check this selection when they decide
    // whether they are enabled.
    fun setSelectedPosition(position: Int) {
        when (value) {
            0 -> {
                this.selectedPosition = position
                this.notifyDataSetChanged()
                if (this.dialog.countdownAdapter != null) {
                    this.dialog.countdownAdapter!!.notifyDataSetChanged()
                }
            }
            1 -> {
                this.selectedPosition = position
                this.notifyDataSetChanged()
                if (this.dialog.diamondAdapter != null) {
                    this.dialog.diamondAdapter!!.notifyDataSetChanged()
                }
            }
            else -> {
                this.selectedPosition = position
                this.notifyDataSetChanged()
            }
        }
    }

    override fun convert(baseViewHolder: BaseViewHolder, item: Any) {
        when (this.value) {
            0 -> {
                // Items in the diamond list must be Strings. Any other type fails this cast.
                val digit = item as String
                val selected = baseViewHolder.absoluteAdapterPosition == this.selectedPosition
                val textView = baseViewHolder.getView<View>(2131365996) as TextView
                textView.text = digit
                textView.isSelected = selected
                baseViewHolder.getView<View>(2131362953).isSelected = selected
                val absoluteAdapterPosition = baseViewHolder.absoluteAdapterPosition
                // Only diamond rows 0 and 1 get an enabled state here. Row 0 stays enabled while
                // the countdown selection is at most 2, and row 1 while it is at most 3. Example:
                // countdown row 3 disables row 0 and enables row 1. Other rows keep whatever
                // enabled state their views already have. With no countdown adapter, both rows are
                // enabled.
                if (absoluteAdapterPosition != 0) {
                    if (absoluteAdapterPosition == 1) {
                        val itemView = baseViewHolder.getView<View>(2131362953)
                        val countdownAdapter = this.dialog.countdownAdapter
                        itemView.isEnabled =
                            countdownAdapter == null || countdownAdapter.selectedPosition <= 3
                        val itemView2 = baseViewHolder.getView<View>(2131365996) as TextView
                        val countdownAdapter2 = this.dialog.countdownAdapter
                        itemView2.isEnabled =
                            countdownAdapter2 == null || countdownAdapter2.selectedPosition <= 3
                    }
                } else {
                    val itemView3 = baseViewHolder.getView<View>(2131362953)
                    val countdownAdapter3 = this.dialog.countdownAdapter
                    itemView3.isEnabled =
                        countdownAdapter3 == null || countdownAdapter3.selectedPosition <= 2
                    val itemView4 = baseViewHolder.getView<View>(2131365996) as TextView
                    val countdownAdapter4 = this.dialog.countdownAdapter
                    itemView4.isEnabled =
                        countdownAdapter4 == null || countdownAdapter4.selectedPosition <= 2
                }
                // The badge is set again each time any diamond row is bound. It uses a separate
                // image for selections 1 and 2 and a shared one for every other selection.
                val binding = this.dialog.binding
                (binding.badge as ImageView).setImageResource(when (this.selectedPosition) {
                    1 -> 2131690663
                    2 -> 2131690662
                    else -> 2131690661
                })
            }
            1 -> {
                val countDownItem = item as CountDownItem
                val selected = baseViewHolder.absoluteAdapterPosition == this.selectedPosition
                baseViewHolder.getView<View>(2131362953).isSelected = selected
                val itemView7 = baseViewHolder.getView<View>(2131365763) as TextView
                itemView7.isSelected = selected
                itemView7.text = countDownItem.content
                val position = baseViewHolder.absoluteAdapterPosition
                // Countdown row 3 needs a diamond selection of at least 1, and row 4 needs at
                // least 2. Example: diamond row 1 enables row 3 and disables row 4. Unlike the
                // diamond rules, a missing diamond adapter disables both rows.
                if (position != 3) {
                    if (position == 4) {
                        val itemView8 = baseViewHolder.getView<View>(2131362953)
                        val diamondAdapter2 = this.dialog.diamondAdapter
                        itemView8.isEnabled =
                            diamondAdapter2 != null && diamondAdapter2.selectedPosition >= 2
                        val itemView9 = baseViewHolder.getView<View>(2131365763) as TextView
                        val diamondAdapter3 = this.dialog.diamondAdapter
                        itemView9.isEnabled =
                            diamondAdapter3 != null && diamondAdapter3.selectedPosition >= 2
                    }
                } else {
                    val view2 = baseViewHolder.getView<View>(2131362953)
                    val diamondAdapter = this.dialog.diamondAdapter
                    view2.isEnabled =
                        diamondAdapter != null && diamondAdapter.selectedPosition >= 1
                    val view3 = baseViewHolder.getView<View>(2131365763) as TextView
                    val diamondAdapter4 = this.dialog.diamondAdapter
                    view3.isEnabled = diamondAdapter4 != null && diamondAdapter4.selectedPosition >= 1
                }
            }
            else -> {
                // Target rows show only their selection and text. There is no enabled rule between
                // lists here.
                val toItem = item as ToItem
                val z2 = baseViewHolder.absoluteAdapterPosition == this.selectedPosition
                val itemView10 = baseViewHolder.getView<View>(2131362447)
                itemView10.isSelected = z2
                val itemView11 = baseViewHolder.getView<View>(2131365763) as TextView
                itemView11.isSelected = z2
                itemView11.text = toItem.content
                return
            }
        }
    }
}
