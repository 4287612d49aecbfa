/*
 * Sends a tap at a row position to the clickAction of the item at that position in the adapter
 * given at construction, ignoring the adapter passed to onItemClick.
 */
package com.sylabex.party.share

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import listener.ItemClickListener

class OptionClickListener(private val adapter: OptionItemAdapter) : ItemClickListener {
    override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        adapter.data[position].clickAction.onClick(view)
    }
}
