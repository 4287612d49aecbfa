/*
 * Shows one titled section of up to three backgrounds in a three-column grid, with a "more" link
 * when the list is longer. Each showBackgrounds call builds a fresh PartyBgShopAdapter, which
 * starts with no selection; clearSelection resets the selection on whichever adapter is current.
 */
package com.sylabex.party.bgshop

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.sylabex.family.ItemClickDispatcher
import com.sylabex.ofo.business.chat.views.FunctionClickListener
import com.sylabex.party.entity.Gift
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class PartyBgShopSortLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    /** The section's own children (layout party_bg_shop_sort_layout, merged into this view). */
    private val binding = SortViews(
        LayoutInflater.from(context).inflate(R.layout.party_bg_shop_sort_layout, this, true)
    )

    /**
     * Because attachToRoot is true, inflate returns this layout itself, so root is this view and
     * the lookups search its merged children.
     */
    private class SortViews(val root: View) {
        val countView: TextView = root.findViewById(R.id.id_10fa)
        val tvMore: TextView = root.findViewById(R.id.id_1036)
        val listView: RecyclerView = root.findViewById(R.id.id_0d13)
    }

    companion object {
        const val defaultIndex = 0
    }

    var adapter: PartyBgShopAdapter? = null

    fun clearSelection() {
        adapter?.apply {
            selectedPosition = -1
            notifyDataSetChanged()
        }
    }

    fun showBackgrounds(title: String, backgrounds: ArrayList<Gift>, type: Int, freePrice: Int, onClickItem: (bgGift: Gift) -> Unit, onClickMore: () -> Unit) {
        // An empty list hides the whole section because root is this view. Five items show three
        // plus the "more" link, while exactly three show no link.
        binding.root.isVisible = backgrounds.isNotEmpty()
        binding.tvMore.isVisible = backgrounds.size > 3
        binding.countView.text = title
        binding.listView.layoutManager = GridLayoutManager(context, 3)
        // type becomes the adapter's roomPoint, and freePrice becomes its freeCardCoins.
        adapter = PartyBgShopAdapter(type, freePrice)
        binding.listView.adapter = adapter
        adapter?.C(backgrounds.take(3).toMutableList())
        adapter?.setOnItemClickListener(ItemClickDispatcher(9, this, onClickItem))
        binding.tvMore.setOnClickListener(FunctionClickListener(onClickMore, 1))
    }
}
