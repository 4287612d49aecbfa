/*
 * Item click listener for the party friend list whose handler does nothing, so taps on rows have
 * no effect.
 */
package com.sylabex.ofo.business.timeline.friends

import com.chad.library.adapter.base.listener.OnItemClickListener
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

class PartyFriendClickListener : OnItemClickListener {
  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    // Item clicks are ignored in this list
  }
}
