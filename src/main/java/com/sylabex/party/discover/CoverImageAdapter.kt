/*
 * Binds each string item to the row's root view, which must be a LitCornerImageView, by passing
 * both to loadImageSimple.
 */
package com.sylabex.party.discover

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdator.app.widget.corner.LitCornerImageView
import image.loadImageSimple

class CoverImageAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        // The cast throws ClassCastException if the root of layoutResId is another view type.
        val litCornerImageView = holder.itemView as LitCornerImageView
        loadImageSimple(item, litCornerImageView)
    }
}
