/*
 * Shows the love-status choices of ChooseStatusDialog as rows, one of them marked selected,
 * building each row's binding by hand. A tap on an unselected row marks it at once and asks the
 * dialog's view model to save its tag. On success the dialog is dismissed and a status-change
 * message goes to the party home widget. On failure a toast appears and the earlier marks return.
 * The item list starts empty and is filled from outside.
 */
package com.sylabex.party.dialog.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import analytics.GAEventFactory
import app.ui.binding.ItemStatusBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.R
import com.sylabex.party.entity.LoveStatusItem
import app.util.ToastAndJsonUtils
import image.loadImageSimple
import views.ViewFinder

class StatusListAdapter(
    private val dialog: ChooseStatusDialog
) : RecyclerView.Adapter<StatusViewHolder>() {

    /**
     * onItemSelected swaps in copies with a changed selected flag instead of changing items in
     * place.
     */
    val items: MutableList<LoveStatusItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_status, parent, false)
        // Look up each child view; the last id tried is reported when one is missing
        var missingId = 2131365387
        val statusIcon = ViewFinder.findChildView(2131365387, view) as ImageView?
        if (statusIcon != null) {
            val root = view as ConstraintLayout
            missingId = 2131365392
            val statusSelectedIcon = ViewFinder.findChildView(2131365392, view) as ImageView?
            if (statusSelectedIcon != null) {
                missingId = 2131365393
                val statusText = ViewFinder.findChildView(2131365393, view) as TextView?
                if (statusText != null) {
                    return StatusViewHolder(
                        ItemStatusBinding(root, statusIcon, statusSelectedIcon, statusText, 1)
                    )
                }
            }
        }
        // The message names the first view that was not found, since missingId is moved forward
        // only after each successful lookup.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        val statusItem = items[position]
        // INVISIBLE keeps the check icon's space, so the row layout is the same whether or not it
        // is selected.
        holder.statusSelectedIcon.visibility = if (statusItem.selected) View.VISIBLE else View.INVISIBLE
        holder.statusText.text = statusItem.text
        loadImageSimple(statusItem.icon, holder.statusIcon)
        holder.itemView.setBackgroundResource(if (statusItem.selected) R.drawable.bg_white_r14_alpha10 else R.drawable.bg_white_alpha10_r14)
        // The last row gets an 18dp bottom margin and the others 12dp, e.g. with 5 items position
        // 4 gets 18dp. The dialog must have a context at bind time.
        holder.itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = DensityUtils.dp2px(dialog.context!!, if (position == items.size - 1) 18f else 12f)
        }
        // The listener keeps the position it was bound with.
        holder.itemView.setOnClickListener { onItemSelected(position, dialog) }
    }

    /** A tap on the row at position of [dialog]'s list (FamilyActionClickListener kind 2 taps it too). */
    fun onItemSelected(position: Int, dialog: ChooseStatusDialog) {
        GAEventFactory.create("homepage", "status_success", "party").apply {
            putString("status_name", items[position].tag)
        }.track()

        // Tapping the row that is already selected only dismisses the dialog and sends no request.
        if (items[position].selected) {
            dialog.dismiss()
            return
        }

        // toList takes a separate copy, which the failure callback puts back.
        val previousItems = items.toList()
        // With A selected, tapping C stores a selected copy of C and an unselected copy of A; B is
        // left alone.
        items.forEachIndexed { index, loveStatusItem ->
            if (position == index) {
                items[index] = loveStatusItem.copy(selected = true)
            } else if (loveStatusItem.selected) {
                items[index] = loveStatusItem.copy(selected = false)
            }
        }
        notifyDataSetChanged()

        // The new selection is shown before the update succeeds. On failure a toast
        // appears and the previous selection is restored.
        dialog.viewModel.setLoveStatus(items[position].tag, {
            dialog.dismiss()
            // The item is read again here, so the message carries the text of the row at this
            // position.
            val item = items[position]
            WidgetManager.getInstance().sendMessage(
                PartyHomeWidget::class.java.simpleName,
                PartyMessage(PartyMessage.TYPE_CHANGE_STATUS, item.text)
            )
        }, {
            ToastAndJsonUtils.showToast(dialog.context, it.message)
            // Clearing and refilling keeps the same list object that the adapter reads from.
            items.clear()
            items.addAll(previousItems)
            notifyDataSetChanged()
        })
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
