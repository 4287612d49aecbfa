/*
 * Selects the tapped row in the package sheet's adapter and refreshes it, and does nothing while
 * the sheet has no adapter.
 */
package com.sylabex.party.heat

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import listener.ItemClickListener

class HeatingCardPackageItemClickListener(private val dialog: PartyHeatingCardPackageBottomDialog) :
    ItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        dialog.adapter?.setCurrent(position)?.updateCurrentItem()
    }
}
