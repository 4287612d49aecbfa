package com.sylabex.ofo.business.timeline.friends

import F1.b_2
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

class PartyFriendClickListener : b_2 {
  /**
   * No action is taken, so tapping a party friend does nothing.
   */
  override fun o(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    // Item clicks are ignored in this list
  }
}
