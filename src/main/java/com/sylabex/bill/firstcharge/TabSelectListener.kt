/*
 * Handles a tab click by making that tab the only selected one, moving the view pager to it
 * without animation and scrolling the tab strip toward it. It then updates the dialog's selected
 * product, pay label and discount badge. The previous position lives in a shared Ref.IntRef, so
 * each click is compared with the last one before it stores its own position.
 */
package com.sylabex.bill.firstcharge

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import listener.ItemClickListener

class TabSelectListener(
    private val tabAdapter: FirstChargeTabAdapter,
    private val dialog: FirstChargeRewardDialog,
    private val selectedTabPos: Ref.IntRef,
    private val recyclerView: RecyclerView
) : ItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Every item is rewritten before the full refresh, so no earlier selection survives.
        tabAdapter.data.forEachIndexed { index, item ->
            item.run { selected = index == position }
        }
        tabAdapter.notifyDataSetChanged()
        (dialog.binding!!.extraView as ViewPager2).setCurrentItem(position, false)
        // Scroll one tab beyond the selection so the next tab in the moving direction stays visible
        if (position > selectedTabPos.element) {
            // With five tabs, going from 1 to 3 scrolls to 4; going to 4 stays at 4, the last
            // index. Clicking the current tab does not scroll.
            recyclerView.run { layoutManager }
                ?.smoothScrollToPosition(
                    dialog.binding!!.actionView as RecyclerView,
                    null,
                    min(position + 1, tabAdapter.itemCount - 1)
                )
        } else if (position < selectedTabPos.element) {
            // Going from 3 to 1 scrolls to 0, and going to 0 stays at 0.
            recyclerView.run { layoutManager }
                ?.smoothScrollToPosition(dialog.binding!!.actionView as RecyclerView, null, max(position - 1, 0))
        }
        selectedTabPos.element = position
        val newSelectedItem = (tabAdapter.data[position] as FirstChargeRewardDialogTabItem)
        dialog.selectedProduct = newSelectedItem.product
        (dialog.binding!!.detailView as TextView).text =
            "Pay " + (dialog.selectedProduct!!.skuDetails?.price ?: "")
        (dialog.binding!!.subtitleView as TextView).run {
            // A product with no entry in chargeRewardInfo counts as 0 and hides the badge, while
            // 20 shows "20% OFF"; the !! throws if the map itself is null.
            val discount =
                dialog.getProductList().chargeRewardInfo!![dialog.selectedProduct!!.product_id]?.discount
                    ?: 0
            if (discount > 0) {
                visibility = View.VISIBLE
                text = "$discount% OFF"
            } else {
                visibility = View.GONE
            }
        }
    }
}
