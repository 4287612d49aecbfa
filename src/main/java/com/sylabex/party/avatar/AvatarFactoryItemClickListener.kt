/*
 * Routes list taps on the avatar factory screen to that screen's adapter. Type 0 selects the row
 * through setCurrent and redraws it. Any other type only sets selectedPosition, and that setter
 * redraws the list itself. Both paths do nothing while the activity has no adapter.
 */
package com.sylabex.party.avatar

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import listener.ItemClickListener

public class AvatarFactoryItemClickListener(public val activity: AvatarFactoryActivity, public val type: Int) :
    ItemClickListener {
    public override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = this.activity
        when (type) {
            0 -> {
                // The same handler onCreate sets on the price grid: select the tapped choice.
                activity.adapter?.setCurrent(position)?.updateCurrentItem()
            }
            else -> {
                val listAdapter = activity.adapter
                if (listAdapter != null) {
                    listAdapter.selectedPosition = position
                }
            }
        }
    }
}
