package app.gift.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.entity.Gift
import recycler.ItemClickListener

/**
 * A gift list with one selected gift. A tap goes to [itemListener] (the gift list fragment), which
 * selects it through [select]; subclasses hook in at [onItemClick] or [setSelectedPosition] to
 * announce the choice.
 */
abstract class BaseGiftAdapter(layoutRes: Int, data: MutableList<Gift>? = null) :
    BaseQuickAdapter<Gift, BaseViewHolder>(layoutRes, data) {

    /** Position in data of the selected gift, -1 for none. */
    @JvmField
    var selectedPosition = -1

    @JvmField
    var itemListener: ItemClickListener? = null

    init {
        o = { adapter, view, position -> itemListener?.onItemClick(adapter, view, position) }
    }

    /** Selects the gift at [position] as a tap on it does. */
    fun select(position: Int) {
        onItemClick(position)
    }

    /** Marks [position] selected and redraws the list. */
    open fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    open fun onItemClick(position: Int) {
        setSelectedPosition(position)
    }
}
