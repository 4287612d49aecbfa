package com.sylabex.party.bgshop

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.sylabex.family.ItemClickDispatcher
import com.sylabex.ofo.business.chat.views.FunctionClickListener
import com.sylabex.party.entity.Gift
import app.ui.binding.PartyViewBinding

class PartyBgShopSortLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /**
     * Set in onFinishInflate. showBackgrounds must not run before inflation finishes.
     */
    private lateinit var binding: PartyViewBinding

    companion object {
        const val defaultIndex = 0
    }

    var adapter: PartyBgShopAdapter? = null

    /**
     * -1 matches no adapter position, so no item shows the selection shadow.
     */
    fun clearSelection() {
        adapter?.apply {
            selectedPosition = -1
            notifyDataSetChanged()
        }
    }

    /**
     * Shows only the first three backgrounds, one grid row. "More" appears only when there are
     * over three, and an empty list hides the whole layout. A new adapter is built on each call,
     * so any earlier selection is dropped.
     */
    fun showBackgrounds(title: String, backgrounds: ArrayList<Gift>, type: Int, freePrice: Int, onClickItem: (bgGift: Gift) -> Unit, onClickMore: () -> Unit) {
        binding.root.isVisible = backgrounds.isNotEmpty()
        binding.tvMore.isVisible = backgrounds.size > 3
        binding.countView.text = title
        binding.listView.layoutManager = GridLayoutManager(context, 3)
        adapter = PartyBgShopAdapter(type, freePrice)
        binding.listView.adapter = adapter
        adapter?.C(backgrounds.take(3).toMutableList())
        adapter?.setOnItemClickListener(ItemClickDispatcher(9, this, onClickItem))
        binding.tvMore.setOnClickListener(FunctionClickListener(onClickMore, 1))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PartyViewBinding.bind(this)
    }
}
