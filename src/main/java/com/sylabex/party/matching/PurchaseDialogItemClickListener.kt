/*
 * Makes a tapped package in PartyMatchPurchaseDialog the current one, unless packageAdapter is
 * null.
 */
package com.sylabex.party.matching

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import listener.ItemClickListener

internal class PurchaseDialogItemClickListener constructor(val dialog: PartyMatchPurchaseDialog) : ItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        dialog.packageAdapter?.setCurrent(position)?.updateCurrentItem()
    }
}
