/*
 * Shows the choices in a RecyclerView inside the dialog. The adapter marks whichever row's
 * position equals selectedPosition, and a tap that ClickDispatcher routes back reaches selectItem,
 * which moves that mark, notifies onChoice and closes the dialog.
 */
package choices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.bill.ClickDispatcher
import com.sylabex.compat.BaseDialogFragment

/**
 * A list of text choices in a dialog. Tapping a row (bill.ClickDispatcher kind 9) chooses it: the
 * row is marked, [onChoice] hears its position and the dialog closes.
 */
class ChoiceListDialog : BaseDialogFragment() {
    var choices: List<String> = emptyList()
    var onChoice: ((Int) -> Unit)? = null

    /** The chosen row, -1 until one is tapped. */
    var selectedPosition = -1
        private set

    private val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_single_choice) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(android.R.id.text1, item)
            // Activation is set or cleared on every bind, because a recycled row otherwise keeps
            // the mark of the row it showed before.
            holder.itemView.isActivated = holder.adapterPosition == selectedPosition
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // choices reach the adapter only here, so they must be assigned before the view is
        // created; assigning them later does not update the list.
        adapter.setList(choices)
        val click = ClickDispatcher(this, 9)
        adapter.setOnItemClickListener { quickAdapter, view, position -> click.onItemClick(quickAdapter, view, position) }
        return list
    }

    fun selectItem(position: Int) {
        // Out-of-range positions are ignored, and so is any tap while choices is empty: nothing is
        // marked, reported or dismissed.
        if (position !in choices.indices) return
        selectedPosition = position
        // The whole list rebinds so that the previously marked row loses its activation.
        adapter.notifyDataSetChanged()
        onChoice?.invoke(position)
        dismissAllowingStateLoss()
    }
}
