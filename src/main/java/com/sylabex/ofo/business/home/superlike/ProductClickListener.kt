/*
 * Forwards a product row's child click position to SuperLikeBuyDialog.selectProduct, which moves
 * the highlight and redraws the list.
 */
package com.sylabex.ofo.business.home.superlike

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import listener.SimpleClickListener

class ProductClickListener(@JvmField val dialog: SuperLikeBuyDialog) : SimpleClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        dialog.selectProduct(position)
    }
}
