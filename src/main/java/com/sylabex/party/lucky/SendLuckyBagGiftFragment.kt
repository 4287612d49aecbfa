/*
 * Shows the lucky bag gift configurations passed in its arguments as a vertical list. The list
 * arrives serialized under the key "kk". It is marked so that the first configuration and all its
 * gift items start selected, then handed to a SendLuckyBagGiftAdapter that is built once per
 * RecyclerView. SingleGiftAdapterItemWidth derives an item width from the screen width.
 */
package com.sylabex.party.lucky

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.ViewBindingUtils
import com.sylabex.bill.ClickDispatcher
import com.sylabex.compat.DensityUtils.dp
import com.sylabex.ofo.util.LiveDataUtils
import app.ui.binding.LinearRecyclerBinding
import ui.grid.SpaceItemDecoration

class SendLuckyBagGiftFragment : LuckyBagGiftFragmentBase<LinearRecyclerBinding>() {
    /**
     * Null when the arguments are missing or the stored value is not a List; the value is read
     * once, on first use.
     */
    private val configList: List<LuckyBagGiftConfig>? by lazy {
        arguments?.getSerializable("kk") as? List<LuckyBagGiftConfig>
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): LinearRecyclerBinding {
        val view = inflater.inflate(2131559527, container, false)
        // Fails at once with the view's resource name if the layout lacks the list, rather than
        // building a binding with a null list.
        val listView = ViewBindingUtils.findChildViewById(2131365139, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131365139)
            )
        return LinearRecyclerBinding(view as LinearLayout, listView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no configurations, the list is left without an adapter or items.
        if (configList.isNullOrEmpty()) {
            Log.d("SendLuckyBagGiftFragment", "configList is empty")
            return
        }
        // Only DEFAULT_INDEX is selected. With three configurations, the first one and each of its
        // gift items get selected = true, and the other two, along with their items, get false.
        configList!!.forEachIndexed { index, luckyBagGiftConfig ->
            luckyBagGiftConfig.selected = index == DEFAULT_INDEX
            luckyBagGiftConfig.giftItemList.forEach { giftBuyEntity ->
                giftBuyEntity.selected = luckyBagGiftConfig.selected
            }
        }

        binding.listView.apply {
            // The adapter, layout manager and 14 dp spacing are set up only when no adapter exists
            // yet, so the decoration is not added twice. The data itself is passed in on every
            // call.
            if (adapter == null) {
                adapter = SendLuckyBagGiftAdapter(this@SendLuckyBagGiftFragment).apply {
                    setOnItemClickListener(ClickDispatcher(this, 23))
                }
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                val space = dp(14f)
                addItemDecoration(SpaceItemDecoration(space, space, space))
            }
            (adapter as SendLuckyBagGiftAdapter).B(configList)
        }
    }

    inner class SingleGiftAdapterItemWidth : (() -> Int) {
        override fun invoke(): Int {
            // Splits the screen width minus 115 dp into four parts using integer division. For
            // example, a width of 1080 with dp(115f) giving 345 yields 735 / 4 = 183.
            return ((LiveDataUtils.screenWidth() - dp(115f)) / 4)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
